/*
 * Wraps a list of ItemBean entries. Each entry is a flat set of read-only String fields: cd,
 * score, type, status, goods name and image, and a delivery contact and address whose province,
 * city and area are id/name pairs. No setters exist, so values come only from however the object
 * is built.
 */
package com.garneren.mobile.app.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 积分订单：item 为订单列表；ItemBean 同时用于积分记录、抽奖记录和订单详情。
 */
public class IOrderBean implements Serializable {

    private List<ItemBean> item;

    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this bean.
     */
    public List<ItemBean> getItem() {
        return item;
    }

    public static class ItemBean implements Serializable {

        private String cd;
        /**
         * score, type and status are Strings, so any numeric check or sum needs parsing first.
         */
        private String score;
        private String type;
        private String status;
        /**
         * goodsname and goods_name are separate fields with separate getters. Nothing here merges
         * them, so a caller must read whichever one its data fills.
         */
        private String goodsname;
        private String goods_name;
        private String image;
        private String name;
        private String mobile;
        private String province_id;
        private String city_id;
        private String area_id;
        private String province_name;
        private String city_name;
        private String area_name;
        private String address;

        public String getCd() {
            return cd;
        }

        public String getScore() {
            return score;
        }

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getGoodsname() {
            return goodsname;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getImage() {
            return image;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getAddress() {
            return address;
        }

    }
}
