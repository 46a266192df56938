/*
 * Holds one group of goods for the home screen in a list field that can be set but not read here.
 */
package com.garneren.mobile.app.main.bean;

import com.garneren.mobile.app.shopping.bean.GoodsBean;

import java.util.List;

/**
 * 首页模拟数据的一组 (ContentUtil)
 */
public class MainBean {
    private List<GoodsBean> goodsList;

    public void setGoodsList(List<GoodsBean> goodsList) {
        this.goodsList = goodsList;
    }
}
