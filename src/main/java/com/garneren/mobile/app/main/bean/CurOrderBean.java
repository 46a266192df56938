/*
 * Holds one order's fields as a plain data holder, with a getter and setter per field and no other
 * logic. Implementing Serializable lets an instance go through Java serialization as a whole;
 * every field is a String or an int, both of which serialize.
 */
package com.garneren.mobile.app.main.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or removing
 * a field changes that value, and data serialized before the change can no longer be read back.
 */
public class CurOrderBean implements Serializable {

    private String id;
    private String cd;
    private String md;
    private String df;
    private String ordersn;
    /**
     * status is an int, so an unset value reads as 0; no range is checked here.
     */
    private int status;
    private String member_id;
    /**
     * Money amounts are kept as String, so no parsing or rounding happens here. Callers must
     * convert them before doing arithmetic.
     */
    private String money;
    private String carwash;
    private String surcharge;
    private String type;
    /**
     * Like status, ordertype is an int that defaults to 0.
     */
    private int ordertype;
    private String beautygoods_id;
    private String urgent;
    private String urgentmoney;
    private String redpackets_id;
    /**
     * Each pay field has a counterpart ending in 2 (paytype2, paytime2, paysn2, paystatus2). The
     * bean stores the two sets independently and nothing here links them.
     */
    private String paytype;
    private String paytype2;
    private String paytime;
    private String paytime2;
    private String paysn;
    private String paysn2;
    private String carnumber;
    private String building;
    private String unit;
    private String floor;
    private String parking;
    /**
     * commentscore is also text, so numeric use needs parsing, which can fail on null or
     * non-numeric values.
     */
    private String commentscore;
    private String commentcontent;
    /**
     * paystatus is a String, unlike status, so comparisons on it must use equals rather than ==.
     */
    private String paystatus;
    private String paystatus2;
    private String businessid;
    private String cabinet_id;
    private String cabinetbox_id;
    /**
     * The explicit 0 matches the int default, so this initializer does not change objects created
     * with new.
     */
    private int iscancel=0;

    public String getId() {
        return id;
    }

    /**
     * Setters store the value exactly as given, with no null or format check.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getCd() {
        return cd;
    }

    public void setCd(String cd) {
        this.cd = cd;
    }

    public String getMd() {
        return md;
    }

    public void setMd(String md) {
        this.md = md;
    }

    public String getDf() {
        return df;
    }

    public void setDf(String df) {
        this.df = df;
    }

    public String getOrdersn() {
        return ordersn;
    }

    public void setOrdersn(String ordersn) {
        this.ordersn = ordersn;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCarwash() {
        return carwash;
    }

    public void setCarwash(String carwash) {
        this.carwash = carwash;
    }

    public String getSurcharge() {
        return surcharge;
    }

    public void setSurcharge(String surcharge) {
        this.surcharge = surcharge;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getOrdertype() {
        return ordertype;
    }

    public void setOrdertype(int ordertype) {
        this.ordertype = ordertype;
    }

    public String getBeautygoods_id() {
        return beautygoods_id;
    }

    public void setBeautygoods_id(String beautygoods_id) {
        this.beautygoods_id = beautygoods_id;
    }

    public String getUrgent() {
        return urgent;
    }

    public void setUrgent(String urgent) {
        this.urgent = urgent;
    }

    public String getUrgentmoney() {
        return urgentmoney;
    }

    public void setUrgentmoney(String urgentmoney) {
        this.urgentmoney = urgentmoney;
    }

    public String getRedpackets_id() {
        return redpackets_id;
    }

    public void setRedpackets_id(String redpackets_id) {
        this.redpackets_id = redpackets_id;
    }

    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    public String getPaytype2() {
        return paytype2;
    }

    public void setPaytype2(String paytype2) {
        this.paytype2 = paytype2;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }

    public String getPaytime2() {
        return paytime2;
    }

    public void setPaytime2(String paytime2) {
        this.paytime2 = paytime2;
    }

    public String getPaysn() {
        return paysn;
    }

    public void setPaysn(String paysn) {
        this.paysn = paysn;
    }

    public String getPaysn2() {
        return paysn2;
    }

    public void setPaysn2(String paysn2) {
        this.paysn2 = paysn2;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getParking() {
        return parking;
    }

    public void setParking(String parking) {
        this.parking = parking;
    }

    public String getCommentscore() {
        return commentscore;
    }

    public void setCommentscore(String commentscore) {
        this.commentscore = commentscore;
    }

    public String getCommentcontent() {
        return commentcontent;
    }

    public void setCommentcontent(String commentcontent) {
        this.commentcontent = commentcontent;
    }

    public String getPaystatus() {
        return paystatus;
    }

    public void setPaystatus(String paystatus) {
        this.paystatus = paystatus;
    }

    public String getPaystatus2() {
        return paystatus2;
    }

    public void setPaystatus2(String paystatus2) {
        this.paystatus2 = paystatus2;
    }

    public String getBusinessid() {
        return businessid;
    }

    public void setBusinessid(String businessid) {
        this.businessid = businessid;
    }


    public String getCabinet_id() {
        return cabinet_id;
    }

    public void setCabinet_id(String cabinet_id) {
        this.cabinet_id = cabinet_id;
    }

    public String getCabinetbox_id() {
        return cabinetbox_id;
    }

    public void setCabinetbox_id(String cabinetbox_id) {
        this.cabinetbox_id = cabinetbox_id;
    }

    public int getIscancel() {
        return iscancel;
    }

    public void setIscancel(int iscancel) {
        this.iscancel = iscancel;
    }
}
