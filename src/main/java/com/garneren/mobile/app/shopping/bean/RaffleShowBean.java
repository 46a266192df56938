/*
 * Carries the data for the raffle screen: the points needed before a draw is allowed, the user's
 * available points and every prize on offer, in one serializable value.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 抽奖显示，获取的所有奖品
 * {
 "ConsumptionIntegral" : "当积分达到多少时可以进行抽奖,
 "Integral" : "我的可用积分,
 "list" : [prizelist...] 所有奖品集合
 }
 */

public class RaffleShowBean implements Serializable{

    /**
     * Field names keep their capitalized form to match the keys in the class comment; both point
     * values are strings, so any numeric comparison needs parsing first.
     */
    private String ConsumptionIntegral;
    private String Integral;
    private List<PrizeBean> list;

    public String getConsumptionIntegral() {
        return ConsumptionIntegral;
    }

    public void setConsumptionIntegral(String ConsumptionIntegral) {
        this.ConsumptionIntegral = ConsumptionIntegral;
    }

    public String getIntegral() {
        return Integral;
    }

    public void setIntegral(String Integral) {
        this.Integral = Integral;
    }

    public List<PrizeBean> getList() {
        return list;
    }

    public void setList(List<PrizeBean> list) {
        this.list = list;
    }

    @Override
    public String toString() {
        // The prize list is printed with List.toString, so an unset list shows as "null" and each
        // prize appears through its own toString.
        return "RaffleShowBean{" +
                "ConsumptionIntegral='" + ConsumptionIntegral + '\'' +
                ", Integral='" + Integral + '\'' +
                ", list=" + list +
                '}';
    }
}
