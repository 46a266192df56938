/*
 * Holds one delivery address as plain fields: contact name and mobile, then province, city and
 * area, each as an id plus a display name, then the street address and an int flag iscommon.
 * AddressModel.add and edit hand the bean to HttpParms to build the request. Because it is
 * Serializable, an instance can be put in an Intent or Bundle.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 收货地址：地址列表的一项，也是新增/修改地址时提交的内容。
 */
public class AddressAddRequestBean implements Serializable {

    /**
     * id has a getter but no setter, so code that builds a bean through this class cannot assign
     * it.
     */
    private String id;
    private String name;
    private String mobile;
    /**
     * Each region is kept twice, as an id and as a name. The setters do not keep the two in step,
     * so set both.
     */
    private String province_id;
    private String city_id;
    private String area_id;
    private String province_name;
    private String city_name;
    private String area_name;
    private String address;
    /**
     * As an int, iscommon reads 0 until it is set, while the String fields read null.
     */
    private int iscommon;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getProvince_name() {
        return province_name;
    }

    public void setProvince_name(String province_name) {
        this.province_name = province_name;
    }

    public String getCity_name() {
        return city_name;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public String getArea_name() {
        return area_name;
    }

    public void setArea_name(String area_name) {
        this.area_name = area_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIscommon() {
        return iscommon;
    }

    public void setIscommon(int iscommon) {
        this.iscommon = iscommon;
    }


}
