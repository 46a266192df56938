/*
 * Loads the home screen's data (address count, banners, activities, articles, current order, user
 * info and nearest village) and posts article likes, each through one model call whose
 * RxSubscriber callbacks forward results to the view. getBanner, getActiveList, getArticleList,
 * getNewOrder and articlePraise pass error messages to showErrorTip, while getAddressList,
 * getUserInfo and getRecentVillage report nothing to the view on error. The methods are
 * independent and share only the inherited mModel, mView and mContext, which must be attached
 * before any call.
 */
package com.garneren.mobile.app.main.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.main.contract.MainContract;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

public class MainPresenter extends MainContract.Presenter {
    @Override
    public void getAddressList() {
        mModel.getAddressList().subscribe(new RxSubscriber<List<AddressAddRequestBean>>(mContext
                , new TypeToken<List<AddressAddRequestBean>>() {
        }.getType()) {
            @Override
            protected void _onNext(List<AddressAddRequestBean> addressBeans) {
                // The view receives a count, not the list: null or empty input gives 0, and a list
                // of three addresses gives loadLuck(3).
                int i = 0;
                if (addressBeans != null && addressBeans.size() > 0)
                    i = addressBeans.size();
                mView.loadLuck(i);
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
    public void getBanner(String village_id, String a_or_u, String ctype, String limit) {
        // The element type reaches the subscriber as a TypeToken type because
        // List<BannerBean>.class cannot be written in Java; this constructor also takes two
        // boolean arguments, both false here.
        mModel.getBanner(village_id, a_or_u, "0", "5").subscribe(new RxSubscriber<List<BannerBean>>(mContext,
                false, new TypeToken<List<BannerBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<BannerBean> data) {
                mView.getBanner(data);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                // Failures reach the view as an error tip carrying the subscriber's message.
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getNewOrder() {
        mModel.getNewOrder().subscribe(new RxSubscriber<CurOrderBean>(mContext, CurOrderBean.class) {
            @Override
            protected void _onNext(CurOrderBean curOrderBean) {
                // The parsed CurOrderBean is handed to the view without any checks or changes.
                mView.getNewOrder(curOrderBean);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }


            @Override
            protected void _NoData(int code) {
                // Only code 902 is mapped, to a null order, so the view's getNewOrder must accept
                // null; any other code never reaches the view.
                if (code == 902) mView.getNewOrder(null);
            }
        });
    }

    @Override
    public void getActiveList(String village_id, String a_or_u, String ctype, String limit) {
        // Built like getBanner: a TypeToken for the generic list and the same two false flags.
        mModel.getActiveList(village_id, a_or_u, "0", "5").subscribe(new RxSubscriber<List<ActiveBean>>(mContext
                , false, new TypeToken<List<ActiveBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<ActiveBean> data) {
                mView.getActiveList(data);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getArticleList(String village_id, String a_or_u, String ctype, String keywords, String posture_id, String limit) {
        // All six arguments are passed to the model unchanged.
        mModel.getArticleList(village_id, a_or_u, ctype, keywords, posture_id, limit).subscribe(new RxSubscriber<List<ArticleBean>>(mContext
                , false, new TypeToken<List<ArticleBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<ArticleBean> data) {
                mView.getArticleList(data);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void articlePraise(String article_id, String praise) {
        mModel.articlePraise(article_id, praise).subscribe(new RxSubscriber<ResponseBody>(mContext, true, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody responseBody) {

            }

            @Override
            protected void _onNextNoData() {
                // Completion is signalled from the no-data callback; the body given to _onNext is
                // ignored, so the view's articlePraise receives no data.
                mView.articlePraise();
            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getUserInfo(boolean isShow) {
        // isShow is forwarded as the subscriber's boolean argument, so each caller chooses it,
        // whereas the other requests here fix that argument.
        mModel.getUserInfo().subscribe(new RxSubscriber<UserInfoBean>(mContext, isShow, UserInfoBean.class) {
            @Override
            protected void _onNext(UserInfoBean userInfoBean) {
                mView.getUserInfo(userInfoBean);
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
    public void getRecentVillage(String longitude, String latitude) {
        // A single VillageBean is expected, not a list; the TypeToken here expresses the same type
        // VillageBean.class would.
        mModel.getRecentVillage(longitude, latitude).subscribe(new RxSubscriber<VillageBean>(mContext, new
                TypeToken<VillageBean>() {
                }.getType()) {
            @Override
            protected void _onNext(VillageBean list) {
                // The village parsed for the given longitude and latitude goes to the view
                // unchanged.
                mView.getRecentVillage(list);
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
