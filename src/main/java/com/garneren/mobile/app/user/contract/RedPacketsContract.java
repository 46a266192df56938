/*
 * Fetches the user's red packets: one Presenter request, one same-named Model call returning a raw
 * ResponseBody, and a View callback that takes the parsed RedPacketsBean list. RedPacketsAdapter
 * renders this same bean type.
 */
package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.user.bean.RedPacketsBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface RedPacketsContract {
    abstract class Presenter extends BasePresenter<View, Model> {
        public abstract void getRedpacketsList();
    }

    interface View extends BaseView {
        void success();

        void getRedpacketsList(List<RedPacketsBean> data);
    }

    interface Model extends BaseModel {
        /**
         * Takes no paging or filter arguments, so the response covers whatever one call returns.
         */
        Observable<ResponseBody> getRedpacketsList();
    }
}
