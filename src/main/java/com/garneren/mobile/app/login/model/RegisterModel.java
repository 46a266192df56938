/*
 * Builds the sign-up requests: ask for a verification code for an account, then register with the
 * password, that code and a push token. It uses the same HttpParms.verifyCode call as password
 * recovery. Both requests send the cached token and return the raw ResponseBody under
 * RxSchedulers.io_main.
 */
package com.garneren.mobile.app.login.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.login.contract.RegisterContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 注册：验证码、注册
 */
public class RegisterModel implements RegisterContract.Model {
    @Override
    public Observable<ResponseBody> verifyCode(String account) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.verifyCode(account))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> register(String account, String pwd, String verifyCode, String pushToken) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.register(account, pwd, verifyCode, pushToken))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
