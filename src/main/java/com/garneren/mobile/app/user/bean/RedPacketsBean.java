/*
 * Read-only packet data with getters only. money, start and end are Strings, so comparing amounts
 * or dates needs parsing; type is an int and reads 0 when never assigned.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 红包：名称、金额、有效期（start ~ end），type 为可用订单类型（0 通用）。
 */
public class RedPacketsBean implements Serializable {

    private String id;
    private String name;
    private String money;
    private String start;
    private String end;
    private int type;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMoney() {
        return money;
    }

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }

    public int getType() {
        return type;
    }
}
