/*
 * Loads a page of activities for the view: the model's stream is decoded into a list of ActiveBean
 * and delivered to mView.getActiveList, while error messages go to showErrorTip.
 */
package com.garneren.mobile.app.housekeeper.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.housekeeper.contract.ActiveMoreContract;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class ActiveMorePresenter extends ActiveMoreContract.Presenter {

    public ActiveMorePresenter() {
    }

    /**
     * Unlike HousePresenter.getActiveList, this passes start and limit through, so the caller
     * controls paging.
     */
    @Override
    public void getActiveList(String villageid, String belong, String start, String limit) {

        // Asks for the page described by the start and limit arguments.
        mModel.getActiveList(villageid, belong, start, limit)
                .subscribe(new RxSubscriber<List<ActiveBean>>(mContext, false, new TypeToken<List<ActiveBean>>() {}.getType(), false) {

                    @Override
                    protected void _onNext(List<ActiveBean> s) {

                        // Receives the list already decoded by RxSubscriber with the TypeToken
                        // type given above.
                        mView.getActiveList(s);

                    }

                    @Override
                    protected void _onNextNoData() {

                    }

                    @Override
                    protected void _onError(String message) {
                        mView.showErrorTip(message);
                    }

                    // Any other no-data code gives the view no callback, so only 902 becomes an
                    // empty list.
                    @Override
                    protected void _NoData(int responseResult) {
                        // 902: no rows at this offset; an empty page ends the refresh or load-more.
                        if (responseResult == 902) {
                            mView.getActiveList(new ArrayList<ActiveBean>());
                        }
                    }
                });
    }
}
