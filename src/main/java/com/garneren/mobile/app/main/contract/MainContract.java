/*
 * Declares the Model, View and Presenter roles for the main screen: current order, nearby village,
 * user data, activities, articles, banners and article praise. Each Model method returns a raw
 * response body as an rx Observable, and each View method takes a parsed bean or list, so the
 * conversion is left to a Presenter subclass. Paging and filter values travel as strings all the
 * way through.
 */
package com.garneren.mobile.app.main.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface MainContract {
    //Model层接口聚合
    interface Model extends BaseModel {

        Observable<ResponseBody> getNewOrder();

        Observable<ResponseBody> getRecentVillage(String lat, String lon);

        Observable<ResponseBody> getAddressList();

        Observable<ResponseBody> getUserInfo();

        Observable<ResponseBody> getActiveList(String page, String rows, String status, String city_id);

        Observable<ResponseBody> getArticleList(String page, String rows, String carType, String activity, String activityName, String province_id);

        Observable<ResponseBody> getBanner(String classX, String colom, String city_id, String area_id);

        Observable<ResponseBody> articlePraise(String params, String articleId);

    }

    //View层接口聚合
    interface View extends BaseView {
        void success();

        /**
         * Takes a plain count and has no matching Model or Presenter call in this contract.
         */
        void loadLuck(int number);

        void articlePraise();

        void getNewOrder(CurOrderBean bean);

        void getRecentVillage(VillageBean bean);

        void getUserInfo(UserInfoBean bean);

        void getActiveList(List<ActiveBean> mList);

        void getArticleList(List<ArticleBean> mList);

        void getBanner(List<BannerBean> mList);
    }

    //Presenter层接口
    abstract class Presenter extends BasePresenter<View, Model> {

        public abstract void getNewOrder();

        public abstract void getRecentVillage(String lat, String lon);

        /**
         * Unlike most calls here, no View method is named for the address list it requests.
         */
        public abstract void getAddressList();

        /**
         * Takes a city-reset flag that the Model's getUserInfo does not accept, so the flag can
         * only steer what the Presenter does around the request.
         */
        public abstract void getUserInfo(boolean isCityReset);

        public abstract void getActiveList(String page, String rows, String status, String city_id);

        public abstract void getArticleList(String page, String rows, String carType, String activity, String activityName, String province_id);

        public abstract void articlePraise(String params, String articleId);

        public abstract void getBanner(String classX, String colom, String city_id, String area_id);


    }

}
