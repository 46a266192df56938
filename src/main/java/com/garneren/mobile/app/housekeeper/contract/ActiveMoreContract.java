/*
 * Declares the view, model and presenter roles for the paged activity list. The presenter passes
 * each request to the model, which returns the raw response, and hands lists of ActiveBean back to
 * the view through getActiveList.
 */
package com.garneren.mobile.app.housekeeper.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.message.bean.ActiveBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface ActiveMoreContract {
    interface View extends BaseView {
        void getActiveList(List<ActiveBean>  list);

    }
    interface Model extends BaseModel {
        /**
         * All four arguments, including the paging start and limit, are passed as strings.
         */
        Observable<ResponseBody> getActiveList(String villageId, String pageTypte,String start, String limit);
    }
    abstract static class Presenter extends BasePresenter<ActiveMoreContract.View, ActiveMoreContract.Model>{
        public abstract void getActiveList(String villageId, String pageTypte,String start, String limit);
    }
}
