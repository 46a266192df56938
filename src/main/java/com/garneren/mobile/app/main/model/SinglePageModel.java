/*
 * Requests one single-page content item by id and returns the raw ResponseBody as an Observable,
 * reading the login token from CacheConfig on every call.
 */
package com.garneren.mobile.app.main.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.main.contract.SinglePageContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 单页内容 (GetSinglePage)
 */
public class SinglePageModel implements SinglePageContract.Model {
    @Override
    public Observable<ResponseBody> getSinglePage(String id) {
        // Parsing is left to the subscriber; nothing here inspects the body.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getSinglePage(id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
