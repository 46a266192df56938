/*
 * Lists the user's red packets, and lets the user pick one when opened with the extra "from" set
 * to 1. getLayoutId reads that extra, initObject asks the presenter for the list, and the list
 * arrives in getRedpacketsList. In picking mode, a tap checks the packet's type against the cached
 * order type. A valid pick posts an EventMsg with code 60, MSG_SOUCCESS and the packet, then
 * closes the screen.
 */
package com.garneren.mobile.app.user.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.adapter.RedPacketsAdapter;
import com.garneren.mobile.app.user.bean.RedPacketsBean;
import com.garneren.mobile.app.user.contract.RedPacketsContract;
import com.garneren.mobile.app.user.model.RedPacketsModel;
import com.garneren.mobile.app.user.presenter.RedPacketsPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RedPacketsActivity extends BaseActivity<RedPacketsPresenter, RedPacketsModel> implements RedPacketsContract.View {

    /**
     * Stays 0 when no extras are passed. A value of 1 enables selection; any other value only
     * shows the list.
     */
    private int from = 0 ;
    private BaseToolbar toolbar;
    private RecyclerView rv;
    private EmptyLayout error_layout;

    private RedPacketsAdapter adapter ;

    @Override
    public int getLayoutId() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            // getInt gives 0 when the key is absent, which leaves selection mode off.
            from = bundle.getInt("from");
        }
        Log.e("tag","from===========" + from);

        return R.layout.activity_redpackets;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("我的红包");

        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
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

        adapter = new RedPacketsAdapter(mContext, R.layout.list_redpackets_item, new ArrayList<>());
        rv.setAdapter(adapter);

        mPresenter.getRedpacketsList();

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
    public void getRedpacketsList(List<RedPacketsBean> list) {
        // A non-null list replaces the contents; an empty list simply shows nothing, without the
        // error layout. Only a null list shows error type 2.
        if (list != null){
            adapter.replaceAll(list);
            // The listener is attached only in selection mode, so taps do nothing otherwise.
            if (from == 1){
                adapter.setmOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(ViewGroup viewGroup, View view, Object o, int i) {
                        RedPacketsBean bean = (RedPacketsBean) o ;
                        Log.e("tag","click");
                        // A type above 0 must equal the cached order type, while a type of 0 or
                        // below fits any order. For example, type 2 against order type 3 shows the
                        // warning toast, and type 0 against order type 3 is accepted.
                        if (bean.getType() > 0 && bean.getType() != (int)CacheConfig.getInst().getOrderType()){
                            ToastUtils.show(mContext,"请选择正确的红包", Toast.LENGTH_LONG);
                        }else {
                            // The event is posted before finish, so a subscriber receives the
                            // chosen packet as this screen closes.
                            EventBus.getDefault().post(new EventMsg(60,EventMsg.MSG_SOUCCESS, bean));
                            finish();
                        }

                    }

                    @Override
                    public boolean onItemLongClick(ViewGroup viewGroup, View view, Object o, int i) {
                        return false;
                    }
                });

            }

        }else {
            error_layout.setErrorType(2);
        }
    }

    @Override
    public void success() {

    }


}
