/*
 * Groups the view, model and presenter roles for the notice and activity message screens. The
 * presenter calls a Model method, which returns an unparsed ResponseBody stream, and then reports
 * the parsed result through the matching View callback. The paging values start and limit travel
 * as strings from presenter to model unchanged.
 */
package com.garneren.mobile.app.message.contract;

import com.selredex.lcommon.base.BaseModel;
import com.selredex.lcommon.base.BasePresenter;
import com.selredex.lcommon.base.BaseView;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;

import java.util.List;

import okhttp3.ResponseBody;

import rx.Observable;

public interface MsgSystemContract {

    interface View extends BaseView{
        void getNoticeList(List<SystemMsgBean> systemMsgBeans);
        void getNotice(SystemMsgBean systemMsgBeans);
        void success();
        void getActiveList(List<ActiveBean> systemMsgBeans);
        void getActiveShow(ActiveBean systemMsgBeans);
        void noticeNumber(NoticeMainBean systemMsgBeans);
        /**
         * Receives a result code when a request returns no data. The presenter decides which codes
         * are passed on.
         */
        void noData(int code);
    }

    interface Model extends BaseModel{
        Observable<ResponseBody> noticeList(String villageid,String start,String limit);
        Observable<ResponseBody> noticeShow(String id);
        Observable<ResponseBody> getActiveList(String villageid,String belong,String start,String limit);
        Observable<ResponseBody> getActiveShow(String id);
        Observable<ResponseBody> noticeNumber();
    }

    /**
     * Binds the View and Model types through BasePresenter, so subclasses work with typed mView
     * and mModel.
     */
    abstract class Presenter extends BasePresenter<View,Model>{
        public abstract void noticeNumber();
        public abstract void noticeList(String villageid,String start,String limit);
        public abstract void noticeShow(String id);
        public abstract void getActiveList(String villageid,String belong,String start,String limit);
        public abstract void getActiveShow(String id);
    }
}
