/*
 * Message-center hub with entries for system messages and campaigns, plus an arrow shown when
 * campaign notices are pending. initObject asks the presenter for notice counts, which arrive in
 * noticeNumber and toggle the campaign arrow. It also subscribes to EventBus, so that code 44 with
 * a success message, posted when a system message is opened, triggers a fresh count. onDestroy
 * unregisters the subscription.
 */
package com.garneren.mobile.app.message.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.app.message.model.MsgSystemModel;
import com.garneren.mobile.app.message.presenter.MsgSystemPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgCenterActivity extends BaseActivity<MsgSystemPresenter, MsgSystemModel> implements MsgSystemContract.View {


    private BaseToolbar toolbar;
    private LinearLayout btn_sys, btn_order, btn_activity;
    private ImageView iv_arrow_sys, iv_arrow_activity;


    @Override
    public int getLayoutId() {
        return R.layout.activity_msgcenter;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        btn_sys = (LinearLayout) findViewById(R.id.btn_sys);
        btn_order = (LinearLayout) findViewById(R.id.btn_order);
        btn_activity = (LinearLayout) findViewById(R.id.btn_activity);
        iv_arrow_sys = (ImageView) findViewById(R.id.iv_arrow_sys);
        iv_arrow_activity = (ImageView) findViewById(R.id.iv_arrow_activity);
    }

    @Override
    public void initEvents() {
        // All three entries report their clicks to this activity, and onClickEvent tells them
        // apart by comparing the view with each field.
        btn_sys.setOnClickListener(this);
        btn_order.setOnClickListener(this);
        btn_activity.setOnClickListener(this);
    }

    @Override
    public void onClickEvent(View v) {
        if (v == btn_sys) {
            // System messages open MsgSystemActivity with from set to 0, which that screen treats
            // as SYSTEM_MSG.
            Bundle bundle = new Bundle();
            bundle.putInt("from", 0);
            startActivity(MsgSystemActivity.class, bundle);

        } else if (v == btn_order) {
        } else if (v == btn_activity) {
            startActivity(ActiveListActivity.class);
        }
    }

    @Override
    public void initObject() {
        setMVP();
        // The system arrow starts hidden and stays hidden, because noticeNumber only updates the
        // campaign arrow.
        iv_arrow_sys.setVisibility(View.INVISIBLE);
        mPresenter.noticeNumber();
        // 注册后才收得到消息详情页发出的 44
        EventBus.getDefault().register(this);

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {
        if (noticeMainBean != null) {
            // A campaign count above zero shows the arrow, and zero or less hides it; a null bean
            // leaves it as it was.
            iv_arrow_activity.setVisibility(noticeMainBean.getActivity() > 0 ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void getActiveList(List<ActiveBean> data) {

    }

    @Override
    public void getNoticeList(List<SystemMsgBean> data) {

    }

    @Override
    public void getNotice(SystemMsgBean sysbean) {

    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void success() {

    }

    @Override
    public void getActiveShow(ActiveBean activeBean) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showNoticeEvent(EventMsg msg) {
        // Both the code and the message text must match; any other event on the bus is ignored.
        if (msg.code == 44 && msg.msg.equals(EventMsg.MSG_SOUCCESS)) {
            mPresenter.noticeNumber();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initObject, so a destroyed screen no longer receives
        // events.
        EventBus.getDefault().unregister(this);
    }


}
