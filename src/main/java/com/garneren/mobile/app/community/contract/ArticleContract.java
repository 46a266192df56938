/*
 * MVP contract for a single article screen, keyed by the article id aid. Model calls return raw
 * ResponseBody observables. Presenter methods take the same arguments but return nothing, so
 * results reach the screen only through the View callbacks. Those callbacks carry parsed beans for
 * the article and its comments, and no data for posting a comment or a praise.
 */
package com.garneren.mobile.app.community.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.CommentBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ArticleContract {

    interface View extends BaseView {
        void getArticle(AABean bean);
        void getCommentList(List<CommentBean> list);
        void addConment();
        void articlePraise();
        void success();
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getArticle(String aid);
        Observable<ResponseBody> getCommentList(String aid);
        Observable<ResponseBody> addConment(String aid, String content);
        /**
         * type is passed through as a string. CommunityFragment sends "1" when it praises an
         * article.
         */
        Observable<ResponseBody> articlePraise(String aid,String type);
    }

    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getArticle(String aid);
        public abstract void getCommentList(String aid);
        public abstract void addConment(String aid, String content);
        public abstract void articlePraise(String aid,String type);
    }
}
