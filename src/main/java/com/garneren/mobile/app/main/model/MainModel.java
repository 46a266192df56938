/*
 * Builds the requests behind the home screen: newest order, nearby residential areas, address
 * list, user info, event list, article list, banners and article praise. Every method reads the
 * cached token at call time and gets its parameters from HttpParms. It sends them through the
 * shared Api service and applies RxSchedulers.io_main, returning the raw ResponseBody for the
 * presenter to parse. No method validates or converts its arguments; each passes them on in the
 * order it receives them.
 */
package com.garneren.mobile.app.main.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.main.contract.MainContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 首页：轮播、最新订单、活动、文章、附近小区、地址、个人信息
 */
public class MainModel implements MainContract.Model {
    @Override
    public Observable<ResponseBody> getNewOrder() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getNewOrder())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (经度, 纬度)，按位置转发
    @Override
    public Observable<ResponseBody> getRecentVillage(String lat, String lon) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getRecentVillage(lat, lon))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getAddressList() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getAddressList())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getUserInfo() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getUserInfo())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (villageid, belong, start, limit)
    @Override
    public Observable<ResponseBody> getActiveList(String page, String rows, String status, String city_id) {
        // All arguments are Strings, so numeric values such as paging offsets must be formatted by
        // the caller before they reach HttpParms.getActivityList.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getActivityList(page, rows, status, city_id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (villageid, belong, classid, keywords, start, limit)
    @Override
    public Observable<ResponseBody> getArticleList(String page, String rows, String carType, String activity, String activityName, String province_id) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getArticleList(page, rows, carType, activity, activityName, province_id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (villageid, belong, start, limit)
    @Override
    public Observable<ResponseBody> getBanner(String classX, String colom, String city_id, String area_id) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getBanner(classX, colom, city_id, area_id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (文章id, type)
    @Override
    public Observable<ResponseBody> articlePraise(String params, String articleId) {
        // Uses the same HttpParms.articlePraiseOrLikes call as the article detail model, with the
        // article id first and the type second. Praise from the home list and from the detail
        // screen therefore build the same request.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.articlePraiseOrLikes(params, articleId))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
