package com.garneren.mobile.app.login.presenter;

import com.garneren.mobile.app.login.contract.ForgetPwdContract;
import com.garneren.mobile.http.RxSubscriber;

import okhttp3.ResponseBody;

/**
 * Password reset. Both requests count success as a reply without data.
 */
public class ForgetPwdPresenter extends ForgetPwdContract.Presenter{
    @Override
    public void verifyCode(String account) {
        mModel.verifyCode(account).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
                // The view hears nothing when the code request fails.
                mView.verifyCode();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void findPwd(String account, String code, String pwd) {
        // The reply body is not read here; success alone matters.
        mModel.findPwd(account, code, pwd).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
                // success fires only on a data-free reply. Errors and no-data codes produce no
                // feedback.
                mView.success();
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }
}
