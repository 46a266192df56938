/*
 * Declares the view, model and presenter roles of the housekeeper home screen: phone lookup,
 * banners, activity list, article list, article praise and the get4002 request. Each model method
 * returns an Observable of the raw response body. Each presenter method has a view callback of the
 * same name that receives the result, and the presenter is bound to one View and one Model through
 * BasePresenter.
 */
package com.garneren.mobile.app.housekeeper.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface HouseContract {
    interface View extends BaseView {
        void getPhone(String phone);
        void getBanner(List<BannerBean> bannerBeanList);
        void getActiveList(List<ActiveBean> list);
        void getArticleList(List<ArticleBean> list);
        void articlePraise();


        void get4002();
        /**
         * Has no model or presenter counterpart in this contract.
         */
        void success();
    }
    interface Model extends BaseModel {
        Observable<ResponseBody> getPhone(String villageId);
        Observable<ResponseBody> get4002( );
        Observable<ResponseBody> getBanner(String villageId, String pageType,String start, String limit);
        Observable<ResponseBody> getActiveList(String villageId, String pageTypte,String start, String limit);
        /**
         * articleTitle and articleId may be null; the fragment passes null for both when loading
         * the first article page.
         */
        Observable<ResponseBody> getArticleList(String villageId, String module,String articleTitle,String articleId,String start, String limit);
        Observable<ResponseBody> articlePraise(String articleId,String type);


    }
    abstract static class Presenter extends BasePresenter<View, Model>{
         public abstract void getPhone(String villageId);
         public abstract void get4002();
         public abstract void getBanner(String villageId, String pageType,String start, String limit);
         public abstract void getActiveList(String villageId, String pageTypte,String start, String limit);
         public abstract void getArticleList(String villageId, String module,String articleTitle,String articleId,String start, String limit);


         public abstract void articlePraise(String articleId,String type);
    }
}
