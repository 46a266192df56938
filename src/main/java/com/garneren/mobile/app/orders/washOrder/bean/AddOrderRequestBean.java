/*
 * Carries the six values of an order placement request as strings, each set and read through a
 * plain setter and getter with no checks or conversion. A field that is never set stays null, and
 * toString prints every field in declaration order with each value in quotes, so a null shows as
 * the text null between quotes.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

/**
 * 描述：下单请求参数
 */

public class AddOrderRequestBean implements Serializable {

    private String carid;
    private String ordertype;
    private String beautygoodsid;
    /**
     * type, ordertype and urgent are text here, while OrderInfoBean keeps fields of the same names
     * as int, so a value passed from one to the other needs conversion.
     */
    private String type;
    private String urgent;
    private String caraddress;

    public String getCarid() {
        return carid;
    }

    public void setCarid(String carid) {
        this.carid = carid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getCaraddress() {
        return caraddress;
    }

    public void setCaraddress(String caraddress) {
        this.caraddress = caraddress;
    }

    public String getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(String ordertype) {
        this.ordertype = ordertype;
    }

    public String getBeautygoodsid() {
        return beautygoodsid;
    }

    public void setBeautygoodsid(String beautygoodsid) {
        this.beautygoodsid = beautygoodsid;
    }

    @Override
    public String toString() {
        return "AddOrderRequestBean{" +
                "carid='" + carid + '\'' +
                ", ordertype='" + ordertype + '\'' +
                ", beautygoodsid='" + beautygoodsid + '\'' +
                ", type='" + type + '\'' +
                ", urgent='" + urgent + '\'' +
                ", caraddress='" + caraddress + '\'' +
                '}';
    }
}
