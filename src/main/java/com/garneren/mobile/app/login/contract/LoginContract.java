/*
 * Binds view, model and presenter for signing in. The presenter logs in with account, password and
 * push token and can fetch the user's profile. Results reach the view as a LoginBean through
 * loginOk and as a UserInfoBean through getUserInfo. Model methods return Observables of raw
 * ResponseBody, so turning them into these beans happens on the presenter side.
 */
package com.garneren.mobile.app.login.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.login.bean.LoginBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface LoginContract {
    interface View extends BaseView{
        void loginOk(LoginBean loginBean);

        void getUserInfo(UserInfoBean userInfoBean);

    }

    interface Model extends BaseModel{
        Observable<ResponseBody> login(String account, String pwd, String push_token);

        Observable<ResponseBody> authLogin();

        Observable<ResponseBody> getUserInfo();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void login(String account, String pwd, String push_token);

        public abstract void loginFormSocial();

        public abstract void getUserInfo(boolean showDialog);
    }
}
