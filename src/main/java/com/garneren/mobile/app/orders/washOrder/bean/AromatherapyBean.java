/*
 * Holds one aromatherapy option whose id, name and color are fixed at construction. checked is the
 * only mutable state and starts false, so a selection list can toggle it in place.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

/**
 * 香薰选项：id、名称、颜色("#RRGGBB")及是否选中
 */
public class AromatherapyBean implements Serializable {

    private String id;
    private String name;
    private String color;
    private boolean checked;

    public AromatherapyBean(String id, String name, String color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getColor() {
        return color;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
