/*
 * Carries a user's profile as plain strings: mobile, name, headpic, integral, ban, car, phone400,
 * qrlink and redpackets_count. Each field has a getter and a setter that store or return the
 * reference without checks, and the class can be written with Java serialization.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

public class UserInfoBean implements Serializable {

    private String mobile;
    private String name;
    private String headpic;
    /**
     * integral is held as text, not as a number. Any sum or comparison must parse it first and
     * must handle null when the value was never set.
     */
    private String integral;
    private String ban;
    private String car;
    private String phone400;
    private String qrlink;
    /**
     * Held as a String like integral, so showing it needs no conversion, but counting with it
     * needs parsing.
     */
    private String redpackets_count;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadpic() {
        return headpic;
    }

    public void setHeadpic(String headpic) {
        this.headpic = headpic;
    }

    public String getIntegral() {
        return integral;
    }

    public void setIntegral(String integral) {
        this.integral = integral;
    }

    public String getCar() {
        return car;
    }

    public void setCar(String car) {
        this.car = car;
    }

    public String getBan() {
        return ban;
    }

    public void setBan(String ban) {
        this.ban = ban;
    }

    public String getRedpackets_count() {
        return redpackets_count;
    }

    public void setRedpackets_count(String redpackets_count) {
        this.redpackets_count = redpackets_count;
    }

    public String getPhone400() {
        return phone400;
    }

    public void setPhone400(String phone400) {
        this.phone400 = phone400;
    }

    public String getQrlink() {
        return qrlink;
    }

    public void setQrlink(String qrlink) {
        this.qrlink = qrlink;
    }
}
