/*
 * Groups the three MVP roles for the beauty goods screen. The Model returns raw HTTP response
 * bodies as Observables, the Presenter subscribes to them with a target type, and the View
 * receives the resulting beans. BasePresenter is parameterized with this View and Model, which
 * ties the roles together.
 */
package com.garneren.mobile.app.orders.beautyorder.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface BeautyContract {

    interface Model extends BaseModel{

        /**
         * 获取试供品列表
         */
        Observable<ResponseBody> getBeautyGoodsList();

        /**
         * 获取试供品详情
         */
        Observable<ResponseBody> getBeautyGoods(String goodsId);


    }

    interface View extends BaseView{

        /**
         * 获取试供品列表
         */
        void getBeautyGoodsList(List<BeautyGoodsBean> list);

        /**
         * 获取试供品详情
         */
        void getBeautyGoods(BeautyGoodsBean bean);


        /**
         * success carries no data, unlike the two result callbacks above it.
         */
        void success();
    }


    abstract class Presenter  extends BasePresenter<View, Model> {
        /**
         * 获取试供品列表
         */
        public abstract void getBeautyGoodsList();

        /**
         * 获取试供品详情
         */
        public abstract void getBeautyGoods(String goodsId);


    }


}
