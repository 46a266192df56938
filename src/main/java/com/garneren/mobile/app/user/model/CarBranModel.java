/*
 * Three stateless requests. Each is built by HttpParms, sent with the token cached at call time
 * and given RxSchedulers.io_main, and each returns the raw ResponseBody.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.CarBranContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 车辆品牌、某品牌的型号、车辆类型。
 */
public class CarBranModel implements CarBranContract.Model {

    @Override
    public Observable<ResponseBody> getCarBrand() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getCarBrand())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * brandId selects the brand whose models are requested, so a brand id must already be known,
     * as from getCarBrand's result.
     */
    @Override
    public Observable<ResponseBody> getCarModel(String brandId) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getCarModel(brandId))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Takes no argument, unlike getCarModel, so the type list does not depend on the chosen brand.
     */
    @Override
    public Observable<ResponseBody> getCarType() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getCarType())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
