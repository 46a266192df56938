/*
 * Shows the current member's quick-pay orders as a paged list with pull-to-refresh and load-more.
 * Paging state lives in start, limit and isRefresh. onRefresh resets start to 0, onLoadmore
 * advances it by limit, and each request asks the presenter for limit rows from offset start.
 * Results come back through getEasyOrder, which replaces the list on refresh and appends on
 * load-more. showErrorTip and empty load-more results undo the offset step, so the same page is
 * requested again.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.adapter.ChcekListAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.CheckListBean;
import com.garneren.mobile.app.orders.washOrder.contract.CheckOrderContract;
import com.garneren.mobile.app.orders.washOrder.model.CheckOrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.CheckOrderPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.AMapLocationUtil;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckListActivity extends BaseActivity<CheckOrderPresenter, CheckOrderModel> implements
        CheckOrderContract.View, View.OnClickListener, OnRefreshLoadmoreListener {
    private BaseToolbar toolbar;
    private RecyclerView rv;
    private ChcekListAdapter adapter;

    private EmptyLayout error_layout;
    private SmartRefreshLayout rfl;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_list;
    }

    @Override
    public void initView() {
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));

        error_layout = (EmptyLayout) findViewById(R.id.error_layout);
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        ClassicsHeader classicsHeader = new ClassicsHeader(this);
        classicsHeader.setAccentColorId(R.color.c4caaff);
        rfl.setRefreshHeader(classicsHeader);
        BallPulseFooter ballPulseFooter = new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Translate);
        ballPulseFooter.setAnimatingColor(ContextCompat.getColor(mContext, R.color.c4caaff));
        rfl.setRefreshFooter(ballPulseFooter);

        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("一键买单");
    }

    @Override
    public void initEvents() {
        // The activity itself receives both pull-down and pull-up callbacks, so onRefresh and
        // onLoadmore drive every request after the first.
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // Runs before mPresenter is used below.
        setMVP();
        adapter = new ChcekListAdapter(mContext, new ArrayList<CheckListBean>());
        rv.setAdapter(adapter);


        // First page load, with start and limit sent as strings. No refresh callback has set
        // isRefresh yet, so its current value decides whether the result replaces or appends.
        mPresenter.getEasyOrder((String) CacheConfig.getInst().getMemberId(), start + "", limit + "");
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // A failed load-more gives back the page it had claimed, so the next attempt asks again.
        if (!isRefresh && start >= limit) {
            start -= limit;
        }
        ToastUtils.show(mContext, msg, Toast.LENGTH_LONG);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final EventMsg eventMsg) {

    }

    @Override
    public void success() {

    }

    @Override
    public void failed(String message) {
        // Only shows the message. Unlike showErrorTip, it stops neither spinner and leaves the
        // offset as it is.
        ToastUtils.show(this, message, Toast.LENGTH_LONG);
    }

    @Override
    public void getRecentBusiness(List<VillageBean> list) {

    }

    @Override
    public void getEasyOrder(List<CheckListBean> list) {
        // Both spinners are stopped, so neither keeps spinning whichever gesture started the
        // request.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        if (list != null && list.size() > 0) {
            if (isRefresh) {
                adapter.replaceAll(list);
                error_layout.setVisibility(View.GONE);
            } else {
                adapter.addAll(list);
            }
        } else {
            // On refresh an empty result shows the error layout with type 2. On load-more it
            // shows a toast and gives back the page that onLoadmore claimed.
            if (isRefresh) {
                error_layout.setErrorType(2);
            } else {
                ToastUtils.show(mContext, "没有更多数据", Toast.LENGTH_LONG);
                // Example with limit 10: after one load-more, start is 10; an empty reply sets it
                // back to 0, so the next pull-up asks for offset 10 again.
                start -= limit;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check avoids a second registration when onStart runs again after the activity
        // returns to the foreground; EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        if (aMapLocationUtil != null) {
            aMapLocationUtil.destroyLocation();
        }
    }

    private AMapLocationUtil aMapLocationUtil;

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // Claims the next page before the request goes out; a failed or empty reply subtracts
        // limit again.
        start += limit;
        mPresenter.getEasyOrder((String) CacheConfig.getInst().getMemberId(), start + "", limit + "");
        Log.e("tag", "onLoadmore");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        Log.e("tag", "onRefresh");
        isRefresh = true;
        // Refresh always restarts from offset 0, and isRefresh makes getEasyOrder replace the list
        // rather than append to it.
        start = 0;
        mPresenter.getEasyOrder((String) CacheConfig.getInst().getMemberId(), start + "", limit + "");
    }
}
