/*
 * Integer codes that getHost switches on. TYPE_COUNT equals the number of codes declared, which is
 * two.
 */
package com.garneren.mobile.http;

/**
 * 服务器主机类型（正式服务器、测试服务器...）
 */
public class HostType {
    public static final int TYPE_COUNT = 2;
    public static final int BEST = 1;               //正式服务器地址
    public static final int TEST_1 = 2;             //测试服务器1地址
}
