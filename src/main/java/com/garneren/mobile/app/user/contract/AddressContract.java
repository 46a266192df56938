/*
 * Defines the address feature as presenter, view and model roles. The Presenter's void requests
 * can hand results back only through View callbacks. Each Model method, named the same as its
 * Presenter request, returns a raw ResponseBody Observable that must be parsed into the
 * AddressAddRequestBean list the View takes.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface AddressContract {
    /**
     * Typed to this contract's View and Model through BasePresenter's generic pair.
     */
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getList();//地址列表

        public abstract void delete(String id);//删除地址

        public abstract void add(AddressAddRequestBean addressAddRequestBean);//新增地址

        public abstract void edit(AddressAddRequestBean addressAddRequestBean);//修改地址

        public abstract void getDetail(String id);//地址详情
    }

    interface View extends BaseView {
        void success();

        /**
         * The meaning of showType is decided by the implementers; this interface gives it no
         * range.
         */
        void noData(int showType);

        /**
         * Receives the parsed address list, which uses the same bean type that add and edit send.
         */
        void setAddressList(List<AddressAddRequestBean> addressList);//地址列表
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getList();

        Observable<ResponseBody> delete(String id);

        Observable<ResponseBody> add(AddressAddRequestBean addressAddRequestBean);

        Observable<ResponseBody> edit(AddressAddRequestBean addressAddRequestBean);

        Observable<ResponseBody> getDetail(String id);
    }
}
