/*
 * Drives the raffle screens: the common address, the raffle display data, drawing a prize, and the
 * raffle order list, details and update, each sent through mModel and subscribed with an
 * RxSubscriber built for the expected result class. Results that reach mView go to the view method
 * of the same name, except the order update, which reports through success. Errors are dropped in
 * every request, and server response codes are checked in only two of them.
 */
package com.garneren.mobile.app.shopping.presenter;

import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.shopping.bean.PrizeBean;
import com.garneren.mobile.app.shopping.bean.RaffleShowBean;
import com.garneren.mobile.app.shopping.contract.LuckContract;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.IOrderBean;
import com.garneren.mobile.http.RxSubscriber;

import okhttp3.ResponseBody;

public class LuckPresnter extends LuckContract.Presenter {
    @Override
    public void getCommonAddress() {
        mModel.getCommonAddress()
                .subscribe(new RxSubscriber<AddressAddRequestBean>(mContext, AddressAddRequestBean.class) {
                    @Override
                    protected void _onNext(AddressAddRequestBean bean) {
                        mView.getCommonAddress(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {
                        if (responseCode == 902) {
                            // Code 902 reaches the view as a null address, so the view's
                            // getCommonAddress has to accept null as meaning no saved address.
                            mView.getCommonAddress(null);
                        }
                    }
                });
    }

    @Override
    public void raffleShow() {
        mModel.raffleShow()
                .subscribe(new RxSubscriber<RaffleShowBean>(mContext, RaffleShowBean.class) {
                    @Override
                    protected void _onNext(RaffleShowBean bean) {
                        // The display data goes straight through; empty data and response codes
                        // produce no call.
                        mView.raffleShow(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void raffle() {
        mModel.raffle()
                .subscribe(new RxSubscriber<PrizeBean>(mContext, PrizeBean.class) {
                    @Override
                    protected void _onNext(PrizeBean bean) {
                        mView.raffle(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {
                        // Code 916 shows a toast saying the points balance is too low instead of
                        // calling the view, so no prize callback follows.
                        if (responseCode == 916) {
                            ToastUtils.show(mContext, "积分余额不足", Toast.LENGTH_LONG);
                        }
                    }
                });
    }

    @Override
    public void raffleOrderList(String start, String limit) {
        mModel.raffleOrderList(start, limit)
                .subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
                    @Override
                    protected void _onNext(ResponseBody bean) {

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void raffleOrderdetails(String id) {
        mModel.raffleOrderdetails(id)
                .subscribe(new RxSubscriber<IOrderBean.ItemBean>(mContext, IOrderBean.ItemBean.class) {
                    @Override
                    protected void _onNext(IOrderBean.ItemBean bean) {
                        // Delivers a single order item, parsed as IOrderBean.ItemBean.
                        mView.raffleOrderdetails(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void raffleOrderupdate(String id, AddressAddRequestBean bean, String status) {
        mModel.raffleOrderupdate(id, bean, status)
                .subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
                    @Override
                    protected void _onNext(ResponseBody bean) {

                    }

                    // Success is signalled only when the response carries no data, with the fixed
                    // id "-1" rather than an order id; a response with a body makes no call.
                    @Override
                    protected void _onNextNoData() {
                        mView.success("-1");
                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }
}
