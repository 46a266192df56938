/*
 * Holds a residential area's id and name; only the name can be changed after the object is built.
 */
package com.garneren.mobile.app.main.bean;

import java.io.Serializable;

/**
 * 小区 (商家)：缓存为当前小区 CurVillage
 */
public class VillageBean implements Serializable {
    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
