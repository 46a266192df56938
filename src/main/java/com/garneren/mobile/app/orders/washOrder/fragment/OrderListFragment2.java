/*
 * Shows a paged list of orders of the kind held in type, and lets the user open or delete an
 * order. Pull-to-refresh calls onRefresh and load-more calls onLoadmore; each sets the start
 * offset and asks OrderPresenter.getOrder for one page. The presenter answers through
 * getOrderList, noData or showErrorTip, which stop the header and footer animations and settle the
 * offset. start, limit and isRefresh come from the base fragment and tell each reply whether to
 * replace the list or append to it. A tap opens OrderDetialActivity for a result, and a delete
 * reloads the list from offset 0.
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
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.CurOrderBean;
import com.garneren.mobile.app.orders.washOrder.activity.OrderDetialActivity;
import com.garneren.mobile.app.orders.washOrder.adapter.OrderListAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.AddOrderReultBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class OrderListFragment2 extends BaseFragment<OrderPresenter, OrderModel> implements
        OrderContract.View, OnRefreshLoadmoreListener {

    /**
     * Order kind sent with every getOrder call; setType must run before initObject for the first
     * page to use it.
     */
    public String type = "0";
    private SmartRefreshLayout rfl;
    private EmptyLayout error_layout;
    private RecyclerView rv;
    private List<OrderBean> mList = new ArrayList<>();
    private OrderListAdapter adapter;
    private CurOrderBean deleteBean;
    /**
     * True only between onLoadmore and its reply, so showErrorTip knows whether start was advanced
     * and must be wound back.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initObject() {
        // rv is assigned in initView, so that must have run already; the first page is fetched at
        // whatever start and limit the base fragment holds.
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

        ClassicsHeader classicsHeader = new ClassicsHeader(getActivity());
        classicsHeader.setAccentColorId(R.color.c4caaff);
        rfl.setRefreshHeader(classicsHeader);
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
        // A failed load-more undoes its step: with limit 10, onLoadmore moved start from 0 to 10,
        // and this puts it back to 0 so the next load-more asks for the same page again; a failed
        // refresh leaves start at 0.
        if (loadingMore) {
            loadingMore = false;
            start -= limit;
        }
        error_layout.setErrorType(3);
    }

    @Override
    public void getOrderList(List<CurOrderBean> list) {
        rfl.finishRefresh();
        rfl.finishLoadmore();
        loadingMore = false;
        // Error type 1 is set on every reply, empty or not, before the list is looked at.
        error_layout.setErrorType(1);
        if(list!=null&&list.size()>0){
            // isRefresh, set by onRefresh or onLoadmore, picks replace for the first page and
            // append for later ones.
            if (isRefresh) {
                adapter.replaceAll(list);
            }else {
                adapter.addAll(list);
            }
            // The listener is set anew on each non-empty reply, replacing the one set before.
            adapter.setItemListener(new OrderListAdapter.ItemListener() {
                @Override
                public void onItemClick(CurOrderBean item) {
                    CacheConfig.getInst().saveOrderId(item.getId());
                    // 8963 is the request code onActivityResult checks before refreshing.
                    startActivityForResult(OrderDetialActivity.class, 8963);
                }

                @Override
                public void onDeleteClick(CurOrderBean item) {
                    // Only the latest item is held; deleteOk reloads the list instead of removing it.
                    deleteBean = item;
                    mPresenter.deleteOrder(item.getId());
                }
            });
        }else {
            // An empty reply shows this toast whether refreshing or loading more; a load-more
            // gives back the page it had claimed.
            ToastUtils.show(mContext, "没有更多数据", 1);
            if (!isRefresh) start -= limit;
        }
    }

    @Override
    public void getOrderInfo(OrderInfoBean list) {

    }

    @Override
    public void cancelOk() {

    }

    @Override
    public void deleteOk() {
        // The list is read again from offset 0, so it drops whichever tapped order the server
        // removed, in whatever order the replies come, and the offset follows the shorter list.
        onRefresh(rfl);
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
        loadingMore = false;
        // No data on a refresh shows the empty state (type 2); on a load-more the shown rows stay
        // and start steps back by limit, for example from 20 to 10.
        if (isRefresh) {
            error_layout.setErrorType(2);
        }else {
            ToastUtils.show(mContext, "没有更多数据", 1);
            start -= limit;
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Advances by one page before asking: with start 10 and limit 10 the request is for offset
        // 20; the reply handlers undo this if that page fails or comes back empty.
        isRefresh = false;
        start += limit;
        loadingMore = true;
        mPresenter.getOrder(type, start+"", limit+"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Starting again at offset 0 and clearing loadingMore means a later failure leaves start
        // at 0; the reply then replaces the whole list.
        isRefresh = true;
        start = 0;
        loadingMore = false;
        mPresenter.getOrder(type, start+"", limit+"");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An order changed in the detail opened in onItemClick (8963) reloads the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 8963) {
            rfl.autoRefresh();
        }
    }
}
