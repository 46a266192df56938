/*
 * Shows the progress of the order whose id is cached in CacheConfig, as a single-row list inside a
 * pull-to-refresh layout. initObject binds the presenter, gives the list an empty adapter and
 * requests the order detail, and each pull repeats that request. The presenter answers through
 * getOrderInfo, or through showErrorTip on failure, and both stop the refresh spinner.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderDetailAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单进程
 */
public class OrderProcessActivity extends BaseActivity<OrderPresenter, OrderModel> implements OrderContract.View, OnRefreshLoadmoreListener {
    private BaseToolbar toolbar;
    private RecyclerView rv;
    private SmartRefreshLayout rfl;
    private OrderDetailAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_orderprocess;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("订单进程");
        rv = (RecyclerView) findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        rfl = (SmartRefreshLayout) findViewById(R.id.rfl);
        rfl.setOnRefreshLoadmoreListener(this);
        // Only pull-down refresh is used here, so load-more is switched off and onLoadmore is
        // never needed.
        rfl.setEnableLoadmore(false);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // This call comes before the first use of mPresenter below.
        this.setMVP();
        // Starts with an empty list so the RecyclerView has an adapter before the detail arrives.
        adapter = new OrderDetailAdapter(mContext, new ArrayList<>());
        rv.setAdapter(adapter);

        mPresenter.orderDetail((String) CacheConfig.getInst().getOrderId());
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Ends the refresh even on failure so the spinner does not keep running, then shows the
        // message as a short toast.
        rfl.finishRefresh();
        Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getOrderList(List<CurOrderBean> beans) {

    }

    @Override
    public void getOrderInfo(OrderInfoBean bean) {
        rfl.finishRefresh();
        // The adapter works on lists, so the single order bean is wrapped in a one-element list
        // before it goes to replaceAll.
        List<OrderInfoBean> resultBeans = new ArrayList<>();
        resultBeans.add(0, bean);
        adapter.replaceAll(resultBeans);
    }

    @Override
    public void cancelOk() {

    }

    @Override
    public void deleteOk() {

    }

    @Override
    public void payOk(AddOrderReultBean bean) {

    }

    @Override
    public void payRefundOk() {

    }

    @Override
    public void success() {

    }

    @Override
    public void noData(int type) {

    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Reads the order id from CacheConfig again on every pull, so the request uses whatever id
        // is cached at that moment.
        mPresenter.orderDetail((String) CacheConfig.getInst().getOrderId());
    }
}
