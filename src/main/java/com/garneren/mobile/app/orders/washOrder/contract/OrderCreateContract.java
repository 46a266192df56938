/*
 * Declares the MVP roles for creating an order. The flow fetches a price for a serial number and
 * two urgent prices, submits an AddOrderRequestBean, then pays through ali or wechat and queries
 * the result. Model calls yield Observables of raw ResponseBody, and Presenter mirrors them one to
 * one. View receives each outcome already parsed.
 */
package com.garneren.mobile.app.orders.washOrder.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderRequestBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.GetPriceResultBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface OrderCreateContract {
    interface Model extends BaseModel{
        Observable<ResponseBody> getPrice(String serialno);
        Observable<ResponseBody> getUrgent();
        Observable<ResponseBody> getBeautyUrgent();
        Observable<ResponseBody> addOrder(AddOrderRequestBean bean);
        Observable<ResponseBody> ali(String id,String amount,final String from,String amount_type);
        Observable<ResponseBody> wechat(String id,String amount,final String from,String amount_type);
        Observable<ResponseBody> getPayResult(String pay_type,String orderId);
    }

    interface View extends BaseView{
        /**
         * Both urgent prices reach the view as strings, not numbers.
         */
        void setUrgent(String price);
        void setBeautyUrgent(String price);
        void setPriceForType(GetPriceResultBean bean);
        /**
         * addOrderOk and payOk share AddOrderReultBean, so one result type serves both the
         * creation reply and the payment reply.
         */
        void addOrderOk(AddOrderReultBean bean);
        void payOk(AddOrderReultBean bean);
        void success();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getPrice(String serialno);
        public abstract void getUrgent();
        public abstract void getBeautyUrgent();
        public abstract void addOrder(AddOrderRequestBean bean);
        public abstract void ali(String id,String amount,final String from,String amount_type);
        public abstract void wechat(String id,String amount,final String from,String amount_type);
        public abstract void getPayResult(String pay_type,String orderId);
    }
}
