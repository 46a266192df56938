/*
 * Implements the message presenter by subscribing to each Model observable with an RxSubscriber.
 * The subscriber parses the response body into the requested type and splits the outcome into
 * data, no-data, error and result-code callbacks. Each method passes parsed data to one View
 * method and errors to showErrorTip. Most no-data callbacks are empty, so the view hears nothing
 * in those cases. mModel, mView and mContext come from BasePresenter and must be set before any
 * method here runs.
 */
package com.garneren.mobile.app.message.presenter;

import com.google.gson.reflect.TypeToken;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.http.RxSubscriber;

import java.util.List;

public class MsgSystemPresenter extends MsgSystemContract.Presenter {

    @Override
    public void getActiveList(String villageid, String belong, String start, String limit) {
        // A list is parsed through a Gson TypeToken because a plain class literal cannot carry the
        // List element type after erasure. This subscriber also passes two boolean flags that the
        // single-object calls do not.
        mModel.getActiveList(villageid, belong, start, limit).subscribe(new RxSubscriber<List<ActiveBean>>(mContext, false, new TypeToken<List<ActiveBean>>() {}.getType(),false) {
            @Override
            protected void _onNext(List<ActiveBean> activeBeans) {
                mView.getActiveList(activeBeans);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String e) {
                mView.showErrorTip(e);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void getActiveShow(String id) {
        // A single detail object needs only its class for parsing.
        mModel.getActiveShow(id).subscribe(new RxSubscriber<ActiveBean>(mContext, true,ActiveBean.class) {
            @Override
            protected void _onNext(ActiveBean activeBeans) {
                mView.getActiveShow(activeBeans);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String e) {
                mView.showErrorTip(e);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void noticeNumber() {
        // The counts come back as one NoticeMainBean and go to the view's noticeNumber unchanged.
        mModel.noticeNumber().subscribe(new RxSubscriber<NoticeMainBean>(mContext, NoticeMainBean.class) {
            @Override
            protected void _onNext(NoticeMainBean systemMsgBeans) {
                mView.noticeNumber(systemMsgBeans);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String e) {
                mView.showErrorTip(e);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }

    @Override
    public void noticeList(String villageid, String start, String limit) {
        // No-data results reach the view through noData. A failure routed to _onError reaches
        // the view through showErrorTip.
        mModel.noticeList(villageid, start, limit).subscribe(new RxSubscriber<List<SystemMsgBean>>(mContext,new TypeToken<List<SystemMsgBean>>() {}.getType()) {
            @Override
            protected void _onNext(List<SystemMsgBean> systemMsgBeans) {
                mView.getNoticeList(systemMsgBeans);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String e) {
                mView.showErrorTip(e);
            }

            @Override
            protected void _NoData(int code) {
                // Only result code 902 is passed on. Any other no-data code is dropped without
                // telling the view.
                if(code == 902){
                    mView.noData(code);
                }
            }
        });
    }

    @Override
    public void noticeShow(String id) {
        // A notice detail with no data produces no callback and an error reaches the view through
        // showErrorTip, so getNotice runs only on success.
        mModel.noticeShow(id).subscribe(new RxSubscriber<SystemMsgBean>(mContext,SystemMsgBean.class) {
            @Override
            protected void _onNext(SystemMsgBean systemMsgBeans) {
                mView.getNotice(systemMsgBeans);
            }

            @Override
            protected void _onNextNoData() {

            }

            @Override
            protected void _onError(String e) {
                mView.showErrorTip(e);
            }

            @Override
            protected void _NoData(int code) {

            }
        });
    }
}
