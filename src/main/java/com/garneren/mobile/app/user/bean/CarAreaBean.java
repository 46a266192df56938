/*
 * Pairs an id with a display name, both fixed by the constructor; there are no setters, and only
 * the name can be read back.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 车牌省份简称选择项：id 与显示名称。
 */
public class CarAreaBean implements Serializable {

    private String id;
    private String name;

    public CarAreaBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
