/*
 * Declares the Model, View and Presenter roles for loading one page by id. The Model returns the
 * raw body as an rx Observable, and the View receives it as a single bean.
 */
package com.garneren.mobile.app.main.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.SinglePageBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface SinglePageContract {
    //Model层接口聚合
    interface Model extends BaseModel {

        Observable<ResponseBody> getSinglePage(String id);
    }

    //View层接口聚合
    interface View extends BaseView {
        void success();
        void getSinglePage(SinglePageBean mList);
    }

    //Presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getSinglePage(String id);
    }

}
