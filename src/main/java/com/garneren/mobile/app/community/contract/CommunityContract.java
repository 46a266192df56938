/*
 * MVP contract for the community feed: banners, article categories, article lists and praising an
 * article. Every paging and filter argument travels as a String. CommunityFragment sends
 * bannerType "3", page "0" and size "5" for banners. For getArticleList2 it sends a null date, a
 * start offset as page and a fixed size of "10". Model methods return raw ResponseBody
 * observables. The matching Presenter methods return nothing, so parsed lists come back only
 * through the View callbacks.
 */
package com.garneren.mobile.app.community.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.community.bean.ArticleClassBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface CommunityContract {

    /**
     * CommunityFragment leaves getArticleList and success empty. It only acts on banners,
     * categories, getArticleList2 and articlePraise.
     */
    interface View extends BaseView {
        void getBanner(List<BannerBean> beanList);
        void getArticleClass(List<ArticleClassBean> beanList);
        void getArticleList(List<ArticleBean> beanList);
        void getArticleList2(List<AABean> beanList);

        void articlePraise();
        void success();
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getBanner(String villageid,String bannerType,String page,String size);
        Observable<ResponseBody> getArticleClass();
        Observable<ResponseBody>  getArticleList(String villageid, String classid , String homePage,String page, String size,String date);
        /**
         * Unlike getArticleList, this takes no homePage argument, and date comes before page and
         * size.
         */
        Observable<ResponseBody>  getArticleList2(String villageid, String classid , String date, String page, String size);
        Observable<ResponseBody>  articlePraise(String aid, String type);

    }

    /**
     * Binds View and Model through BasePresenter. Each abstract method mirrors the Model call with
     * the same argument order.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getBanner(String villageid,String bannerType,String page,String size);
        public abstract void getArticleClass();
        public abstract void getArticleList(String villageid, String classid , String homePage,String page, String size,String date);
        public abstract void getArticleList2(String villageid, String classid,String date, String page, String size);
        public abstract void articlePraise(String aid, String type);
    }
}
