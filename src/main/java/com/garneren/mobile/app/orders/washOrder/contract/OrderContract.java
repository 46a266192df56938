/*
 * Declares the MVP roles for an order list and its follow-up actions: listing, detail, cancel,
 * refund with a reason, delete, paying through ali or wechat, fetching a pay result, and
 * commenting with a score. Model calls return Observables of raw OkHttp ResponseBody, and
 * Presenter offers the same calls with the same string arguments. View receives each outcome as a
 * typed bean or as a confirmation with no arguments.
 */
package com.garneren.mobile.app.orders.washOrder.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface OrderContract {
    interface Model extends BaseModel{
        Observable<ResponseBody> getOrder(String type, String start, String limit);
        Observable<ResponseBody> orderDetail(String id);
        Observable<ResponseBody> cancelOrder(String id);
        Observable<ResponseBody> payRefund(String id,String reason);
        Observable<ResponseBody> deleteOrder(String id);
        Observable<ResponseBody> ali(String id,String amount,final String from,String type);
        Observable<ResponseBody> wechat(String id,String amount,final String from,String type);
        Observable<ResponseBody> getPayResult(String pay_type,String orderId);
        Observable<ResponseBody> commentOrder(String orderId, String message,String score);
    }

    interface View extends BaseView{
        /**
         * The list fragments treat a null or empty list as the end of data rather than as an
         * error.
         */
        void getOrderList(List<CurOrderBean> list);
        void getOrderInfo(OrderInfoBean bean);
        void cancelOk();
        /**
         * No id comes back with this callback, so the view must remember which row it asked to
         * delete, as the list fragments do in deleteBean.
         */
        void deleteOk();
        void payOk(AddOrderReultBean bean);
        void payRefundOk();
        void success();
        /**
         * OrderListFragment0 and OrderListFragment1 do not read the code; they only stop their
         * spinners and show the empty state or a toast.
         */
        void noData(int code);
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void getOrder(String type, String start, String limit);
        public abstract void orderDetail(String id);
        public abstract void cancelOrder(String id);
        public abstract void payRefund(String id,String reason);
        public abstract void deleteOrder(String id);
        public abstract void ali(String id,String amount,final String from,String type);
        public abstract void wechat(String id,String amount,final String from,String type);
        public abstract void getPayResult(String pay_type,String orderId);
        public abstract void commentOrder(String orderId, String message,String score);
    }
}
