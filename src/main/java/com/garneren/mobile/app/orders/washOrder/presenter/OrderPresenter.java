/*
 * Serves order list and order detail screens: it pages orders by type, loads one order, cancels,
 * comments on or deletes it, starts payment, polls the payment result and requests refunds.
 * Requests whose reply carries no body (cancel, comment, delete) treat the empty-success callback
 * as completion and ignore any parsed body. Payment follows the same flow as order creation:
 * wechat and ali both call the model's wechat request and hand the reply to PayUtils, and
 * getPayResult re-queries on every no-data code. Numeric no-data codes are mapped case by case to
 * a null list, toasts or a refund dialog.
 */
package com.garneren.mobile.app.orders.washOrder.presenter;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.util.Log;

import com.google.gson.reflect.TypeToken;
import com.selredex.lcommon.utils.LogUtil;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.bean.PayKeyResultBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.pay.PayUtils;

import io.github.xiong_it.easypay.pay.PrePayInfo;

import java.util.List;

import okhttp3.ResponseBody;

public class OrderPresenter extends OrderContract.Presenter {
    @Override
    public void getOrder(String type, String start, String limit) {
        
        // start and limit are passed to the model unchanged as strings; this method does no paging
        // arithmetic.
        mModel.getOrder(type,start,limit).subscribe(new RxSubscriber<List<CurOrderBean>>(mContext,false,new TypeToken<List<CurOrderBean>>(){}.getType(),false) {
            @Override
            protected void _onNext(List<CurOrderBean> orderBeans) {
                mView.getOrderList(orderBeans);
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
                // Only 902 reaches the view, as null instead of an empty list; getOrderList must
                // handle null, and other codes or an empty success leave the list untouched.
                if (code==902){
                    mView.getOrderList(null);
                }
            }
        });
    }

    @Override
    public void orderDetail(String orderId) {
        mModel.orderDetail(orderId).subscribe(new RxSubscriber<OrderInfoBean>(mContext,true,OrderInfoBean.class) {
            @Override
            protected void _onNext(OrderInfoBean orderInfoBean) {
                mView.getOrderInfo(orderInfoBean);
            }

            @Override
            protected void _onNextNoData() {
                // A successful reply without a body is reported as success rather than as order
                // info, so the view gets one of two callbacks depending on whether data came back.
                mView.success();
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {
            }
        });
    }

    @Override
    public void cancelOrder(String orderId) {
        mModel.cancelOrder(orderId).subscribe(new RxSubscriber<ResponseBody>(mContext,false,ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {
                // A parsed body here only logs; the view learns of a cancellation only through
                // cancelOk in the empty-success path below.
                Log.e("tag","cancel........................");

            }

            @Override
            protected void _onNextNoData() {
                mView.cancelOk();
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void commentOrder(String orderId,String commentscore,String commentcontent) {
        mModel.commentOrder(orderId,commentscore,commentcontent).subscribe(new RxSubscriber<ResponseBody>(mContext,false,ResponseBody.class) {

            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                // Completion of a comment is signalled only here; a body in _onNext is dropped and
                // no-data codes are ignored.
                mView.success();
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void deleteOrder(String orderId) {
        mModel.deleteOrder(orderId).subscribe(new RxSubscriber<ResponseBody>(mContext,false,ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                mView.deleteOk();
            }

            @Override
            protected void _onError(String msg) {
                mView.showErrorTip(msg);
            }

            @Override
            protected void _NoData(int code) {
                // Every no-data code, whatever its value, shows the same toast saying the key has
                // not been taken yet, and deleteOk is not called.
                ToastUtils.show(mContext,"你还没有取走钥匙~",1);
            }
        });
    }

    @Override
    public void wechat(String packetsid, String orderid, String type, String moneytype) {
        mModel.wechat(packetsid, orderid, type,moneytype).subscribe(new RxSubscriber<PrePayInfo.DataBean>(mContext, PrePayInfo.DataBean.class) {
            @Override
            protected void _onNext(PrePayInfo.DataBean payDataBean) {
                LogUtil.showLog("TAG","wechat--->"+payDataBean.toString());
                PayUtils payUtils = new PayUtils((BaseActivity) mContext);
                // Needs mContext to be a BaseActivity; the cast fails with ClassCastException for
                // any other context.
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
                // Codes 921 and 930 each map to their own toast (payment not allowed now, red
                // packet expired); other codes are silent.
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
    public void ali(String packetsid, String orderid, String type,String moneytype) {
        // ali reuses the model's wechat request with the same four arguments; only the parsed type
        // and the alipay hand-off differ.
        mModel.wechat(packetsid, orderid, type,moneytype).subscribe(new RxSubscriber<PayKeyResultBean>(mContext,PayKeyResultBean.class) {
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
        // Each attempt builds its own subscriber, because the retry in _NoData re-enters this
        // method rather than resubscribing.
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

                    // Any no-data code re-queries immediately with no delay or limit. Polling
                    // stops on data, or on an error, which is shown to the view.
                    @Override
                    protected void _NoData(int code) {
                        //支付结果未确认, 重新查询
                        getPayResult(orderid,action);
                    }
                });
    }

    @Override
    public void payRefund(String orderid, String paytype) {
        // Errors, empty successes and parsed bodies are all silent; the user is told something
        // only for code 936.
        mModel.payRefund(orderid,paytype).subscribe(new RxSubscriber<ResponseBody>(mContext,true,ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String msg) {

            }

            @Override
            protected void _NoData(int code) {
                if (code ==936){
                    // Code 936 opens a dialog saying the refund failed and asking the user to
                    // contact customer service; both buttons have empty listeners, so either one
                    // just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("提示");
                    builder.setMessage("退款失败，请尽快联系客服~");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                }
            }
        });
    }
}
