/*
 * Binds view, model and presenter for registering an account. The presenter requests a
 * verification code, then registers with account, password, that code and a push token. The view
 * learns of the sent code through getCode and of a finished registration through success, which
 * carries a LoginBean.
 */
package com.garneren.mobile.app.login.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.login.bean.LoginBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface RegisterContract {
    interface View extends BaseView{

        void getCode();

        void success(LoginBean loginBean);
    }

    interface Model extends BaseModel{
        Observable<ResponseBody> verifyCode(String account);

        Observable<ResponseBody> register(String account, String pwd, String verifyCode, String pushToken);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void verifyCode(String account);

        public abstract void register(String account, String pwd, String verifyCode, String pushToken);

    }
}
