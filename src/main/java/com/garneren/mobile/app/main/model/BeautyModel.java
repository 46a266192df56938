/*
 * Builds the beauty-service requests: list items by type, list insurance items, and place a beauty
 * order. Each goes through the shared Api service with the cached token and returns the raw
 * ResponseBody under RxSchedulers.io_main.
 */
package com.garneren.mobile.app.main.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.main.contract.BeautyContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 美容、保险项目与美容下单
 */
public class BeautyModel implements BeautyContract.Model {
    @Override
    public Observable<ResponseBody> getBeauty(String type) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getBeauty(type))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getInsurance() {
        // Takes no arguments, so the cached token is the only value this request adds.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getInsurance())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // presenter 传 (type, project, content, carId, mobile)，按位置转发
    @Override
    public Observable<ResponseBody> beautyOrderAdd(String carID, String activeId, String shopID, String time, String addressID) {
        // Nothing is checked, converted or reordered here; whatever order the caller uses is the
        // order HttpParms receives.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.beautyOrderAdd(carID, activeId, shopID, time, addressID))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
