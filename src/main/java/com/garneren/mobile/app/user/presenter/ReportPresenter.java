/*
 * Submits a report for a care number and its content through the contract's model, and tells the
 * view of success only when the response carries no data. The payload, error and no-data-code
 * callbacks are empty, so those outcomes never reach the view.
 */
package com.garneren.mobile.app.user.presenter;

import com.garneren.mobile.app.user.contract.ReportContract;
import com.garneren.mobile.http.RxSubscriber;

import okhttp3.ResponseBody;

public class ReportPresenter extends ReportContract.Presenter {
    @Override
    public void reportAdd(String careNo, String content) {

        ((ReportContract.Model) mModel).reportAdd(careNo, content)
                .subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
                    @Override
                    protected void _onNext(ResponseBody responseBody) {

                    }

                    @Override
                    protected void _onNextNoData() {
                        mView.success();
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
