/*
 * Builds the request stream for one page of activities: the session token and the parameters from
 * HttpParms go to the shared Api, and the raw ResponseBody comes back through the io_main
 * transformer without parsing, so decoding is left to the subscriber.
 */
package com.garneren.mobile.app.housekeeper.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.housekeeper.contract.ActiveMoreContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class ActiveMoreModel implements ActiveMoreContract.Model{

    public ActiveMoreModel(){}

    @Override
    public Observable<ResponseBody> getActiveList(String villageid, String belong, String start, String limit) {

        // The token is read when this method runs, not when the returned stream is subscribed.
        Observable<ResponseBody> observable = Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(),
                        HttpParms.getActivityList(villageid, belong, start, limit))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody s) {
                        return s;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());

        return observable;
    }
}
