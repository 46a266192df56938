/*
 * Drives the article detail screen. Each method subscribes to a request from mModel and lets an
 * RxSubscriber parse the reply and route it to one of four callbacks, which forward results or
 * error messages to mView. The two reads hand the parsed bean or list to the view in _onNext. The
 * comment and praise writes notify the view only from _onNextNoData, so their reply body is never
 * passed on. Every error shows its message through showErrorTip, and _NoData codes are ignored in
 * this presenter.
 */
package com.garneren.mobile.app.community.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.CommentBean;
import com.garneren.mobile.app.community.contract.ArticleContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

import okhttp3.ResponseBody;

public class ArticlePresenter extends ArticleContract.Presenter {
    @Override
    public void getArticle(String id) {
        // The reply is parsed as one AABean, identified by its class rather than by a TypeToken.
        mModel.getArticle(id).subscribe(new RxSubscriber<AABean>(mContext, false, AABean.class) {
            @Override
            protected void _onNext(AABean AABean) {
                mView.getArticle(AABean);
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
    public void getCommentList(String id) {
        // A TypeToken is needed for a List because the class object alone loses the CommentBean
        // element type to erasure.
        mModel.getCommentList(id).subscribe(new RxSubscriber<List<CommentBean>>(mContext, false, new TypeToken<List<CommentBean>>() {
        }.getType(), false) {
            @Override
            protected void _onNext(List<CommentBean> list) {
                mView.getCommentList(list);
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
    public void addConment(String id, String contents) {
        mModel.addConment(id, contents).subscribe(new RxSubscriber<ResponseBody>(mContext, false, ResponseBody.class) {
            @Override
            protected void _onNext(ResponseBody list) {

            }

            // A posted comment is reported to the view from this callback, not from _onNext, so
            // the view gets no data from the reply.
            @Override
            protected void _onNextNoData() {
                mView.addConment();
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
    public void articlePraise(String articleid, String type) {
        // Same flow as addConment: mView.articlePraise runs only from the no-data callback.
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
