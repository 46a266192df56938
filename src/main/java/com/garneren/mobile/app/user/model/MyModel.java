/*
 * Stateless requests for the member screen. Each is built by HttpParms, sent with the token cached
 * at call time and given RxSchedulers.io_main; callers parse the returned ResponseBody.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 我的：收藏、个人信息、修改资料、通告数量。
 */
public class MyModel implements MyContract.Model {

    @Override
    public Observable<ResponseBody> getCollection() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getCollection())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Same request as CarModel.getUserInfo.
     */
    @Override
    public Observable<ResponseBody> getUserInfo() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getUserInfo())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * name, headpic and build go together to HttpParms.editMembe, so one call sends all three
     * values.
     */
    @Override
    public Observable<ResponseBody> update(String name, String headpic, String build) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.editMembe(name, headpic, build))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * No parameters are passed besides the token.
     */
    @Override
    public Observable<ResponseBody> noticeNumber() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.noticeNumber())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
