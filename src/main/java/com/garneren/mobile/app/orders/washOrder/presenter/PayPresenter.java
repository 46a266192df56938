/*
 * Starts a payment for an amount, packet and order. Both methods send the same model wechat
 * request and pass the reply to PayUtils: wechat parses it for wxPay, and ali parses a
 * PayKeyResultBean whose sdk string goes to alipay. Errors are shown as long toasts.
 */
package com.garneren.mobile.app.orders.washOrder.presenter;

import android.app.Activity;
import android.widget.Toast;

import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.orders.washOrder.bean.PayKeyResultBean;
import com.garneren.mobile.app.orders.washOrder.contract.PayContract;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.pay.PayUtils;

import io.github.xiong_it.easypay.pay.PrePayInfo;

public class PayPresenter extends PayContract.Presenter{



    @Override
    public void wechat(Double money, String packetsid, String orderid, String type) {
        // No-data codes and empty successes are ignored here, so a rejected wechat request gives
        // the user feedback only when it comes back as an error.
        mModel.wechat(money, packetsid, orderid, type).subscribe(new RxSubscriber<PrePayInfo.DataBean>(mContext, PrePayInfo.DataBean.class) {
            @Override
            protected void _onNext(PrePayInfo.DataBean payDataBean) {
                LogUtil.showLog("TAG","wechat--->"+payDataBean.toString());
                // PayUtils is built from mContext cast to Activity, a looser requirement than the
                // BaseActivity cast in the other presenters; a context that is not an Activity
                // throws ClassCastException.
                PayUtils payUtils = new PayUtils((Activity) mContext);
                payUtils.wxPay(payDataBean);
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int code) {
            }
        });
    }

    @Override
    public void ali(Double money, String packetsid, String orderid, String type) {
        mModel.wechat(money, packetsid, orderid, type).subscribe(new RxSubscriber<PayKeyResultBean>(mContext,PayKeyResultBean.class) {
            @Override
            protected void _onNext(PayKeyResultBean payKeyBean) {
                PayUtils payUtils = new PayUtils((Activity) mContext);
                payUtils.alipay(payKeyBean.getSdk());
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
            }

            @Override
            protected void _NoData(int code) {
                // Unlike wechat, ali reacts to code 921 with a toast saying payment is not allowed
                // in the current state; other codes stay silent.
                if (code==921){
                    ToastUtils.show(mContext,"当前状态不能支付",1);
                }
            }
        });
    }

}
