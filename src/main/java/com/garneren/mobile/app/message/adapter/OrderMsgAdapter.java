/*
 * Adapts a list of OrderMsgBean to rows of the given layout through CommonRecyclerViewAdapter. Its
 * convert sets no view, so each row shows the layout as inflated.
 */
package com.garneren.mobile.app.message.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.app.message.bean.OrderMsgBean;

import java.util.List;

/**
 * Desc:订单消息
 */
public class OrderMsgAdapter extends CommonRecyclerViewAdapter<OrderMsgBean> {
    public OrderMsgAdapter(Context context, int layoutId, List<OrderMsgBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, OrderMsgBean orderMsgBean) {

    }
}
