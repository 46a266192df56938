/*
 * Wraps five message requests, each built the same way: read the token, let HttpParms build the
 * parameters, send them through the single getApi endpoint and apply the io_main transformer.
 * Which server operation runs is decided only by the HttpParms builder, so a new request needs a
 * builder and a method shaped like these.
 */
package com.garneren.mobile.app.message.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 消息：系统通告列表与详情、活动列表与详情、未读数量。
 */
public class MsgSystemModel implements MsgSystemContract.Model {

    @Override
    public Observable<ResponseBody> noticeList(String type, String start, String limit) {
        // start and limit stay strings and are forwarded as given, so the caller computes the
        // paging values.
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.noticeList(type, start, limit))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> noticeShow(String id) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.noticeShow(id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getActiveList(String villageid, String belong, String start, String limit) {
        // villageid and belong go straight to HttpParms.getActivityList without checks here.
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getActivityList(villageid, belong, start, limit))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getActiveShow(String id) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getActiveShow(id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> noticeNumber() {
        // Takes no arguments; only the token varies between calls.
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.noticeNumber())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
