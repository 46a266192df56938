/*
 * Defines points orders and lists as presenter, view and model roles. Three paged requests and one
 * detail request go out, and each has a same-named Model call returning a raw ResponseBody. The
 * View receives lists of IOrderBean.ItemBean, a single item, or a points string.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.user.bean.IOrderBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface IntegralContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        /**
         * Page number and page size are Strings and go to the Model unchanged, so no numeric check
         * happens at this layer.
         */
        public abstract void getIOrder(String pageNo, String pageSize);

        public abstract void raffleOrderList(String pageNo, String pageSize);

        public abstract void getList(String pageNo, String pageSize, String type);

        public abstract void getDetail(String orderId);

    }

    interface View extends BaseView {
        void success();

        void getIntegral(String integral);

        /**
         * The only list callback here, so the results of getIOrder, raffleOrderList and getList
         * all fit its ItemBean list type.
         */
        void getIOrder(List<IOrderBean.ItemBean> items);

        void getDetail(IOrderBean.ItemBean items);
    }

    interface Model extends BaseModel {
        Observable<ResponseBody> getIOrder(String pageNo, String pageSize);

        Observable<ResponseBody> raffleOrderList(String pageNo, String pageSize);

        Observable<ResponseBody> getList(String pageNo, String pageSize, String type);

        Observable<ResponseBody> getDetail(String orderId);
    }
}
