/*
 * Declares the MVP roles for paying a bill by wechat or ali. Each call takes a Double amount plus
 * a bill number, info and extended parameter, the Model returns an Observable of raw ResponseBody,
 * and the View hears only success.
 */
package com.garneren.mobile.app.orders.washOrder.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public interface PayContract {
    interface Model extends BaseModel{
        Observable<ResponseBody> wechat(Double amount,String billNo,String billInfo, String billExtendedParam);
        Observable<ResponseBody> ali(Double amount,String billNo,String billInfo, String billExtendedParam);
    }

    interface View extends BaseView{
        void success();
    }

    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void wechat(Double amount,String billNo,String billInfo, String billExtendedParam);
        public abstract void ali(Double amount,String billNo,String billInfo, String billExtendedParam);
    }
}
