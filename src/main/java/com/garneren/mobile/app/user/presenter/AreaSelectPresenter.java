/*
 * Loads the areas beneath a parent id for the area picker. getAreaList and getAreaList2 both call
 * the same model request. getAreaList subscribes with ResponseBody and leaves every callback
 * empty. getAreaList2 decodes the body into a list of AreaBean and passes it to the view. editInfo
 * has an empty body.
 */
package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.user.bean.AreaBean;
import com.garneren.mobile.app.user.contract.AreaSelectContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/*
 * 地区选择
 */
public class AreaSelectPresenter extends AreaSelectContract.Presenter {

    @Override
    public void getAreaList(String pid) {
        mModel.getAreaList(pid).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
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
    public void editInfo(String key, String value) {
    }

    @Override
    public void getAreaList2(String pid) {
        // The TypeToken names ArrayList<AreaBean>, so the decoded object is that concrete type,
        // which _onNext receives as a List; the extra true and false arguments select a different
        // RxSubscriber constructor from the one getAreaList uses.
        mModel.getAreaList(pid).subscribe(new RxSubscriber<List<AreaBean>>(mContext, true, new TypeToken<ArrayList<AreaBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<AreaBean> bean) {
                // A null or empty decoded list calls noData(-1) instead of setAreaList; for
                // example, an empty array in the response leads to noData(-1).
                if (bean != null && bean.size() > 0) {
                    mView.setAreaList(bean);
                } else {
                    mView.noData(-1);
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
            }
        });
    }
}
