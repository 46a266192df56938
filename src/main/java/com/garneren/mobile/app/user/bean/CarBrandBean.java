/*
 * Mutable holder for a brand or model entry: id, name and logo, plus SortLetters, which nothing
 * here derives from name.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 车辆品牌（或某品牌下的型号）：id、名称、logo，SortLetters 为客户端按拼音算出的首字母。
 */
public class CarBrandBean implements Serializable {

    private String id;
    private String name;
    private String logo;
    /**
     * Starts null, so it must be set through setSortLetters before any code reads it for ordering.
     */
    private String SortLetters;  //显示数据拼音的首字母

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getSortLetters() {
        return SortLetters;
    }

    public void setSortLetters(String sortLetters) {
        SortLetters = sortLetters;
    }
}
