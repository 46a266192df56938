/*
 * Holds one returned order id, which is null until filled by deserialization.
 */
package com.garneren.mobile.app.shopping.bean;

/**
 * 积分兑换下单（AddIOrder）的返回，id 为订单 id。
 */
public class ExchangerResultBean {
    private String id;

    public String getId() {
        return id;
    }
}
