/*
 * Backs order creation: it fetches the price for a car type and the urgent fees for washing and
 * for beauty, submits the order, starts payment and checks its result. Every method reads the
 * token at call time, builds parameters with HttpParms, sends them through the single getApi
 * endpoint and returns the raw ResponseBody after the io_main transformer, so the presenter parses
 * each reply.
 */
package com.garneren.mobile.app.orders.washOrder.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderRequestBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderCreateContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 下单模型：价格、加急费、下单、支付和支付结果
 */
public class OrderCreateModel implements OrderCreateContract.Model {

    @Override
    public Observable<ResponseBody> getPrice(String carType) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getPrice(carType)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getUrgent() {
        // Differs from getBeautyUrgent only in the HttpParms builder it uses.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getUrgent()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getBeautyUrgent() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getBeautyUrgent()).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> addOrder(AddOrderRequestBean bean) {
        // The whole AddOrderRequestBean goes to HttpParms.addOrder, which decides how its fields
        // become request parameters.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.addOrder(bean)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> ali(String packetsid, String orderid, String type, String moneytype) {
        // 支付宝与微信是同一个Pay接口，只是type不同
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid, orderid, type, moneytype)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> wechat(String packetsid, String orderid, String type, String moneytype) {
        // Same body as ali, so any change to payment parameters must be made in both methods.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid, orderid, type, moneytype)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getPayResult(String orderid, String action) {
        // action is forwarded together with orderid to HttpParms.getPayResult unchanged.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getPayResult(orderid, action)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
