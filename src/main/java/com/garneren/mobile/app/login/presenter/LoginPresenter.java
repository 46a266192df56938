/*
 * Implements LoginContract by subscribing RxSubscribers to the model's login and user-info
 * Observables. login passes a parsed LoginBean to loginOk and shows transport errors as a long
 * toast. It also turns server codes 903 and 904 into wrong-username or wrong-password toasts.
 * getUserInfo forwards a parsed UserInfoBean to the view.
 */
package com.garneren.mobile.app.login.presenter;

import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.login.contract.LoginContract;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.http.RxSubscriber;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(String account, String pwd, String push_token) {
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

            // Only 903 (wrong username) and 904 (wrong password) produce a toast. Any other code
            // leaves the user without a message and the view untouched.
            @Override
            protected void _NoData(int code) {
                if (code == 903){
                    ToastUtils.show(mContext, "用户名错误", Toast.LENGTH_LONG);
                }
                // These are separate ifs, not else-if, but the two codes differ, so at most one
                // toast shows.
                if (code == 904){
                    ToastUtils.show(mContext, "密码错误", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void loginFormSocial() {

    }

    @Override
    public void getUserInfo(boolean showDialog) {
        // showDialog is passed through to the subscriber. Only a parsed UserInfoBean reaches the
        // view; a transport error is shown as a toast.
        mModel.getUserInfo().subscribe(new RxSubscriber<UserInfoBean>(mContext, showDialog,UserInfoBean.class) {
            @Override
            protected void _onNext(UserInfoBean result) {
                mView.getUserInfo(result);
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
