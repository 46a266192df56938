/*
 * Defines the model-view-presenter contract for opening cabinet doors. The presenter takes door
 * parameters, the model sends them as requests that emit the raw response body, and the view is
 * told when a plain open or a code-based open succeeds.
 */
package com.garneren.mobile.app.cabinet;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;

import okhttp3.ResponseBody;

import rx.Observable;

public interface CabinetContract {

    interface Model extends BaseModel {

        /**
         * Takes village_id on top of the presenter's arguments; the presenter supplies it.
         */
        Observable<ResponseBody> open(String village_id,String action,String carshed_sn,String board_code,String param);

        Observable<ResponseBody> qROpen(String village_id,String action,String carshed_sn,String board_code,String code,String cabinet_id,String cabinetbox_id);
    }

    interface View extends BaseView {

        void open();

        void success();

        void qROpen();
    }

    abstract class Presenter extends BasePresenter<CabinetContract.View, CabinetContract.Model> {

        public abstract void open(String action,String carshed_sn,String board_code,String param);

        public abstract void qROpen(String action,String carshed_sn,String board_code,String code,String cabinet_id,String cabinetbox_id);
    }
}
