/*
 * Requests keeper data for a community and a single-page item by type, returning raw ResponseBody
 * streams. Each chain reads the token at call time, passes the body through a map step unchanged,
 * then applies the io_main transformer.
 */
package com.garneren.mobile.app.orders.common;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/**
 * 服务大厅模型：管家信息和单页内容
 */
public class StoreModel implements StoreContract.Model {

    @Override
    public Observable<ResponseBody> getStoreInfo(String villageid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getStoreInfo(villageid))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getSinglePage(String type) {
        // type is sent through the same HttpParms.getSinglePage builder that SinglePageModel uses
        // with an id.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getSinglePage(type))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody responseBody) {
                        return responseBody;
                    }
                }).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
