/*
 * Subscribes to the StoreContract model's Observables and forwards decoded results to the view.
 * Each request builds an RxSubscriber with the Context and the type to decode into: a TypeToken
 * for the keeper list and a class literal for the single-page bean. Only the data callback reaches
 * mView; a missing payload, an error message or a no-data code ends the request without any view
 * call.
 */
package com.garneren.mobile.app.orders.common;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

public class StorePresenter extends StoreContract.Presenter {



    @Override
    public void getStoreInfo(String goods_id) {
        mModel.getStoreInfo(goods_id)
                .subscribe(new RxSubscriber<List<KeeperBean>>(mContext
                        ,new TypeToken<List<KeeperBean>>(){}.getType()) {
                    @Override
                    protected void _onNext(List<KeeperBean> list) {
                        mView.getStoreInfo(list);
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
    public void getSinglePage(String type) {
        mModel.getSinglePage(type)
                .subscribe(new RxSubscriber<WashInfoBean>(mContext, WashInfoBean.class) {
                    @Override
                    protected void _onNext(WashInfoBean list) {
                        mView.getSinglePage(list);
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
