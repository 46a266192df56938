/*
 * Lists either system messages or campaign messages, chosen by the "from" extra, and opens one in
 * MsgSystemDetailActivity. The extra is read when the layout is requested and then decides both
 * the toolbar title and the type sent to the presenter. Results land in getNoticeList, noData or
 * showErrorTip, and each of them sets the EmptyLayout state. A tap caches the message id for the
 * detail screen.
 */
package com.garneren.mobile.app.message.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.message.adapter.SystemMsgAdapter;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.app.message.model.MsgSystemModel;
import com.garneren.mobile.app.message.presenter.MsgSystemPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class MsgSystemActivity extends BaseActivity<MsgSystemPresenter, MsgSystemModel> implements MsgSystemContract.View {

    /**
     * Values of the "from" extra; anything other than SYSTEM_MSG is treated as campaign messages.
     */
    public static final int SYSTEM_MSG = 0;
    public static final int ACTIVITY_MSG = 1;
    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private SystemMsgAdapter adapter;
    private Bundle bundle;
    /**
     * Stays -1 when the Intent has no extras, which makes the screen behave as the
     * campaign-message list.
     */
    private int from = -1;
    private EmptyLayout error_layout;

    @Override
    public int getLayoutId() {
        bundle = getIntent().getExtras();
        if (bundle != null)
            from = bundle.getInt("from");
        return R.layout.activity_systemmsg;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        rfl.setEnableRefresh(false);
        rfl.setEnableLoadmore(false);
        // For example, from 0 gives the system-message title, while -1 or 1 gives the
        // campaign-message title.
        toolbar.setToolbarTitle(from == SYSTEM_MSG ? "系统消息" : "活动消息");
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

        // Type "0" requests system messages and "1" requests campaign messages, following the same
        // test as the title; start and limit are sent as strings.
        mPresenter.noticeList(from == SYSTEM_MSG ? "0" : "1", start + "", limit + "");

        adapter = new SystemMsgAdapter(mContext, R.layout.list_msg_sys_item, new ArrayList<>());
        rv.setAdapter(adapter);
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object item, int position) {
                SystemMsgBean bean = (SystemMsgBean) item;

                // The detail screen gets the id only through CacheConfig, so it is saved before
                // that screen starts.
                CacheConfig.getInst().saveMsgId(bean.getId());
                startActivity(MsgSystemDetailActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                return false;
            }
        });

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Any error shows the network-error state, whatever msg says.
        error_layout.setErrorType(EmptyLayout.NETWORK_ERROR);
    }

    @Override
    public void noticeNumber(NoticeMainBean noticeMainBean) {

    }

    @Override
    public void getActiveList(List<ActiveBean> data) {

    }

    @Override
    public void getActiveShow(ActiveBean activeBean) {

    }

    @Override
    public void getNoticeList(List<SystemMsgBean> data) {

        // Each delivery sets the empty layout to state 1 and replaces the whole list.
        error_layout.setErrorType(1);
        adapter.replaceAll(data);

    }

    @Override
    public void getNotice(SystemMsgBean sysbean) {

    }

    @Override
    public void noData(int code) {

        // The code is ignored; any no-data reply sets state 2.
        error_layout.setErrorType(2);

    }

    @Override
    public void success() {

    }

}
