/*
 * Backs the "my" page: notice counts, user info, the profile update and the article collection,
 * each passed from the model's requests to the view. noticeNumber passes false as RxSubscriber's
 * boolean argument, while getUserInfo forwards the caller's showdialog flag. getCollection reports
 * an empty result as null, from both _onNextNoData and code 902, so the view handles "nothing
 * collected" in a single way.
 */
package com.garneren.mobile.app.user.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.app.user.contract.MyContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

/*
 * 我的
 */
public class MyPresenter extends MyContract.Presenter {

    @Override
    public void noticeNumber() {
        // The false here is fixed, unlike getUserInfo, where the same constructor argument comes
        // from the caller.
        mModel.noticeNumber().subscribe(new RxSubscriber<NoticeMainBean>(mContext, false, NoticeMainBean.class) {
            @Override
            protected void _onNext(NoticeMainBean bean) {
                mView.noticeNumber(bean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int responseCode) {
            }
        });
    }

    @Override
    public void getUserInfo(boolean showdialog) {
        mModel.getUserInfo().subscribe(new RxSubscriber<UserInfoBean>(mContext, showdialog, UserInfoBean.class) {
            @Override
            protected void _onNext(UserInfoBean bean) {
                mView.getUserInfo(bean);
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
    public void update(String name, String headpic, String build) {
        // name, headpic and build are sent in that order; success comes only through
        // _onNextNoData, and failures show their message through showErrorTip.
        mModel.update(name, headpic, build).subscribe(new RxSubscriber<ResponseBody>(mContext, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody bean) {

            }

            @Override
            protected void _onNextNoData() {
                mView.success();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int responseCode) {

            }
        });
    }

    @Override
    public void getCollection() {
        // Uses the four-argument RxSubscriber constructor with true and false, the same form as
        // AreaSelectPresenter.getAreaList2.
        mModel.getCollection().subscribe(new RxSubscriber<List<ArticleBean>>(mContext, true, new TypeToken<List<ArticleBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<ArticleBean> articleBeen) {
                mView.getCollection(articleBeen);
            }

            @Override
            protected void _onNextNoData() {
                // A response with no payload and a 902 code both call getCollection(null), so the
                // view must accept null as well as a list.
                mView.getCollection(null);
            }

            @Override
            protected void _onError(String message) {

            }

            @Override
            protected void _NoData(int responseCode) {
                if (responseCode == 902) {
                    mView.getCollection(null);
                }
            }
        });
    }
}
