/*
 * Requests the start-screen or guide images of the given type through the shared Api service with
 * the cached token. It returns the raw ResponseBody under RxSchedulers.io_main.
 */
package com.garneren.mobile.app.login.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.login.contract.SplashContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 启动页/引导页图片 (AppPager)
 */
public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<ResponseBody> appPager(String type) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.appPager(type))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
