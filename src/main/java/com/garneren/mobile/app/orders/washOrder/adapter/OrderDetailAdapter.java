/*
 * Shows the order detail list, in which only position 0 is drawn as the order progress box with a
 * nested step list. getItemViewType returns the position itself, and getLayoutId maps only type 0
 * to a layout, so other positions get layout id 0. A single OrderProcessAdapter is created in the
 * constructor and reused on every bind. bindProcessView may add a pending next-step entry to the
 * bean's own order log before it hands that log to the nested adapter.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.MultiItemRecycleViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.OrderInfoBean;
import com.garneren.mobile.app.orders.washOrder.bean.OrderProcessBean;

import java.util.ArrayList;
import java.util.List;

public class OrderDetailAdapter extends MultiItemRecycleViewAdapter<OrderInfoBean>{
    public static final int ORDER_DETAIL_REQUEST_CODE = 8963;
    private OrderProcessAdapter processAdapter;

    public OrderDetailAdapter(Context context, List<OrderInfoBean> mdatas) {
        super(context, mdatas);
        // Created once and shared, so each bind of the progress box replaces this adapter's rows
        // rather than building a new adapter.
        processAdapter = new OrderProcessAdapter(mContext, R.layout.list_order_process_item, new ArrayList<OrderProcessBean>());
    }

    @Override
    public int getLayoutId(int type) {
        switch (type) {
            case 0:
                return R.layout.view_order_process_box;
            default:
                break;
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position, OrderInfoBean orderInfoBean) {
        // The view type equals the position, so only the item at position 0 takes the type 0
        // branches in getLayoutId and convert.
        return position;
    }

    @Override
    protected void convert(ViewHolderHelper helper, OrderInfoBean bean) {
        if(helper.getItemViewType() == 0){
            bindProcessView(helper, bean);
        }
        // Stores the row's position as the item view's tag.
        helper.getConvertView().setTag(helper.getmPosition());
    }

    private void bindProcessView(ViewHolderHelper helper, OrderInfoBean bean) {
        RecyclerView rv = (RecyclerView) helper.getView(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        if(processAdapter != null) {
            rv.setAdapter(processAdapter);
            // This is the bean's own list, so the entry added below stays in the bean across
            // binds.
            List<OrderProcessBean> orderlog = bean.getOrderlog();
            //未取消、未完成的订单显示下一个状态(只加一次)
            if(orderlog.size() < 11 && bean.getIscancel() != 1 && bean.getStatus() < 11
                    && (orderlog.isEmpty() || orderlog.get(0).getCd() != null)){
                // The new entry has no cd. That makes OrderProcessAdapter draw it as a pending
                // step, and it also makes the get(0).getCd() test fail on later binds, so the
                // entry is added only once. Example: a bean with status 5, not cancelled, whose
                // log starts with a dated entry gets a status 6 entry inserted at index 0.
                OrderProcessBean b = new OrderProcessBean();
                b.setStatus(bean.getStatus() + 1);
                // getTitle reads processAdapter's current row count for status 11. That count
                // still comes from the previous bind here, or is 0 on the first bind, because
                // replaceAll runs afterwards.
                b.setTitle(processAdapter.getTitle(bean.getStatus() + 1, bean.getOrdertype()));
                orderlog.add(0, b);
            }
            processAdapter.replaceAll(bean.getOrderlog());
        }
    }
}
