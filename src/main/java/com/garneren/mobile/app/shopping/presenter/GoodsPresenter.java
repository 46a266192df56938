/*
 * Sends three goods requests through mModel and hands each parsed result to mView: a goods record
 * by id, an exchange order for a goods id with an address, and the common address. Each request
 * subscribes an RxSubscriber built with the expected result class, whose callbacks separate normal
 * data, empty data, errors and server response codes. Only some of these outcomes reach the view;
 * the rest end in empty callbacks.
 */
package com.garneren.mobile.app.shopping.presenter;

import android.text.TextUtils;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.shopping.bean.ExchangerResultBean;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.shopping.contract.GoodsContract;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.http.RxSubscriber;

public class GoodsPresenter extends GoodsContract.Presenter {
    @Override
    public void getGoods(String id) {
        mModel.getGoods(id)
                .subscribe(new RxSubscriber<GoodsBean>(mContext, GoodsBean.class) {
                    @Override
                    protected void _onNext(GoodsBean bean) {
                        mView.getGoods(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        // Of the three requests, only getGoods forwards errors to the view.
                        mView.showErrorTip(message);
                    }

                    @Override
                    protected void _NoData(int responseCode) {

                    }
                });
    }

    @Override
    public void addIOrder(String goodsid, AddressAddRequestBean bean) {
        mModel.addIOrder(goodsid, bean)
                .subscribe(new RxSubscriber<ExchangerResultBean>(mContext, ExchangerResultBean.class) {

                    @Override
                    protected void _onNext(ExchangerResultBean resultBean) {
                        // Success is reported only with a non-empty order id; a null result or a
                        // blank id leaves the view with no callback.
                        if (resultBean != null && !TextUtils.isEmpty(resultBean.getId())) {
                            mView.success(resultBean.getId());
                        }

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {
                        // Code 916 shows a toast saying the points balance is too low; other codes
                        // are ignored and the view is not called.
                        if (responseCode == 916) {
                            ToastUtils.show(mContext, "积分余额不足", Toast.LENGTH_LONG);
                        }
                    }
                });
    }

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
                        // Code 902 is passed on as noData(-1), so the view gets a signal instead
                        // of an address; other codes are ignored.
                        if (responseCode == 902) {
                            mView.noData(-1);
                        }
                    }
                });
    }
}
