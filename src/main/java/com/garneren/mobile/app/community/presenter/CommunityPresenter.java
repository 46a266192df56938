/*
 * Drives the community list screen. Each method subscribes to one CommunityModel request, parses
 * the reply through RxSubscriber into banners, article classes or article lists, and pushes the
 * result to mView. Errors reach the view as a message through showErrorTip. Both article list
 * calls also treat _NoData code 902 by passing null to the view, so the view's list handlers must
 * accept a null list; getArticleList2 additionally shows a long toast. The praise call reports
 * success only through _onNextNoData.
 */
package com.garneren.mobile.app.community.presenter;

import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.community.contract.CommunityContract;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

public class CommunityPresenter extends CommunityContract.Presenter {
    private boolean isFirstActive = true;

    @Override
    public void getBanner(String villageid, String belong, String start, String limit) {
        // Sends the fixed page values "0" and "5" in place of the start and limit arguments.
        mModel.getBanner(villageid, belong, "0", "5").subscribe(new RxSubscriber<List<BannerBean>>(mContext, false, new TypeToken<List<BannerBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<BannerBean> bannerBeen) {
                mView.getBanner(bannerBeen);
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
    public void getArticleClass() {
        // Unlike every other subscriber in this file, this one is built with true as its second
        // argument.
        mModel.getArticleClass().subscribe(new RxSubscriber<List<ArticleClassBean>>(mContext, true, new TypeToken<List<ArticleClassBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<ArticleClassBean> list) {
                mView.getArticleClass(list);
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
    public void getArticleList(String villageid, String belong, String classid, String keywords, String start, String limit) {
        mModel.getArticleList(villageid, belong, classid, keywords, start, limit).subscribe(new RxSubscriber<List<ArticleBean>>(mContext, false, new TypeToken<List<ArticleBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<ArticleBean> list) {
                mView.getArticleList(list);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String message) {
                mView.showErrorTip(message);
            }

            // Codes other than 902 are dropped, so the view is not told about them.
            @Override
            protected void _NoData(int code) {
                // The view gets null here, not an empty list, and must check for it before reading
                // the list.
                if (code == 902) {
                    mView.getArticleList(null);
                }
            }
        });
    }

    @Override
    public void getArticleList2(String villageid, String classid, String keywords, String start, String limit) {
        mModel.getArticleList2(villageid, classid, keywords, start, limit).subscribe(new RxSubscriber<List<AABean>>(mContext, false, new TypeToken<List<AABean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<AABean> list) {
                mView.getArticleList2(list);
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
                // Same null handoff as getArticleList, followed by a long toast telling the user
                // there is no more data.
                if (code == 902) {
                    mView.getArticleList2(null);
                    ToastUtils.show(mContext, "没有更多数据", Toast.LENGTH_LONG);
                }
            }
        });
    }

    @Override
    public void articlePraise(String articleid, String type) {
        // Success is read from _onNextNoData, matching ArticlePresenter.articlePraise.
        mModel.articlePraise(articleid, type).subscribe(new RxSubscriber<ResponseBody>(mContext, false, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody list) {
            }

            @Override
            protected void _onNextNoData() {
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
}
