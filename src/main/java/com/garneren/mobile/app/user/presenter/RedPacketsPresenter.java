package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.user.bean.RedPacketsBean;
import com.garneren.mobile.app.user.contract.RedPacketsContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

/**
 * Loads the red packets list by decoding the response into List<RedPacketsBean> with a Gson
 * TypeToken and passing it to the view's getRedpacketsList. A 902 code passes a null list instead.
 * Errors and responses without a payload are not reported to the view.
 */
public class RedPacketsPresenter extends RedPacketsContract.Presenter {

    @Override
    public void getRedpacketsList() {
        mModel.getRedpacketsList().subscribe(new RxSubscriber<List<RedPacketsBean>>(mContext, new TypeToken<List<RedPacketsBean>>() {
            }.getType()) {
                    @Override
                    protected void _onNext(List<RedPacketsBean> bean) {
                        // The decoded list is passed on without a size check, so an empty list
                        // reaches the view as an empty list rather than as null.
                        mView.getRedpacketsList(bean);
                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {

                    }

                    @Override
                    protected void _NoData(int responseCode) {
                        // The cast gives the null the List<RedPacketsBean> type so the call binds
                        // to getRedpacketsList(List); the view must accept null as well as a list.
                        if (responseCode == 902) {
                            mView.getRedpacketsList((List<RedPacketsBean>) null);
                        }
                    }
                }
        );
    }
}
