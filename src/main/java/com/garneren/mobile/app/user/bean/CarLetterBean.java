/*
 * Same shape as CarAreaBean: the constructor fixes the id and display name, there are no setters,
 * and only the name can be read.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 车牌字母选择项：id 与显示名称。
 */
public class CarLetterBean implements Serializable {

    private String id;
    private String name;

    public CarLetterBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
