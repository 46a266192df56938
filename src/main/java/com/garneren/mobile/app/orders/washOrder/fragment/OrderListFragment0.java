/*
 * Lists orders of one type in pages inside a SmartRefreshLayout: pull-to-refresh reloads from
 * offset 0 and replaces the rows, while load-more advances the offset and appends. Each gesture
 * sets the inherited start and isRefresh, plus loadingMore, before calling the presenter. The
 * reply callbacks read these to decide how to show the page or whether to undo the offset. Tapping
 * a row opens the detail screen, whose OK result triggers a refresh, and deleting drops the row
 * once the server confirms.
 */
package com.garneren.mobile.app.orders.washOrder.fragment;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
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

public class OrderListFragment0 extends BaseFragment<OrderPresenter,OrderModel>  implements OrderContract.View, OnRefreshLoadmoreListener {

    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private OrderListAdapter adapter;
    /**
     * Sent as the first argument of every getOrder call; setType changes it only for requests made
     * later, not for the one initObject already sent.
     */
    public String type="1";
    private List<OrderBean> mList=new ArrayList<>();
    private EmptyLayout error_layout;
    /**
     * Holds the row whose delete request is pending; deleteOk removes this bean, and a second
     * delete tap before the reply replaces it.
     */
    private CurOrderBean deleteBean;
    /**
     * Set only by onLoadmore, so showErrorTip moves start back after a failed load-more but not
     * after a failed refresh.
     */
    private boolean loadingMore;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_order_list;
    }

    @Override
    public void initObject() {
        setMVP();
        adapter=new OrderListAdapter(mContext,R.layout.list_order_list_item,new ArrayList<CurOrderBean>());
        // The adapter is attached before the first request goes out, so getOrderList can use it
        // when that reply arrives.
        rv.setAdapter(adapter);
        mPresenter.getOrder(type, start +"", limit +"");

    }

    @Override
    protected void initView(View v) {
        rv=v.findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        error_layout=v.findViewById(R.id.error_layout);
        rfl=v.findViewById(R.id.rfl);
        //设置 Header 为 经典 样式
        ClassicsHeader classicsHeader=new ClassicsHeader(getActivity());
        classicsHeader.setAccentColorId(R.color.c4caaff);
        rfl.setRefreshHeader(classicsHeader);
        //设置 Footer 为 球脉冲 样式
        BallPulseFooter ballPulseFooter=new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Translate);
        ballPulseFooter.setAnimatingColor(ContextCompat.getColor(mContext, R.color.c4caaff));
        rfl.setRefreshFooter(ballPulseFooter);
    }

    @Override
    public void initEvents() {
        // This registration is what routes the pull gestures on rfl to onRefresh and onLoadmore.
        rfl.setOnRefreshLoadmoreListener(this);
    }

    @Override
    public void OnClickEvents(View v) {

    }

    public void setType(String type){
        this.type=type;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {
        // Both spinners are stopped because the failed request may have come from either gesture.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // Example: with limit 10, a load-more moved start from 10 to 20; on failure start returns
        // to 10, so the next attempt asks for that page again.
        if(loadingMore){ loadingMore=false; start-=limit; }
        error_layout.setErrorType(3);
    }

    @Override
    public void getOrderList(List<CurOrderBean> list) {
        // Cleared on every reply, so the rollback in showErrorTip applies only while a load-more
        // is still waiting.
        loadingMore=false;
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // Set on every reply before the empty check, replacing any earlier error or empty state.
        error_layout.setErrorType(1);
        if(list!=null&&list.size()>0){
            // isRefresh, set by the gesture that sent the request, decides whether the page
            // replaces the rows or is appended to them.
            if(isRefresh) adapter.replaceAll(list);
            else adapter.addAll(list);
            adapter.setItemListener(new OrderListAdapter.ItemListener() {
                @Override
                public void onItemClick(CurOrderBean bean) {
                    // The detail screen gets the id through CacheConfig rather than the Intent;
                    // 8963 is the request code that onActivityResult checks.
                    CacheConfig.getInst().saveOrderId(bean.getId());
                    startActivityForResult(OrderDetialActivity.class,8963);
                }

                @Override
                public void onDeleteClick(CurOrderBean bean) {
                    deleteBean=bean;
                    // The row stays in the list until deleteOk confirms; deleteBean tells that
                    // callback which row to drop.
                    mPresenter.deleteOrder(bean.getId());
                }
            });
        }else {
            // An empty refresh shows the empty view; an empty load-more shows a toast, leaves the
            // rows in place and gives back the page it had claimed.
            if(isRefresh) error_layout.setErrorType(2);
            else { ToastUtils.show(mContext,"没有更多数据", Toast.LENGTH_LONG); start-=limit; }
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
        // Removes the row locally without reloading, so start moves back by one to follow the server list.
        adapter.remove(deleteBean);
        start--;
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
    public void noData(int code){
        // The code argument is not read, and start and loadingMore keep their values; both
        // spinners are stopped whichever gesture started the request.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        if(isRefresh) error_layout.setErrorType(2);
        else ToastUtils.show(mContext,"没有更多数据", Toast.LENGTH_LONG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode== Activity.RESULT_OK){
            switch (requestCode){
                case 8963:
                    // autoRefresh shows the header and calls back into onRefresh, which reloads
                    // from offset 0.
                    rfl.autoRefresh();
                    break;
            }
        }
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        isRefresh=false;
        // start moves before the request: with limit 10, loads send 0, 10, 20. An empty or failed
        // page moves start back, so the next load-more asks for the same offset again.
        start+=limit;
        loadingMore=true;
        mPresenter.getOrder(type, start +"", limit +"");
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        isRefresh=true;
        // Restarting at 0 and clearing loadingMore means a failure of this request leaves start at
        // 0.
        start=0;
        loadingMore=false;
        mPresenter.getOrder(type, start +"", limit +"");
    }
}
