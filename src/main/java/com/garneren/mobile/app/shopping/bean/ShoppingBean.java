/*
 * Holds the content of the shopping home page in one serializable value: banner entries, a nested
 * list of goods categories, and two separate goods lists. Three nested classes describe a
 * category, a goods item and a banner. The goods and banner classes start with built-in sample
 * values, so a no-argument instance already has usable fields until the setters replace them. The
 * outer class only stores references: the constructor and setters keep the lists they are given as
 * they are.
 */
package com.garneren.mobile.app.shopping.bean;

import java.io.Serializable;
import java.util.List;

public class ShoppingBean implements Serializable{
    private List<GoodsBanner> goodsBannerList;
    /**
     * A list of lists, matching the two-dimensional category data that
     * ShoppingContract.View.getGoodsClass receives.
     */
    private List<List<GoodsClassBean>> goodsClassList;
    /**
     * The two goods lists share a type; this class attaches no meaning to which list is which.
     */
    private List<GoodsBean> goodsList1;
    private List<GoodsBean> goodsList2;

    public ShoppingBean() {
    }

    /**
     * Every argument may be null; the fields keep exactly what is passed in.
     */
    public ShoppingBean(List<GoodsBanner> goodsBannerList, List<List<GoodsClassBean>> goodsClassList, List<GoodsBean> goodsList1, List<GoodsBean> goodsList2) {
        this.goodsBannerList = goodsBannerList;
        this.goodsClassList = goodsClassList;
        this.goodsList1 = goodsList1;
        this.goodsList2 = goodsList2;
    }

    public List<GoodsBanner> getGoodsBannerList() {
        return goodsBannerList;
    }

    public void setGoodsBannerList(List<GoodsBanner> goodsBannerList) {
        this.goodsBannerList = goodsBannerList;
    }

    public List<List<GoodsClassBean>> getGoodsClassList() {
        return goodsClassList;
    }

    public void setGoodsClassList(List<List<GoodsClassBean>> goodsClassList) {
        this.goodsClassList = goodsClassList;
    }

    public List<GoodsBean> getGoodsList1() {
        return goodsList1;
    }

    public void setGoodsList1(List<GoodsBean> goodsList1) {
        this.goodsList1 = goodsList1;
    }

    public List<GoodsBean> getGoodsList2() {
        return goodsList2;
    }

    public void setGoodsList2(List<GoodsBean> goodsList2) {
        this.goodsList2 = goodsList2;
    }

    /**
     * Describes one category. The icon is an int and the name and id are strings.
     */
    public static class GoodsClass implements Serializable{
        private int icon;
        private String name;
        private String id;

        /**
         * Only icon and name are set here; id stays null until setId is called.
         */
        public GoodsClass(int icon, String name) {
            this.icon = icon;
            this.name = name;
        }

        public GoodsClass() {
        }

        public int getIcon() {
            return icon;
        }

        public void setIcon(int icon) {
            this.icon = icon;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Describes one goods item. Each field starts with a sample value, so a no-argument instance
     * has a picture path, a name and a price of "100".
     */
    public static class Goods implements Serializable{
        private String path = "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=3509925540,2868485960&fm=58&u_exp_0=2942891925,2535180550&fm_exp_0=86&bpow=750&bpoh=750";
        private String name = "高端的坐垫";
        /**
         * The price is a string, so any arithmetic on it needs parsing first.
         */
        private String price = "100";

        public Goods() {
        }

        public Goods(String path, String name, String price) {
            this.path = path;
            this.name = name;
            this.price = price;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }

    /**
     * Describes one banner entry. A no-argument instance starts with a sample picture path and an
     * id of "100".
     */
    public static class GoodsBanner implements Serializable{
        private String path = "https://ss0.baidu.com/6ONWsjip0QIZ8tyhnq/it/u=3509925540,2868485960&fm=58&u_exp_0=2942891925,2535180550&fm_exp_0=86&bpow=750&bpoh=750";
        private String id = "100";

        public GoodsBanner() {
        }

        /**
         * Only path and id are assigned; the name argument is not kept anywhere.
         */
        public GoodsBanner(String path, String name, String id) {
            this.path = path;
            this.id = id;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
