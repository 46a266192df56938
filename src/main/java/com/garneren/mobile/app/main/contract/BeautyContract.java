/*
 * Groups the Model, View and Presenter types for the beauty and insurance screens. Model calls
 * hand back raw response bodies as rx Observables, while View callbacks take typed bean lists, so
 * a Presenter subclass has to turn one into the other.
 */
package com.garneren.mobile.app.main.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface BeautyContract {
    //Model层接口聚合
    interface Model extends BaseModel {
        Observable<ResponseBody> getBeauty(String type);
        Observable<ResponseBody> getInsurance();
        Observable<ResponseBody> beautyOrderAdd(String carID, String activeId, String shopID, String time, String addressID);
    }

    //View层接口聚合
    interface View extends BaseView {
        /**
         * Takes the same bean type as getInsurance, so both lists share one item shape.
         */
        void getBeauty(List<InsuranceBean> mList);
        void getInsurance(List<InsuranceBean> mList);
        void success();
    }

    //Presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBeauty(String type);
        public abstract void getInsurance();
        public abstract void beautyOrderAdd(String carID, String activeId, String shopID, String time, String addressID);
    }

}
