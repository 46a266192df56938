/*
 * Declares the Model, View and Presenter roles for picking a city and then its villages. Raw
 * response bodies come back from the Model as rx Observables and reach the View as typed lists.
 */
package com.garneren.mobile.app.main.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface VillageContract {

    //Model层接口聚合
    interface Model extends BaseModel {
        Observable<ResponseBody> getAllCity();

        Observable<ResponseBody> getVillageByCity(String city_id);

    }

    //View层接口聚合
    interface View extends BaseView {
        void success();

        void getAllCity(List<AreaBean> list);

        /**
         * Named getVillageList on the View side, while the matching Model and Presenter calls are
         * named getVillageByCity.
         */
        void getVillageList(List<VillageBean> list);

    }


    //Presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getAllCity();

        public abstract void getVillageByCity(String city_id);
    }
}
