/*
 * Builds the login and user-info requests through the shared Api service with the cached token.
 * Each returns the raw ResponseBody under RxSchedulers.io_main. authLogin sends nothing: its
 * Observable completes at once without emitting, so subscribers see only onCompleted.
 */
package com.garneren.mobile.app.login.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.login.contract.LoginContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 登录、个人信息
 */
public class LoginModel implements LoginContract.Model {
    @Override
    public Observable<ResponseBody> login(String account, String pwd, String push_token) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.login(account, pwd, push_token))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    // 第三方登录：HttpParms 中没有对应接口，也无人调用，故不发请求
    @Override
    public Observable<ResponseBody> authLogin() {
        return Observable.empty();
    }

    @Override
    public Observable<ResponseBody> getUserInfo() {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getUserInfo())
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
