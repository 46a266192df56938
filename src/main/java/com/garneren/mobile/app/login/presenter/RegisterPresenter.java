/*
 * Implements RegisterContract. verifyCode subscribes to the model's code request and calls the
 * view's getCode when the reply has no data. register expects a LoginBean and passes it to
 * success. Both show transport errors as a long toast and turn known server codes into toasts: 908
 * means the phone number is already registered, and register also maps 910 to a wrong verification
 * code.
 */
package com.garneren.mobile.app.login.presenter;

import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.login.contract.RegisterContract;
import com.garneren.mobile.http.RxSubscriber;

import okhttp3.ResponseBody;

public class RegisterPresenter extends RegisterContract.Presenter{


    @Override
    public void verifyCode(String account) {
        mModel.verifyCode(account).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
                mView.getCode();
            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(mContext, message, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int code) {
                // Only 908 gives a message. getCode is not called on this path, so the view stays
                // as it is.
                if (code == 908){
                    ToastUtils.show(mContext, "手机号已被注册", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void register(String account, String pwd, String verifyCode, String pushToken) {
        // The reply is parsed as a LoginBean, the same type that LoginContract.View.loginOk
        // receives.
        mModel.register(account, pwd, verifyCode, pushToken).subscribe(new RxSubscriber<LoginBean>(mContext,LoginBean.class) {
            @Override
            protected void _onNext(LoginBean result) {
                mView.success(result);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                ToastUtils.show(mContext, message, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int code) {
                // Repeats verifyCode's 908 message in slightly different wording. 910 reports a
                // wrong verification code, and other codes show nothing.
                if (code == 908) {
                    ToastUtils.show(mContext, "手机已被注册", Toast.LENGTH_LONG);
                } else if (code == 910) {
                    ToastUtils.show(mContext, "验证码错误", Toast.LENGTH_LONG);
                }
            }
        });
    }
}
