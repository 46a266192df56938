/*
 * Builds three network calls: recent businesses near a longitude and latitude, a quick payment,
 * and a page of quick-pay orders for a member. Each method asks HttpParms for that request's
 * parameters and sends them with the cached token through Api.getDefault().getApi. It then returns
 * the stream of raw response bodies after the io_main transformer from RxSchedulers. Nothing here
 * parses the reply.
 */
package com.garneren.mobile.app.orders.washOrder.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.orders.washOrder.contract.CheckOrderContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class CheckOrderModel implements CheckOrderContract.Model {

    @Override
    public Observable<ResponseBody> getRecentBusiness(String longitude, String latitude) {
        // The map hands each body on as received, so callers read the raw ResponseBody themselves.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getRecentBusiness(longitude,latitude))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> easyPay(String type, String money, String business_id, String member_id) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.easyPay(type,money,business_id,member_id))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getEasyOrder(String memberid, String start, String limit) {
        // start and limit go as strings, the same paging pair the order lists send.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getEasyOrder(memberid,start,limit))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
