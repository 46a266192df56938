/*
 * Holds one selectable item with a fixed name and a checked flag that starts false. Unlike
 * AromatherapyBean it is not Serializable, so it cannot go into a Bundle as a Serializable extra.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

/**
 * 申报项目(险种/保养/美容)：名称及是否选中
 */
public class InsuranceBean {

    private String name;
    private boolean checked;

    public InsuranceBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
