/*
 * Provides the beauty service list and a single service by id. Both go through the shared getApi
 * endpoint with the token read at call time and return raw ResponseBody streams.
 */
package com.garneren.mobile.app.orders.beautyorder.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.orders.beautyorder.contract.BeautyContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 美容服务模型：服务列表和服务详情
 */
public class BeautyModel implements BeautyContract.Model {

    @Override
    public Observable<ResponseBody> getBeautyGoodsList() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCosmetologyList()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getBeautyGoods(String goodsId) {
        // goodsId is handed to HttpParms.getCosmetology as given.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getCosmetology(goodsId)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
