/*
 * Stateless requests for a member's vehicles. Each method turns its arguments into parameters via
 * HttpParms and attaches the token read from CacheConfig at call time. It then returns the raw
 * ResponseBody Observable after RxSchedulers.io_main.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.CarContract;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 车辆管理：新增、删除、修改、列表，以及个人信息（车辆数）。
 */
public class CarModel implements CarContract.Model {

    /**
     * addCar and editCar pass the whole Carbean to HttpParms, so the fields the caller set
     * beforehand decide what is sent.
     */
    @Override
    public Observable<ResponseBody> addCar(Carbean carbean) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.addCar(carbean))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Only the car id is passed, not a Carbean.
     */
    @Override
    public Observable<ResponseBody> deleteCar(String car_id) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.deleteCar(car_id))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> editCar(Carbean carbean) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.editCar(carbean))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getCarList() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getCarList())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Builds the same request as MyModel.getUserInfo, since both call HttpParms.getUserInfo.
     */
    @Override
    public Observable<ResponseBody> getUserInfo() {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getUserInfo())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
