/*
 * Backs an order-creation screen: it loads the getUrgent and getBeautyUrgent strings and the price
 * for a car type, submits a new order, starts payment through wxPay or alipay, and then polls the
 * server for the payment result. Price loading chains into the urgent fetch, so the view sees
 * setPriceForType before setUrgent. Both payment methods use the model's wechat request and differ
 * only in how the reply is parsed and which PayUtils method consumes it. Results reach the view
 * through its callbacks, and several no-data codes are reported as toasts on the context.
 */
package com.garneren.mobile.app.orders.washOrder.presenter;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderRequestBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.GetPriceResultBean;
import com.garneren.mobile.app.orders.washOrder.bean.PayKeyResultBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderCreateContract;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.pay.PayUtils;

import io.github.xiong_it.easypay.pay.PrePayInfo;

public class OrderCreatePresenter extends OrderCreateContract.Presenter {
    @Override
    public void getUrgent() {
        // Only a data reply reaches the view; empty, error and no-data outcomes are all ignored,
        // and setUrgent is not called for them.
        mModel.getUrgent().subscribe(new RxSubscriber<String>(mContext,String.class) {
            @Override
            protected void _onNext(String s) {
                mView.setUrgent(s);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getBeautyUrgent() {
        // Same pattern as getUrgent: only a data reply calls setBeautyUrgent, and nothing is
        // chained after it.
        mModel.getBeautyUrgent().subscribe(new RxSubscriber<String>(mContext,String.class) {
            @Override
            protected void _onNext(String s) {
                mView.setBeautyUrgent(s);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getPrice(String carType) {
        mModel.getPrice(carType).subscribe(new RxSubscriber<GetPriceResultBean>(mContext,GetPriceResultBean.class) {
            @Override
            protected void _onNext(GetPriceResultBean getPriceResultBean) {
                mView.setPriceForType(getPriceResultBean);
                // getUrgent runs only after a price arrives, so from this path a failed or empty
                // price request also leaves the urgent value unrequested.
                getUrgent();
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {

            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void addOrder(AddOrderRequestBean template) {
        mModel.addOrder(template).subscribe(new RxSubscriber<AddOrderReultBean>(mContext,AddOrderReultBean.class) {
            @Override
            protected void _onNext(AddOrderReultBean addOrderReultBean) {
                mView.addOrderOk(addOrderReultBean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {
                // Code 940 gets a tip that the vehicle still has an unfinished order to complete
                // first; other no-data codes and an empty success give no feedback, and addOrderOk
                // fires only with parsed data.
                if (code ==940)
                    mView.showErrorTip("该车辆还有未完成订单,请先完成订单!");
            }
        });
    }

    @Override
    public void wechat(String packetsid, String orderid, String type, String monetype) {
        mModel.wechat(packetsid, orderid, type, monetype).subscribe(new RxSubscriber<PrePayInfo.DataBean>(mContext, PrePayInfo.DataBean.class) {
            @Override
            protected void _onNext(PrePayInfo.DataBean payDataBean) {
                LogUtil.showLog("TAG","wechat--->"+payDataBean.toString());
                // The cast needs mContext to be a BaseActivity; any other context throws
                // ClassCastException here, after the prepay request has already succeeded.
                PayUtils payUtils = new PayUtils((BaseActivity) mContext);
                payUtils.wxPay(payDataBean);
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {
                // The two checks are separate ifs, but one code can match at most one of them; 930
                // shows a toast that the red packet has expired.
                if (code==921){
                    ToastUtils.show(mContext,"当前状态不能支付",1);
                }
                if (code==930){
                    ToastUtils.show(mContext,"红包已失效",1);
                }
            }
        });
    }

    @Override
    public void ali(String packetsid, String orderid, String type, String monetype) {
        // Same model request as wechat; the reply is parsed as PayKeyResultBean instead, and only
        // its sdk string goes to alipay.
        mModel.wechat(packetsid, orderid, type, monetype).subscribe(new RxSubscriber<PayKeyResultBean>(mContext,PayKeyResultBean.class) {
            @Override
            protected void _onNext(PayKeyResultBean payKeyBean) {
                PayUtils payUtils = new PayUtils((BaseActivity) mContext);
                payUtils.alipay(payKeyBean.getSdk());
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {
                if (code==921){
                    ToastUtils.show(mContext,"当前状态不能支付",1);
                }
                if (code==930){
                    ToastUtils.show(mContext,"红包已失效",1);
                }
            }
        });
    }

    @Override
    public void getPayResult(String orderid, String action) {
        // On data, payOk receives the parsed bean; each retry from _NoData subscribes a new
        // request with the same orderid and action.
        mModel.getPayResult(orderid,action)
                .subscribe(new RxSubscriber<AddOrderReultBean>(mContext,true,AddOrderReultBean.class) {
            @Override
            protected void _onNext(AddOrderReultBean bean) {
                mView.payOk(bean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            // Any no-data code starts a fresh query at once, with no delay or count. The loop ends
            // only on data or on an error, and the error is shown to the user.
            @Override
            protected void _NoData(int code) {
                //支付结果未确认, 重新查询
                    getPayResult(orderid,action);
            }
        });
    }
}
