/*
 * Defines city selection as presenter, view and model roles. Requests go out by parent id or as
 * one key/value edit. Results come back through setAreaList, noData, editInfoOk and isSave.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 城市选择
 */
public interface AreaSelectContract {
    abstract class Presenter extends BasePresenter<View, Mode> {
        public abstract void getAreaList(String pid);//获取城市列表

        /**
         * Mode has only one getAreaList, so both presenter variants have that one request to use.
         */
        public abstract void getAreaList2(String pid);//获取城市列表

        public abstract void editInfo(String key,String value);

    }

    /**
     * Extends no base interface, so only these four callbacks are available to the presenter.
     */
    interface View {
        void setAreaList(List<AreaBean> areaList);

        void noData(int showType);

        void editInfoOk();

        void isSave(boolean isSave);
    }

    interface Mode extends BaseModel {
        Observable<ResponseBody> getAreaList(String pid);

        Observable<ResponseBody> editInfo(String key,String value);
    }
}
