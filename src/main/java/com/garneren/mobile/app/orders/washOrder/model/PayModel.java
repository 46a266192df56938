/*
 * Builds the payment request for an order through Api.getDefault().getApi with the cached token.
 * wechat and ali both send HttpParms.pay with the packet id, order id and type, passing null as
 * its last argument. Both return the raw response stream after RxSchedulers.io_main.
 */
package com.garneren.mobile.app.orders.washOrder.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.orders.washOrder.contract.PayContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class PayModel  implements PayContract.Model {
    @Override
    public Observable<ResponseBody> wechat(Double money, String packetsid, String orderid, String type) {
        // The token is read from CacheConfig each time the method is called, so a request made
        // after the cached token changes carries the new one.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid,orderid,type,null))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> ali(Double money, String packetsid, String orderid, String type) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid,orderid,type,null))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
