/*
 * Defines vehicle brand, model and type lookups as presenter, view and model roles. Each Presenter
 * request has a same-named Model call that returns a raw ResponseBody. The parsed lists reach the
 * View through callbacks typed by bean.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.user.bean.CarBrandBean;
import com.garneren.mobile.app.user.bean.CarModelsBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 车品牌
 */
public interface CarBranContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCarBrand();//车品牌

        /**
         * The brandId given here is passed unchanged to the Model's getCarModel.
         */
        public abstract void getCarModel(String brandId);//车型

        public abstract void getCarType();//车用途
    }

    interface View extends BaseView {
        void success();

        void getCarBrand(List<CarBrandBean> brandList);//车品牌

        /**
         * Takes the same CarBrandBean list type as getCarBrand, so implementers must tell the two
         * apart by which callback is called.
         */
        void getCarBrandModel(List<CarBrandBean> brandList);//车型品牌

        void getCarType(List<CarModelsBean> modelList);//车型
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getCarBrand();//车品牌

        Observable<ResponseBody> getCarModel(String brandId);//车型

        Observable<ResponseBody> getCarType();//车用途
    }
}
