/*
 * Holds j_money and p_money as strings behind plain getters and setters; nothing here parses or
 * checks them, and each stays null until set.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

public class GetPriceResultBean implements Serializable {

    private String j_money;
    private String p_money;

    public String getJ_money() {
        return j_money;
    }

    public void setJ_money(String j_money) {
        this.j_money = j_money;
    }

    public String getP_money() {
        return p_money;
    }

    public void setP_money(String p_money) {
        this.p_money = p_money;
    }
}
