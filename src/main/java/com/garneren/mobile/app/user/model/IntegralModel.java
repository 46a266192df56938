/*
 * Stateless paged and single-item requests. Each method builds parameters with HttpParms and adds
 * the token read from CacheConfig at call time. It then applies RxSchedulers.io_main to the raw
 * ResponseBody Observable.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.IntegralContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 积分：积分记录、积分订单、抽奖记录、订单详情。
 */
public class IntegralModel implements IntegralContract.Model {

    /**
     * Paging arguments are Strings, while BaseActivity keeps start and limit as ints, so callers
     * convert them. With BaseActivity's defaults, the first page would be start "0" and limit
     * "10".
     */
    @Override
    public Observable<ResponseBody> getIOrder(String start, String limit) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getIOrder(start, limit))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> raffleOrderList(String start, String limit) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.raffleOrderList(start, limit))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * type is handed unchanged to HttpParms.integralLog along with the paging values.
     */
    @Override
    public Observable<ResponseBody> getList(String type, String start, String limit) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.integralLog(type, start, limit))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getDetail(String orderId) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getIOrderInfo(orderId))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
