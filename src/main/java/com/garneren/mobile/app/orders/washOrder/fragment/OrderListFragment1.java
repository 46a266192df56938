/*
 * Pages through orders of type "2" with pull-to-refresh and load-more, sending the type, an offset
 * and a page size to the presenter and showing replies in an OrderListAdapter. The inherited start
 * offset and isRefresh flag, together with loadingMore, are written by onRefresh, onLoadmore and
 * paySuccessed before each request. getOrderList and showErrorTip read them when the reply
 * arrives. Row taps open the order detail, and a RESULT_OK return pulls a fresh first page. Delete
 * taps wait for deleteOk before removing the row.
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
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.contract.OrderContract;
import com.garneren.mobile.app.orders.washOrder.model.OrderModel;
import com.garneren.mobile.app.orders.washOrder.presenter.OrderPresenter;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.view.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Order list for type "2". It matches the type "1" list except for the event-driven reload.
 */
public class OrderListFragment1 extends BaseFragment<OrderPresenter,OrderModel> implements OrderContract.View,OnRefreshLoadmoreListener {

    private SmartRefreshLayout rfl;
    private RecyclerView rv;
    private OrderListAdapter adapter;
    /**
     * First argument of every getOrder call; setType affects only requests sent after it.
     */
    public String type="2";
    private EmptyLayout error_layout;
    /**
     * Remembers which row a delete was sent for, since deleteOk receives no id; a later delete tap
     * overwrites it.
     */
    private CurOrderBean deleteBean;
    /**
     * Marks a load-more that is waiting for its reply; only then does a failure move start back by
     * one page.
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
        rv.setAdapter(adapter);
        mPresenter.getOrder(type, start +"", limit +"");

    }

    @Override
    protected void initView(View v) {
        rv=(RecyclerView) v.findViewById(R.id.rv);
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
        // Routes the pull gestures of rfl to onRefresh and onLoadmore.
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
        // The error state is shown before the spinners stop; both spinners are stopped because
        // either gesture may have sent the failed request.
        error_layout.setErrorType(3);
        rfl.finishRefresh();
        rfl.finishLoadmore();
        // Example: with limit 10, a load-more took start from 20 to 30 and failed; start goes back
        // to 20, so the next load-more retries that page.
        if(loadingMore){ loadingMore=false; start-=limit; }
    }

    @Override
    public void getOrderList(List<CurOrderBean> list) {
        // Cleared on every reply, so a later error cannot roll start back for a page that already
        // arrived.
        loadingMore=false;
        rfl.finishRefresh();
        rfl.finishLoadmore();
        error_layout.setErrorType(1);
        if(list!=null&&list.size()>0){
            // isRefresh decides between replacing all rows and appending this page.
            if(isRefresh) adapter.replaceAll(list);
            else adapter.addAll(list);
            adapter.setItemListener(new OrderListAdapter.ItemListener() {
                @Override
                public void onItemClick(CurOrderBean bean) {
                    // The detail screen gets the id through CacheConfig rather than the Intent;
                    // 8963 comes back in onActivityResult.
                    CacheConfig.getInst().saveOrderId(bean.getId());
                    startActivityForResult(OrderDetialActivity.class,8963);
                }

                @Override
                public void onDeleteClick(CurOrderBean bean) {
                    deleteBean=bean;
                    // The row is removed only in deleteOk, after the server confirms the delete.
                    mPresenter.deleteOrder(bean.getId());
                }
            });
        }else {
            // An empty refresh shows empty view type 2; an empty load-more shows a toast and gives
            // back the page it had claimed.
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
        adapter.remove(deleteBean);
        // The server list now holds one row fewer, so the next load-more offset drops by one; for
        // example, start 20 becomes 19.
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
        // code is not read; start and loadingMore keep their values.
        rfl.finishRefresh();
        rfl.finishLoadmore();
        if(isRefresh) error_layout.setErrorType(2);
        else ToastUtils.show(mContext,"没有更多数据", Toast.LENGTH_LONG);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        // Makes getOrderList append rather than replace.
        isRefresh=false;
        // With limit 10, successive load-mores send start 10, 20, 30; an empty or failed page
        // moves start back.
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

    /**
     * Runs on the main thread for each EventMsg posted while this fragment is registered with
     * EventBus; any other code or message is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void paySuccessed(EventMsg msg){
        if(msg.code==37){
            if(msg.msg.equals(EventMsg.MSG_SOUCCESS)){
                // Reloads from offset 0 and replaces every row, like a refresh.
                isRefresh=true;
                // loadingMore and the spinners are left as they are; only the offset and the
                // replace mode are reset.
                start=0;
                mPresenter.getOrder(type, start +"", limit +"");
            }
        }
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
