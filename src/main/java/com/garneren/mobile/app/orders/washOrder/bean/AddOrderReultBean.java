/*
 * Carries the order id returned by the server; getId is null until the field is filled by
 * deserialization.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

/**
 * 下单/支付结果：服务端返回的订单id
 */
public class AddOrderReultBean implements Serializable {

    private String id;

    public String getId() {
        return id;
    }
}
