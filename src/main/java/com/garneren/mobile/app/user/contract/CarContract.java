/*
 * Defines the vehicle add, edit, delete and list flow, plus a user-info fetch, as presenter, view
 * and model roles. add and edit send a Carbean, and addOk and editOk take a Carbean back. Delete
 * goes by id alone.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.app.user.bean.UserInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 认证车辆
 */
public interface CarContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void addCar(Carbean carbean);

        public abstract void editCar(Carbean carbean);

        public abstract void deleteCar(String id);

        public abstract void getCarList();

        /**
         * The Model's getUserInfo takes no argument, so isLoading can only change how the
         * presenter handles the request, not the request itself.
         */
        public abstract void getUserInfo(boolean isLoading);

    }

    interface View extends BaseView {
        void success();

        void noData(int showType);

        void addOk(Carbean carbean);

        void deleteOk();

        void editOk(Carbean carbean);

        void getCarList(List<Carbean> carbeanList);

        void getUserInfo(UserInfoBean userInfoBean);

    }

    interface Model extends BaseModel {
        Observable<ResponseBody> addCar(Carbean carbean);

        /**
         * Takes the id string that the presenter's deleteCar receives, and binds it by position.
         */
        Observable<ResponseBody> deleteCar(String car_id);

        Observable<ResponseBody> editCar(Carbean carbean);

        Observable<ResponseBody> getCarList();

        Observable<ResponseBody> getUserInfo();
    }
}
