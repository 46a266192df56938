/*
 * Implements the beauty goods presenter by subscribing RxSubscriber instances to the model's
 * Observables. Each subscriber is given the Context and the type to decode the response body into.
 * Its callbacks split the outcome into data, no data, an error message and a no-data code. Results
 * reach the view through mView, and both mModel and mView must already be set when either method
 * runs.
 */
package com.garneren.mobile.app.orders.beautyorder.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;
import com.garneren.mobile.app.orders.beautyorder.contract.BeautyContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

public class BeautyPresenter extends BeautyContract.Presenter {

    @Override
    public void getBeautyGoodsList() {
        mModel.getBeautyGoodsList()
                .subscribe(new RxSubscriber<List<BeautyGoodsBean>>(mContext,
                        new TypeToken<List<BeautyGoodsBean>>(){}.getType()) {
                    @Override
                    protected void _onNext(List<BeautyGoodsBean> list) {
                        // Only a successful decode with data forwards the list to the view; the
                        // other three outcomes return without calling the view.
                        mView.getBeautyGoodsList(list);
                    }
                    @Override
                    protected void _onNextNoData() {
                    }
                    @Override
                    protected void _onError(String message) {
                    }
                    @Override
                    protected void _NoData(int code) {
                    }
                });
    }

    @Override
    public void getBeautyGoods(String goodsId) {
        mModel.getBeautyGoods(goodsId)
                .subscribe(new RxSubscriber<BeautyGoodsBean>(mContext,
                        BeautyGoodsBean.class) {
                    @Override
                    protected void _onNext(BeautyGoodsBean bean) {

                    }
                    @Override
                    protected void _onNextNoData() {
                    }
                    @Override
                    protected void _onError(String message) {
                    }
                    @Override
                    protected void _NoData(int code) {
                    }
                });
    }
}
