/*
 * Lists the campaigns for the user's current village and opens one in ActiveDetailActivity.
 * initObject installs an empty adapter and asks the presenter for the list, and getActiveList
 * fills it and sets the click handler. The detail screen gets its campaign only through
 * CacheConfig, which the click handler fills with the id and image before starting it.
 */
package com.garneren.mobile.app.message.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.NoticeMainBean;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.message.adapter.ActiveMsgAdapter;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.app.message.bean.SystemMsgBean;
import com.garneren.mobile.app.message.contract.MsgSystemContract;
import com.garneren.mobile.app.message.model.MsgSystemModel;
import com.garneren.mobile.app.message.presenter.MsgSystemPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

import java.util.ArrayList;
import java.util.List;

public class ActiveListActivity extends BaseActivity<MsgSystemPresenter, MsgSystemModel> implements MsgSystemContract.View {

    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private ActiveMsgAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_activelist;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("精彩活动");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        // Both pull gestures are off, so the list is loaded once each time the screen opens.
        rfl.setEnableLoadmore(false);
        rfl.setEnableRefresh(false);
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
        // Starts empty so the RecyclerView has an adapter before data arrives; getActiveList swaps
        // in the contents.
        adapter = new ActiveMsgAdapter(mContext,R.layout.list_activemsg_item,new ArrayList<>());
        rv.setAdapter(adapter);
        VillageBean bean = CacheConfig.getInst().getCurVillage();
        // Without a current village the id "0" is sent; the other three arguments are fixed
        // values.
        mPresenter.getActiveList(bean == null ? "0" : bean.getId(),null,"0","100");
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

    }

    @Override
    public void getActiveList(List<ActiveBean> data) {
        // replaceAll swaps the whole list, so a repeated delivery replaces the rows rather than
        // appending to them.
        adapter.replaceAll(data);
        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View v, Object item, int position) {
                ActiveBean bean = (ActiveBean) item;
                // Id and image must both be saved before the detail screen starts: it reads the id
                // to fetch the campaign and the image name to build its share picture.
                CacheConfig.getInst().saveActiveId(bean.getId());
                CacheConfig.getInst().saveImg(bean.getImage());
                startActivity(ActiveDetailActivity.class);
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object item, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }

    @Override
    public void getActiveShow(ActiveBean activeBean) {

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
}
