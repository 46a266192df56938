/*
 * Lists orders of the kind in type with pull-to-refresh and load-more paging, using the start and
 * limit offset the base fragment provides. onRefresh resets start to 0 and onLoadmore advances it
 * by limit, each asking OrderPresenter.getOrder for one page. The presenter's replies, through
 * getOrderList, noData or showErrorTip, end the refresh and load-more animations; noData also
 * chooses between an empty state and a toast. A RESULT_OK returned for request code 8963 reloads
 * the list.
 */
package com.garneren.mobile.app.orders.washOrder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderListAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment3 extends BaseFragment<OrderPresenter, OrderModel> implements
        OrderContract.View, OnRefreshLoadmoreListener {

    /**
     * Sent as the order kind in each getOrder call; set it with setType before initObject runs.
     */
    public String type = "0";
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;
    private RecyclerView rv;
    private List<OrderBean> mList = new ArrayList<>();
    private OrderListAdapter adapter;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initObject() {
        // rv comes from initView, so that must have run already; the first request uses the base
        // fragment's current start and limit.
        setMVP();
        adapter = new OrderListAdapter(mContext,R.layout.list_order_list_item, new ArrayList<>());
        rv.setAdapter(adapter);
        mPresenter.getOrder(type, start+"", limit+"");
    }

    @Override
    protected void initView(View view) {
        rv = view.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        error_layout = view.findViewById(R.id.error_layout);
        rfl = view.findViewById(R.id.rfl);
    }

    @Override
    public void initEvents() {
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void OnClickEvents(View v) {

    }

    public void setType(String type) {
        this.type = type;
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
        // Error type 3 is shown whether the failed request was a refresh or a load-more.
        error_layout.setErrorType(3);
    }

    @Override
    public void getOrderList(List<CurOrderBean> list) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
    }

    @Override
    public void getOrderInfo(OrderInfoBean bean) {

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
    public void noData(int statusCode) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // isRefresh tells a first page with no orders (empty state, type 2) from a later page with
        // none (toast only, rows kept).
        if (isRefresh) {
            error_layout.setErrorType(2);
        }else {
            ToastUtils.show(mContext, "没有更多数据", 1);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode ==8963) {
            // autoRefresh plays the header and reaches onRefresh through the listener set in
            // initEvents, so the list restarts from offset 0.
            rfl.autoRefresh();
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh = false;
        // With limit 10, three load-mores after a refresh ask for offsets 10, 20 and 30.
        start += limit;
        mPresenter.getOrder(type, start+"", limit+"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh = true;
        start = 0;
        mPresenter.getOrder(type, start+"", limit+"");
    }
}
