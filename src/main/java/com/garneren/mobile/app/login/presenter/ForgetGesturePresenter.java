/*
 * Runs the code-request and login calls of ForgetGestureContract. Each method subscribes to the
 * model's Observable with an RxSubscriber and maps its callbacks onto the view or a toast. A code
 * request reaches the view only through verifyCode, on a reply without data. A login reports only
 * a parsed LoginBean through loginOk and shows transport errors as a long toast.
 */
package com.garneren.mobile.app.login.presenter;

import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.login.contract.ForgetGestureContract;
import com.garneren.mobile.http.RxSubscriber;

import okhttp3.ResponseBody;

public class ForgetGesturePresenter extends ForgetGestureContract.Presenter{


    @Override
    public void verifyCode(String account) {
        // Typed as ResponseBody because the view needs nothing from the reply. The other callbacks
        // leave the view untouched.
        mModel.verifyCode(account).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody result) {

            }

            @Override
            protected void _onNextNoData() {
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
    public void edit() {

    }

    @Override
    public void login(String account, String pwd, String push_token) {
        // The LoginBean type makes _onNext receive a LoginBean, which goes straight to the view.
        mModel.login(account, pwd, push_token).subscribe(new RxSubscriber<LoginBean>(mContext, LoginBean.class) {
            @Override
            protected void _onNext(LoginBean result) {
                mView.loginOk(result);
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

            }
        });
    }
}
