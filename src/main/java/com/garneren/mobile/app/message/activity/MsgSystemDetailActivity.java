/*
 * Shows one system message: its title, its cd text and its HTML body. The id is read from
 * CacheConfig when the layout is requested, the presenter is asked for that message, and getNotice
 * fills the views. Opening the screen also posts EventBus code 44, so MsgCenterActivity refreshes
 * its notice counts.
 */
package com.garneren.mobile.app.message.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.app.message.model.MsgSystemModel;
import com.garneren.mobile.app.message.presenter.MsgSystemPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.selredex.lcommon.utils.ToastUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MsgSystemDetailActivity extends BaseActivity<MsgSystemPresenter, MsgSystemModel> implements MsgSystemContract.View {

    private BaseToolbar toolbar;
    private TextView tv_title, tv_cd;
    private WebView web_content;
    /**
     * Message id copied from CacheConfig; when it is empty, no request is made.
     */
    private String id;

    @Override
    public int getLayoutId() {
        id = CacheConfig.getInst().getMsgId();

        return R.layout.activity_msgsystem_detail;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("系统消息");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_cd = (TextView) findViewById(R.id.tv_cd);
        web_content = (WebView) findViewById(R.id.web_content);

    }

    @Override
    public void initEvents() {
    }

    @Override
    public void onClickEvent(View v) {
    }

    @Override
    public void initObject() {
        setMVP();
        if (!TextUtils.isEmpty(id)) {
            mPresenter.noticeShow(id);
        }
        // Posted even when no id was found, so the message center refreshes its counts every time
        // this screen opens.
        EventBus.getDefault().post(new EventMsg(44, EventMsg.MSG_SOUCCESS, null));
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Errors appear as a long toast carrying the presenter's message.
        ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void getActiveList(List<ActiveBean> data) {

    }

    @Override
    public void getActiveShow(ActiveBean bean) {

    }

    @Override
    public void getNoticeList(List<SystemMsgBean> data) {

    }

    @Override
    public void getNotice(SystemMsgBean sysbean) {
        if (sysbean != null) {
            tv_title.setText(sysbean.getTitle());
            tv_cd.setText(sysbean.getCd());
            // The body is rendered from an HTML string in UTF-8 rather than fetched from a URL.
            web_content.loadDataWithBaseURL(null, sysbean.getContent(), "text/html", "UTF-8", null);
        }
    }

    @Override
    public void noData(int code) {

    }

    @Override
    public void success() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached message bean when the screen closes; the cached id is left in place.
        CacheConfig.getInst().saveMsgBean(null);

    }
}
