/*
 * Drives a check-order screen's three network calls: nearby businesses for a pair of coordinates,
 * a page of check orders for a member, and a prepay payload that it hands to a payment helper.
 * Each call subscribes an RxSubscriber whose four callbacks split the outcome into parsed data, an
 * empty success, an error message and a numeric no-data code, and routes each one to the view or
 * to a toast. The presenter keeps no state of its own. It uses the inherited model, view and
 * context directly, and the payment path casts the context to BaseActivity.
 */
package com.garneren.mobile.app.orders.washOrder.presenter;

import com.google.gson.reflect.TypeToken;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.bean.CheckListBean;
import com.garneren.mobile.app.orders.washOrder.contract.CheckOrderContract;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.http.RxSubscriber;
import com.garneren.mobile.pay.PayUtils;

import io.github.xiong_it.easypay.pay.PrePayInfo;

import java.util.ArrayList;
import java.util.List;

public class CheckOrderPresenter extends CheckOrderContract.Presenter {

    @Override
    public void getRecentBusiness(String longitude, String latitude) {
        // The Gson TypeToken keeps the generic List<VillageBean> type, which a plain class literal
        // cannot carry, so the subscriber can parse a list.
        mModel.getRecentBusiness(longitude, latitude).subscribe(new RxSubscriber<List<VillageBean>>(mContext, new TypeToken<List<VillageBean>>(){}.getType()) {
            @Override
            protected void _onNext(List<VillageBean> villageBeans) {
                mView.getRecentBusiness(villageBeans);
            }

            @Override
            protected void _onNextNoData() {
                mView.getRecentBusiness(new ArrayList<VillageBean>());
            }

            @Override
            protected void _onError(String msg) {
                mView.failed(msg);
                // The error path reports the message and still hands the view an empty list, so
                // each outcome of this request ends in exactly one getRecentBusiness call.
                mView.getRecentBusiness(new ArrayList<VillageBean>());
            }

            @Override
            protected void _NoData(int code) {
                mView.getRecentBusiness(new ArrayList<VillageBean>());
            }
        });
    }

    @Override
    public void easyPay(String type, String money, String business_id, String member_id) {
        mModel.easyPay(type,money,business_id,member_id).subscribe(new RxSubscriber<PrePayInfo.DataBean>(mContext,PrePayInfo.DataBean.class) {
            @Override
            protected void _onNext(PrePayInfo.DataBean dataBean) {
                PayUtils payUtils = new PayUtils((BaseActivity) mContext);
                // Type "1" sends the whole payload to wxPay, and "0" sends only its sdk string to
                // alipay; any other value, null included, fetches the prepay data and then does
                // nothing with it.
                if ("1".equals(type)){
                    payUtils.wxPay(dataBean);
                }else if ("0".equals(type)){
                    payUtils.alipay(dataBean.getSdk());
                }
            }

            @Override
            protected void _onNextNoData() {
            }

            @Override
            protected void _onError(String msg) {
                ToastUtils.show(mContext,msg,1);
            }

            @Override
            protected void _NoData(int code) {
                // Only no-data code 921 gets feedback, a toast saying payment is not allowed in
                // the current state; other codes and an empty success are silent.
                if (code==921)
                    ToastUtils.show(mContext,"当前状态不能支付",1);
            }
        });
    }

    @Override
    public void getEasyOrder(String memberid, String start, String limit) {
        mModel.getEasyOrder(memberid, start, limit).subscribe(new RxSubscriber<List<CheckListBean>>(mContext,true,new TypeToken<List<CheckListBean>>(){}.getType(),false) {
            @Override
            protected void _onNext(List<CheckListBean> checkListBeans) {
                mView.getEasyOrder(checkListBeans);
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
                // Code 902 makes the view receive null rather than an empty list, so the view's
                // getEasyOrder must handle null; other codes leave the view untouched.
                if (code == 902)
                    mView.getEasyOrder(null);
            }
        });
    }
}
