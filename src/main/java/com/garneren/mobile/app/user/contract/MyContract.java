/*
 * Defines the "my" page as presenter, view and model roles: favourites, user info, profile update
 * and notice count. Each Model call returns a raw ResponseBody for the presenter to parse into the
 * bean types the View callbacks take.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.user.bean.UserInfoBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 我的
 */
public interface MyContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getCollection();//我的收藏

        /**
         * Model's getUserInfo takes no argument, so isLoading can only affect presenter-side
         * handling.
         */
        public abstract void getUserInfo(boolean isLoading);//用户信息

        /**
         * The three Strings bind by position, and the Model's update uses the same order: name,
         * headpic, mobile.
         */
        public abstract void update(String name, String headpic, String mobile);//修改用户信息

        public abstract void noticeNumber();//通告数量

    }

    interface View extends BaseView {
        void success();

        void getCollection(List<ArticleBean> articleBeanList);//我的收藏

        void getUserInfo(UserInfoBean userInfoBean);//用户信息

        /**
         * Takes the parsed NoticeMainBean rather than a bare number.
         */
        void noticeNumber(NoticeMainBean noticeMainBean);//通告数量
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getCollection();//我的收藏列表

        Observable<ResponseBody> getUserInfo();//用户信息

        Observable<ResponseBody> update(String name, String headpic, String mobile);//修改用户信息

        Observable<ResponseBody> noticeNumber();//通告数量

    }
}
