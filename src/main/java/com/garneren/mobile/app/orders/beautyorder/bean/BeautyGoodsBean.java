/*
 * Read-only holder for one beauty service item, with money kept as text rather than a number, and
 * a toString that lists all five fields for logging.
 */
package com.garneren.mobile.app.orders.beautyorder.bean;

import java.io.Serializable;

/**
 * 美容服务项目：id、名称、简介、图片(相对路径)、价格
 */
public class BeautyGoodsBean implements Serializable {

    private String id;
    private String name;
    private String desc;
    private String image;
    private String money;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getImage() {
        return image;
    }

    public String getMoney() {
        return money;
    }

    @Override
    public String toString() {
        // A missing field prints as 'null' inside quotes, e.g. name='null', so an absent value and
        // the literal text "null" look the same.
        return "BeautyGoodsBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", desc='" + desc + '\'' +
                ", image='" + image + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
