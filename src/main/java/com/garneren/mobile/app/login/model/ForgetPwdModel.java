/*
 * Builds the password-recovery requests: send a verification code to an account, then reset the
 * password with that code. Both go through the shared Api service with the cached token, run under
 * RxSchedulers.io_main and return the raw ResponseBody.
 */
package com.garneren.mobile.app.login.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.login.contract.ForgetPwdContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 找回密码：验证码、找回密码
 */
public class ForgetPwdModel implements ForgetPwdContract.Model {
    @Override
    public Observable<ResponseBody> verifyCode(String account) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.verifyCode(account))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> findPwd(String account, String code, String pwd) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.findPwd(account, code, pwd))
                .compose(RxSchedulers.<ResponseBody>io_main());
    }
}
