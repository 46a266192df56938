/*
 * Carries one vehicle's data. CarModel.addCar and editCar pass the whole bean to HttpParms, so the
 * setters must first fill plate number, type, parking place (building, unit, floor, parking spot),
 * colour, brand, brandmodel, id card and frame number. id, the brand, model and type names, the
 * logo and fs have getters only, so client code cannot assign them through this class.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;

/**
 * 车辆信息（车牌、类型、品牌型号、停车位置等），fs 为车辆评分。
 */
public class Carbean implements Serializable {

    private String id;
    private String carnumber;
    private String type;
    private String building;
    private String unit;
    private String floor;
    private String parking;
    private String color;
    /**
     * brand and brandmodel are settable, while carbrand_name and carmodel_name have no setters.
     * Nothing here links them, so setting brand leaves carbrand_name unchanged.
     */
    private String brand;
    private String brandmodel;
    private String idcard;
    private String frameid;
    private String carbrand_name;
    private String carbrand_logo;
    private String carmodel_name;
    private String cartype_name;
    /**
     * An int, so fs reads 0 when never assigned, which looks the same as a real score of 0.
     */
    private int fs;

    public String getId() {
        return id;
    }

    public String getCarnumber() {
        return carnumber;
    }

    public void setCarnumber(String carnumber) {
        this.carnumber = carnumber;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrandmodel() {
        return brandmodel;
    }

    public void setBrandmodel(String brandmodel) {
        this.brandmodel = brandmodel;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getFrameid() {
        return frameid;
    }

    public void setFrameid(String frameid) {
        this.frameid = frameid;
    }

    public String getCarbrand_name() {
        return carbrand_name;
    }

    public String getCarbrand_logo() {
        return carbrand_logo;
    }

    public String getCarmodel_name() {
        return carmodel_name;
    }

    public String getCartype_name() {
        return cartype_name;
    }

    public int getFs() {
        return fs;
    }


}
