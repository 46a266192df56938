/*
 * Read-only holder for a prize or draw result. Its flags are strings, so checks must compare text
 * such as "1" and "2", and each getter is null until filled.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;

/**
 * 奖品 / 抽奖结果。
 */
public class PrizeBean implements Serializable {
    private String name; // 奖品名称，转盘按名称定位
    private String ispraise; // "1" 中奖
    private String type; // "2" 实物，需要填写收货地址
    private String praiseorderid; // 中奖订单 id

    public String getName() {
        return name;
    }

    public String getIspraise() {
        return ispraise;
    }

    public String getType() {
        return type;
    }

    public String getPraiseorderid() {
        return praiseorderid;
    }
}
