/*
 * Fetches the child areas of one parent id through the shared Api, sending the token cached in
 * CacheConfig with the area-by-parent parameters, and returns the raw ResponseBody composed with
 * RxSchedulers.io_main(); AreaSelectPresenter subscribes to this Observable, and decoding happens
 * in its RxSubscriber.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.AreaSelectContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

/*
 * 地区选择
 */
public class AreaSelectMode implements AreaSelectContract.Mode {

    @Override
    public Observable<ResponseBody> getAreaList(String pid) {
        // The token is read from CacheConfig when the method runs, so each request carries
        // whichever token is cached at that moment.
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getAreaByPid(pid))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody result) {
                        return result;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> editInfo(String key, String value) {
        return null;
    }
}
