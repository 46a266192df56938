package com.garneren.mobile.app.orders.washOrder.bean;

/**
 * 订单列表的占位项(ContentUtil.getOrderList)
 */
public class OrderBean {
}
