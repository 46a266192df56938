/*
 * Fetches one SinglePageBean for a URL and passes it to the view; when the subscriber reports no
 * data with a code, a toast saying the activity has expired is shown instead.
 */
package com.garneren.mobile.app.main.presenter;

import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.main.bean.SinglePageBean;
import com.garneren.mobile.app.main.contract.SinglePageContract;
import com.garneren.mobile.http.RxSubscriber;

public class SinglePagePresenter extends SinglePageContract.Presenter {
    @Override
    public void getSinglePage(String url) {
        mModel.getSinglePage(url).subscribe(new RxSubscriber<SinglePageBean>(mContext,SinglePageBean.class) {
            @Override
            protected void _onNext(SinglePageBean singlePageBean) {
                mView.getSinglePage(singlePageBean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int code) {
                // Every code triggers this same toast, and the view itself is not notified.
                ToastUtils.show(mContext, "活动已过期", 1);
            }
        });
    }
}
