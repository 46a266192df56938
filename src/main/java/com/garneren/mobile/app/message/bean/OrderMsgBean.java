package com.garneren.mobile.app.message.bean;

import java.io.Serializable;

/**
 * 订单消息列表项（OrderMsgAdapter 用，不绑定内容）。
 */
public class OrderMsgBean implements Serializable {
}
