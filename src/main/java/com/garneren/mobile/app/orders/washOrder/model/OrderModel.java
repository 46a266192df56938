/*
 * Backs the order screens: paged order lists, order detail, cancel, refund, delete, payment,
 * payment result and comment. Each method reads the token when called, builds parameters with its
 * own HttpParms method, sends them through the shared getApi endpoint and returns the raw
 * ResponseBody after the io_main transformer. The payment and pay-result methods build the same
 * requests as in OrderCreateModel.
 */
package com.garneren.mobile.app.orders.washOrder.model;

import com.selredex.lcommon.rxbase.RxSchedulers;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.http.Api;
import com.garneren.mobile.http.HttpParms;
import com.garneren.mobile.utils.CacheConfig;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 订单模型：列表、详情、取消、退款、删除、支付、支付结果和评价，参数按presenter传入的顺序交给HttpParms
 */
public class OrderModel implements OrderContract.Model {

    @Override
    public Observable<ResponseBody> getOrder(String type, String start, String limit) {
        // type is the order category, which the titles in OrderListPagerAdapter pair with 1, 2 and
        // 0; start and limit are forwarded as strings.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getOrder(type, start, limit)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> orderDetail(String orderid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getOrderInfo(orderid)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> cancelOrder(String orderid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.cancelOrder(orderid)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> payRefund(String orderid, String paytype) {
        // paytype is passed alongside orderid, so the refund request names the payment type.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.payRefund(orderid, paytype)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> deleteOrder(String orderid) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.deleteOrder(orderid)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> ali(String packetsid, String orderid, String type, String moneytype) {
        // 支付宝与微信是同一个Pay接口，只是type不同
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid, orderid, type, moneytype)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> wechat(String packetsid, String orderid, String type, String moneytype) {
        // Identical to ali here; changes to payment parameters must be mirrored in both methods
        // and in OrderCreateModel.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.pay(packetsid, orderid, type, moneytype)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> getPayResult(String orderid, String action) {
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.getPayResult(orderid, action)).compose(RxSchedulers.<ResponseBody>io_main());
    }

    @Override
    public Observable<ResponseBody> commentOrder(String orderId, String commentscore, String commentcontent) {
        // commentscore and commentcontent are strings forwarded as given, with no range or empty
        // check in this method.
        return Api.getDefault().getApi(CacheConfig.getInst().getToken(), HttpParms.commentOrder(orderId, commentscore, commentcontent)).compose(RxSchedulers.<ResponseBody>io_main());
    }
}
