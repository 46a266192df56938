/*
 * Defines the gesture-password flow as presenter, view and model roles: status lookup, first
 * setting, change, and phone-code check. Each Presenter request maps to a Model call with the same
 * name and parameters in the same order. Results come back through the View's Ok callbacks.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 手势密码
 */
public interface GestureContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getGesturepass(String openId);//获取手势密码

        public abstract void addGesturepass(String gesturepass);//设置手势密码

        /**
         * All three parameters are Strings and bind by position, so the order of text,
         * new_gesturepass and gesturepass must stay the same here and in Model.
         */
        public abstract void editGesturepass(String text, String new_gesturepass, String gesturepass);//修改手势密码

        public abstract void verifyCode(String verifyCode);//验证手机验证码
    }

    interface View extends BaseView {
        void success();

        /**
         * Reports the lookup status as an int. This interface does not define its values.
         */
        void getGesturepassOk(int showType);//获取设置状态

        void addGesturepassOk();//设置密码 成功

        void editGesturepassOk();//修改密码 成功

        /**
         * Takes no argument, so a successful code check carries no data back to the View.
         */
        void verifyCode();

    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getGesturepass(String openId);//设置手势密码状态

        Observable<ResponseBody> addGesturepass(String gesturepass);//设置手势密码

        Observable<ResponseBody> editGesturepass(String text, String new_gesturepass, String gesturepass);//修改手势密码

        Observable<ResponseBody> verifyCode(String verifyCode);//验证手机验证码
    }
}
