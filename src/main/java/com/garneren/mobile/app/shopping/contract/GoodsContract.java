/*
 * Defines the goods detail screen as a model–view–presenter contract. Model calls return raw
 * response bodies as RxJava Observables, while View callbacks take typed beans, so the contract
 * leaves conversion from ResponseBody to beans to whatever implements Presenter. The presenter is
 * tied to both sides through BasePresenter's generic View and Model parameters. Loading one item,
 * looking up the common address and placing an order each appear as a model call and as a
 * presenter action.
 */
package com.garneren.mobile.app.shopping.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.shopping.bean.GoodsBean;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface GoodsContract {

    interface Model extends BaseModel {

        /**
         * Fetches one goods item by its id.
         */
        Observable<ResponseBody> getGoods(String goodsId);


        /**
         * 获取常用地址
         */
        Observable<ResponseBody> getCommonAddress();


        /**
         * 下单
         */
        Observable<ResponseBody> addIOrder(String goodsId, AddressAddRequestBean currentAddress);


    }


    interface View extends BaseView{

        /**
         * Reports a successful action as a single string.
         */
        void success(String str);

        void getGoods(GoodsBean goods);

        /**
         * Reports a missing or failed result through an int code; this contract does not define
         * the codes.
         */
        void noData(int code);


        /**
         * 是否有常用地址
         *
         * @param address 地址详情
         */
        void getCommonAddress(AddressAddRequestBean address);

    }


    abstract class Presenter extends BasePresenter<GoodsContract.View, GoodsContract.Model>{
        /**
         * 获取商品详情
         */
        public abstract void getGoods(String goodsId);


        /**
         * 获取常用地址
         */
        public abstract void getCommonAddress() ;


        /**
         * 下单
         */
        public abstract void addIOrder(String goodsId, AddressAddRequestBean currentAddress);

    }

}
