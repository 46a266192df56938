/*
 * Drives a password reset for ForgetPwdContract. verifyCode and findPwd each subscribe an
 * RxSubscriber typed as ResponseBody to the matching model call. Each reaches the view through a
 * single callback when the reply has no data. Each shows the _onError message as a short toast, so
 * the view itself never sees a failure.
 */
package com.garneren.mobile.app.login.presenter;

import com.garneren.mobile.app.login.contract.ForgetPwdContract;
import com.garneren.mobile.http.RxSubscriber;

import android.widget.Toast;

import okhttp3.ResponseBody;

public class ForgetPwdPresenter extends ForgetPwdContract.Presenter{
    @Override
    public void verifyCode(String account) {
        mModel.verifyCode(account).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
                // Only a data-free reply tells the view that the code was sent.
                mView.verifyCode();
            }

            @Override
            protected void _onError(String message) {
                // Uses Toast.LENGTH_SHORT directly, while the other presenters here use ToastUtils
                // with LENGTH_LONG.
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void findPwd(String account, String code, String pwd) {
        // account, code and pwd go to the model as given, with no checks here.
        mModel.findPwd(account, code, pwd).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
                // success fires only on a data-free reply. Errors are reported with a toast;
                // no-data codes get the server's message from RxSubscriber.
                mView.success();
            }

            @Override
            protected void _onError(String message) {
                Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }
}
