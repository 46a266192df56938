package com.garneren.mobile.app.user.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

/**
 * 报修
 */
public interface ReportContract {

    abstract class Presenter extends BasePresenter<View, Model> {

        /**
         * Sent as HttpParms.reportAdd(belong, content), in this order.
         */
        public abstract void reportAdd(String belong, String content);
    }

    interface View extends BaseView {
        void success();
    }

    interface Model extends BaseModel {

        Observable<ResponseBody> reportAdd(String belong, String content);
    }
}
