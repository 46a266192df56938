/*
 * Read-only holder for one banner slide. Every getter returns null until the fields are filled by
 * deserialization, so a caller testing link must handle null as well as empty.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;

/**
 * 轮播图（Slide 接口），image 为相对路径，link 非空时用浏览器打开。
 */
public class BannerBean implements Serializable {
    private String id;
    private String image;
    private String link;
    private String name;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }
}
