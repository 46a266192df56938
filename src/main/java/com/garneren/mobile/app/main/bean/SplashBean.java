/*
 * Holds one start-screen image entry: its type code and image path, both read-only strings.
 */
package com.garneren.mobile.app.main.bean;

import java.io.Serializable;

/**
 * 启动页/引导页图片 (AppPager)：type "1" 闪屏广告，"2" 引导页
 */
public class SplashBean implements Serializable {
    private String type;
    private String image;

    public String getType() {
        return type;
    }

    public String getImage() {
        return image;
    }
}
