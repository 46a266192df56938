/*
 * Supplies the mall home page and search: banners, categories, hot and recommended products,
 * keyword search and products by category. Each method reads the token when called, builds
 * parameters with HttpParms, sends them through the shared getApi endpoint and applies the io_main
 * transformer. Paging values are strings chosen by the caller.
 */
package com.garneren.mobile.app.shopping.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.shopping.contract.ShoppingContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 商城数据：轮播图、商品分类、推荐/热门商品、搜索和分类商品，原样返回 ResponseBody 由 presenter 解析。
 */
public class ShoppingModel implements ShoppingContract.Model {

    public ShoppingModel() {}

    @Override
    public Observable<ResponseBody> getCarouselList() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCarouselList()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getGoodsClass() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getGoodsClass()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getHotGoods(String currentPage, String pageSize) {
        // currentPage and pageSize go to HttpParms.getHotGoods unchanged.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getHotGoods(currentPage, pageSize)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getRecommendGoods() {
        // 推荐商品不分页：空的 index/number 不会发送
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getRecommendGoods("", "")).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> goodsGetKeywords(String keywrods, String currentPage, String pageSize) {
        // keywrods is forwarded as typed, including an empty string, and no trimming happens here.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.goodsGetKeywords(keywrods, currentPage, pageSize)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getGoodsForClass(String classId, String currentPage, String pageSize) {
        // Uses the same paging pair as getHotGoods, plus classId to select the category.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getGoodsForClass(classId, currentPage, pageSize)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
