/*
 * Binds a view, a model and an abstract presenter for a screen that requests a verification code
 * for an account and then logs in with account, password and push token. Model calls return
 * Observables of raw ResponseBody. The presenter subscribes to them and answers through the view's
 * verifyCode, success and loginOk callbacks.
 */
package com.garneren.mobile.app.login.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.login.bean.LoginBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ForgetGestureContract {
    interface View extends BaseView{
        void verifyCode();

        void success();

        void loginOk(LoginBean loginBean);
    }

    interface Model extends BaseModel{
        Observable<ResponseBody> verifyCode(String account);

        Observable<ResponseBody> login(String account, String pwd, String push_token);

        Observable<ResponseBody> edit();
    }

    abstract class Presenter extends BasePresenter<View,Model>{

        public abstract void verifyCode(String account);

        public abstract void login(String account,String pwd,String push_token);

        public abstract void edit();
    }
}
