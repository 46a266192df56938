/*
 * Binds view, model and presenter for loading a list of SplashBean pages by a type string. The
 * view receives that list through appPager, and the presenter also passes null there when no list
 * is available.
 */
package com.garneren.mobile.app.login.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.SplashBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface SplashContract {
    interface View extends BaseView{
        void appPager(List<SplashBean> results);
    }

    interface Model extends BaseModel{
        Observable<ResponseBody> appPager(String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void appPager(String type);
    }
}
