/*
 * The constructor fixes the id and display name; unlike CarAreaBean and CarLetterBean, this class
 * also exposes the id.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 车辆类型（车用途）选择项：id 与显示名称。
 */
public class CarModelsBean implements Serializable {

    private String id;
    private String name;

    public CarModelsBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
