/*
 * Holds one prize-winning record: the prize name, when it was won and the member number, as a
 * plain mutable value.
 */
package com.garneren.mobile.app.shopping.bean;

/**
 * 中奖用户
 */

public class PrizeMemberBean {
    private String prizeName; //"prizeName" : "奖品名称,
    private long prizeTime; //"prizeTime" : "中奖时间(时间戳),
    private String memberno; //"memberno" : 会员编号

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    /**
     * The time is a primitive long, so a record whose time was never set reads as 0 rather than
     * null.
     */
    public long getPrizeTime() {
        return prizeTime;
    }

    public void setPrizeTime(long prizeTime) {
        this.prizeTime = prizeTime;
    }

    public String getMemberno() {
        return memberno;
    }

    public void setMemberno(String memberno) {
        this.memberno = memberno;
    }
}
