/*
 * Binds view, model and presenter for resetting a password. The presenter asks the model for a
 * verification code for an account, then submits account, code and new password, and answers
 * through the view's verifyCode and success callbacks. Model calls return Observables of raw
 * ResponseBody.
 */
package com.garneren.mobile.app.login.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ForgetPwdContract {
    interface View extends BaseView{
        void verifyCode();

        void success();
    }

    interface Model extends BaseModel{
        Observable<ResponseBody> verifyCode(String account);

        Observable<ResponseBody> findPwd(String account, String code, String pwd);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void verifyCode(String account);

        public abstract void findPwd(String account,String code,String pwd);
    }
}
