/*
 * Defines report submission as presenter, view and model roles: one request sends two strings, and
 * the View's success() signals completion.
 */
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
         * The arguments bind by position: id goes to the Model's reason and imgs goes to its
         * attachment.
         */
        public abstract void reportAdd(String id, String imgs);
    }

    interface View extends BaseView {
        void success();
    }

    interface Model extends BaseModel {

        Observable<ResponseBody> reportAdd(String reason, String attachment);
    }
}
