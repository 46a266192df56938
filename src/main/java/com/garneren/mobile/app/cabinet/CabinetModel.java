/*
 * Builds the cabinet open requests. Each method packs its arguments with HttpParms, sends them
 * through the shared API together with the cached token, and returns an observable of the raw
 * response body composed with RxSchedulers.io_main. Nothing is sent until the caller subscribes.
 */
package com.garneren.mobile.app.cabinet;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Func1;

public class CabinetModel implements CabinetContract.Model {

    @Override
    public Observable<ResponseBody> open(String village_id,String action, String carshed_sn,String board_code,String param) {
        // The token and the parameters are read when open is called, not when the observable is
        // subscribed. A token change after this call does not affect the returned request.
        return Api.getDefault().getApi(
                CacheConfig.getInst().getToken(),HttpParms.open(village_id,action,carshed_sn,board_code,param))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody res) {
                        return res;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> qROpen(String village_id,String action, String carshed_sn, String board_code, String code,String cabinet_id,String cabinetbox_id) {
        // Follows the same path as open, but the parameters carry code, cabinet_id and
        // cabinetbox_id.
        return Api.getDefault().getApi(
                CacheConfig.getInst().getToken(),HttpParms.qROpen(village_id,action,carshed_sn,board_code,code,cabinet_id,cabinetbox_id))
                .map(new Func1<ResponseBody, ResponseBody>() {
                    @Override
                    public ResponseBody call(ResponseBody res) {
                        return res;
                    }
                })
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
