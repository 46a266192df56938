/*
 * Read-only holder for one quick-pay record, with the amount kept as text; every getter is null
 * until filled by deserialization.
 */
package com.garneren.mobile.app.orders.washOrder.bean;

import java.io.Serializable;

/**
 * 一键买单记录：订单号、时间、金额
 */
public class CheckListBean implements Serializable {

    private String ordersn;
    private String cd;
    private String money;

    public String getOrdersn() {
        return ordersn;
    }

    public String getCd() {
        return cd;
    }

    public String getMoney() {
        return money;
    }
}
