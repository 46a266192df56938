/*
 * Fetches the city list and the communities of one city through the shared getApi endpoint,
 * returning raw ResponseBody streams. Each call reads the current token, so a token changed
 * between calls is used by the next request.
 */
package com.garneren.mobile.app.main.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.main.contract.VillageContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 城市列表、城市下的小区
 */
public class VillageMode implements VillageContract.Model {
    @Override
    public Observable<ResponseBody> getAllCity() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getAllCity())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getVillageByCity(String city_id) {
        // city_id is passed to HttpParms as given, with no null or empty check in this method.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getVillageByCity(city_id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
