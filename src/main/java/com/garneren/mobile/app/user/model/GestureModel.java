/*
 * Four stateless requests. Each is built by HttpParms from its arguments, sent with the token
 * cached at call time and given RxSchedulers.io_main. The model holds nothing between calls, so
 * the caller must keep the account passed to verifyCode. It passes that account again, with the
 * received code, to editGesturepass.
 */
package com.garneren.mobile.app.user.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.user.contract.GestureContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 手势密码：校验、设置、修改（需短信验证码），以及发送验证码。
 */
public class GestureModel implements GestureContract.Model {

    @Override
    public Observable<ResponseBody> getGesturepass(String gesturepass) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.getGesturepass(gesturepass))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * Sends only the new pattern, with no account or code, unlike editGesturepass.
     */
    @Override
    public Observable<ResponseBody> addGesturepass(String gesturepass) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.addGesturepass(gesturepass))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    /**
     * All three values go into a single request; nothing here checks for an empty or wrong code.
     */
    @Override
    public Observable<ResponseBody> editGesturepass(String account, String code, String gesturepass) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.editGesturepass(account, code, gesturepass))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> verifyCode(String account) {
        return Api.getDefault()
                .getApi(CacheConfig.getInst().getToken(), HttpParms.verifyCode(account))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
