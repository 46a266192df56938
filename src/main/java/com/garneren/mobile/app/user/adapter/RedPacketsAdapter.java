/*
 * Shows red-packet beans as list rows. The CommonRecyclerViewAdapter base keeps the context,
 * layout id and list given here. convert fills one row's views from one bean: its name, amount,
 * validity span and a label chosen by its type.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.RedPacketsBean;

import java.util.List;

public class RedPacketsAdapter extends CommonRecyclerViewAdapter<RedPacketsBean> {

    public RedPacketsAdapter(Context context, int layoutId, List<RedPacketsBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    /**
     * The base adapter passes the row's ViewHolderHelper and its bean; each value is set on a view
     * by its id.
     */
    @Override
    protected void convert(ViewHolderHelper helper, RedPacketsBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_money, bean.getMoney());
        // Each hyphen in start and end turns into a dot, and one hyphen then joins the two, so
        // "Y-M-D" and "Y-M-D" show as "Y.M.D-Y.M.D". Both values must be non-null, or replace
        // throws.
        helper.setText(R.id.tv_cd, bean.getStart().replace("-", ".") + "-" + bean.getEnd().replace("-", "."));

        // Only types 0, 1 and 2 write tv_type: a general packet, car-wash orders only, or beauty
        // orders only. Any other value leaves the view's text as it was.
        if (bean.getType() == 0) {
            helper.setText(R.id.tv_type, "【通用红包】");
        } else if (bean.getType() == 1) {
            helper.setText(R.id.tv_type, "限【洗车】订单使用");
        } else if (bean.getType() == 2) {
            helper.setText(R.id.tv_type, "限【美容】订单使用");
        }
    }
}
