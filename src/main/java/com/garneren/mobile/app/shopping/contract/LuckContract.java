/*
 * Defines the lucky-draw screen as a model–view–presenter contract. It covers a single draw, the
 * page of prizes shown before drawing, the paged list of past wins, one win's details, the common
 * address, and redeeming a win with a delivery address and remarks. Model methods return raw
 * ResponseBody Observables, and View callbacks take typed beans such as PrizeBean, RaffleShowBean
 * and IOrderBean.ItemBean. Each presenter action has a matching model call, but not every action
 * has its own View callback.
 */
package com.garneren.mobile.app.shopping.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.shopping.bean.PrizeBean;
import com.garneren.mobile.app.shopping.bean.RaffleShowBean;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;
import com.garneren.mobile.app.user.bean.IOrderBean;

import okhttp3.ResponseBody;

import rx.Observable;

public interface LuckContract {

    interface Model extends BaseModel {

        /**
         * Performs one draw; this call takes no arguments.
         */
        Observable<ResponseBody> raffle();

        /**
         * Loads the values shown before drawing, which View.raffleShow receives as a
         * RaffleShowBean.
         */
        Observable<ResponseBody> raffleShow();

        /**
         * 中奖列表
         */
        Observable<ResponseBody> raffleOrderList(String page, String pageSize);

        /**
         * 中奖详情
         */
        Observable<ResponseBody> raffleOrderdetails(String prizeId);

        /**
         * 获取常用地址
         */
        Observable<ResponseBody> getCommonAddress();


        /**
         * 兑换商品(比如 实物兑换)
         */
        Observable<ResponseBody> raffleOrderupdate(String prizeID, AddressAddRequestBean currentAddress,String remarks);

    }


    interface View extends BaseView{
        void success(String str);

        void noData(int code);

        /**
         * 单独的抽奖
         */
        void raffle(PrizeBean prizeBean);

        /**
         * 显示的抽奖
         */
        void raffleShow(RaffleShowBean raffleShow);

        /**
         * Takes no data, unlike the model's paged raffleOrderList(page, pageSize), so this
         * callback only signals that the list call finished.
         */
        void raffleOrderList();

        /**
         * The details of one win arrive as an order item bean, the same type the user package uses
         * for orders.
         */
        void raffleOrderdetails(IOrderBean.ItemBean raffleShow);

        /**
         * Hands over the common address; the contract does not say what is passed when none
         * exists.
         */
        void getCommonAddress(AddressAddRequestBean showBean);
    }


    abstract class Presenter extends BasePresenter<LuckContract.View, LuckContract.Model>{
        /**
         * 抽奖
         */
        public abstract void raffle();

        /**
         * Loads the raffle display data.
         */
        public abstract void raffleShow();

        /**
         * 中奖纪录列表
         */
        public abstract void raffleOrderList(String page, String pageSize);

        /**
         * 中奖详情
         */
        public abstract void raffleOrderdetails(String prizeId);


        /**
         * 获取常用地址
         */
        public abstract void getCommonAddress();


        /**
         * Redeems a win: prizeID selects the win, currentAddress is where it is delivered and
         * remarks is free text. The View declares no callback for this result.
         */
        public abstract void raffleOrderupdate(String prizeID, AddressAddRequestBean currentAddress,String remarks);
    }

}
