/*
 * A single stateless request: HttpParms builds the list parameters and the token cached at call
 * time is attached. RxSchedulers.io_main is applied before the raw ResponseBody Observable is
 * returned.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.RedPacketsContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 我的红包列表。
 */
public class RedPacketsModel implements RedPacketsContract.Model {

    @Override
    public Observable<ResponseBody> getRedpacketsList() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getRedpacketsList())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
