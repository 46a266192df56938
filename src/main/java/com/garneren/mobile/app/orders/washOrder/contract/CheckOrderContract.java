/*
 * Declares the three MVP roles for listing orders, finding nearby businesses and paying. Model
 * methods return RxJava Observables of raw OkHttp ResponseBody, and Presenter exposes the same
 * calls with the same string arguments. View receives parsed CheckListBean or VillageBean lists, a
 * failure message, or success. Offsets, limits, coordinates and ids all travel as strings.
 */
package com.garneren.mobile.app.orders.washOrder.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.bean.CheckListBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface CheckOrderContract {
    interface Model extends BaseModel{
        Observable<ResponseBody> getEasyOrder(String type,String start,String limit);
        Observable<ResponseBody> getRecentBusiness(String lat,String lng);
        Observable<ResponseBody> easyPay(String order_id ,String pay_type,String type, String coupon_id);

    }

    interface View extends BaseView{
        void getEasyOrder(List<CheckListBean> list);
        void getRecentBusiness(List<VillageBean> list);
        void failed(String msg);
        void success();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getEasyOrder(String type,String start,String limit);
        public abstract void getRecentBusiness(String lat,String lng);
        public abstract void easyPay(String order_id , String pay_type , String type , String coupon_id);
    }
}
