/*
 * Fills each row of a check list with an order's number, its date value from getCd and its amount.
 * All rows use the item_check_list layout, and each row's text is set straight from the bean with
 * no formatting.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.CheckListBean;

import java.util.List;

public class ChcekListAdapter extends CommonRecyclerViewAdapter<CheckListBean> {

    public ChcekListAdapter(Context context, List<CheckListBean> mdatas) {
        super(context, R.layout.item_check_list, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CheckListBean item) {
        TextView tv_order_id = (TextView) helper.getView(R.id.tv_order_id);
        TextView tv_order_date = (TextView) helper.getView(R.id.tv_order_date);
        TextView tv_money = (TextView) helper.getView(R.id.tv_money);

        tv_order_id.setText(item.getOrdersn());
        tv_order_date.setText(item.getCd());
        // The money value goes to the view as returned by the bean, with no currency sign or
        // rounding added.
        tv_money.setText(item.getMoney());

    }
}
