/*
 * Wraps a reply's product list; getItem is null when the list was never filled.
 */
package com.garneren.mobile.app.shopping.bean;

import java.util.List;

/**
 * 热门商品 / 分类商品接口的返回：{item:[商品...]}
 */
public class HotGoodsBean {
    private List<GoodsBean> item;

    public List<GoodsBean> getItem() {
        return item;
    }
}
