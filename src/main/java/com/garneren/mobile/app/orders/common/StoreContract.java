/*
 * Declares the MVP roles for store screens. The Model fetches raw response bodies for store info
 * by goods id and for a single page by type, and the Presenter has one method for each request.
 * The View receives either a list of KeeperBean or one WashInfoBean.
 */
package com.garneren.mobile.app.orders.common;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface StoreContract {

    interface Model extends BaseModel{

        Observable<ResponseBody> getStoreInfo(String goods_id);

        //获取单页
        Observable<ResponseBody> getSinglePage(String type);

    }

    interface View extends BaseView{

        /**
         * Store info arrives as a list of keepers, not as a single store object.
         */
        void getStoreInfo(List<KeeperBean> storeBean);

        //获取单页
        void getSinglePage(WashInfoBean washInfoBean);
        void success();

    }


    abstract class Presenter  extends BasePresenter<View, Model> {
        public abstract void getStoreInfo(String goods_id);

        //获取单页
        public abstract void getSinglePage(String type);

    }


}
