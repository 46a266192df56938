/*
 * Binds point-record rows in one of three layouts chosen by the public type field, which the
 * caller sets before the list is drawn. Each layout fills date, title, amount and status text from
 * the IOrderBean.ItemBean string codes. Any other type value binds nothing.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.IOrderBean;

import java.util.List;

public class IntegralAdapter extends CommonRecyclerViewAdapter<IOrderBean.ItemBean> {

    /**
     * 0 is point history, 1 is exchanged goods with a two-step status, and 2 is goods with a
     * three-step status and a hidden amount.
     */
    public int type = 0;

    public IntegralAdapter(Context context, int layoutId, List<IOrderBean.ItemBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, IOrderBean.ItemBean bean) {
        TextView tv_money = helper.getView(R.id.tv_money);

        if (type == 0) {
            helper.setText(R.id.tv_date, bean.getCd());
            tv_money.setText(bean.getScore());
            helper.getView(R.id.tv_examine).setVisibility(View.INVISIBLE);
            // Record type "1" counts as a gain: score "20" shows "+20" in c4caaff. Any other type
            // shows "-20" in cf61c1c. The earlier setText of the bare score is always overwritten
            // by this line.
            tv_money.setTextColor(ContextCompat.getColor(mContext, bean.getType().equals("1") ? R.color.c4caaff : R.color.cf61c1c));
            tv_money.setText(bean.getType().equals("1") ? "+" + bean.getScore() : "-" + bean.getScore());
            // Only types "1", "2" and "3" set a title; other codes keep the title text the row
            // already had.
            if (bean.getType().equals("1")) {
                helper.setText(R.id.tv_title, "获得积分");
            } else if (bean.getType().equals("2")) {
                helper.setText(R.id.tv_title, "商城积分兑换");
            } else if (bean.getType().equals("3")) {
                helper.setText(R.id.tv_title, "积分抽奖");
            }

        } else if (type == 1) {
            // Exchanged goods always show a minus amount in the deduction colour. Only status "0"
            // or "1" sets the status text.
            helper.getView(R.id.tv_examine).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date, bean.getCd());
            helper.setText(R.id.tv_title, bean.getGoodsname());
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.cf61c1c));
            tv_money.setText("-" + bean.getScore());
            if (bean.getStatus().equals("0")) {
                helper.setText(R.id.tv_examine, "审核中");
            } else if (bean.getStatus().equals("1")) {
                helper.setText(R.id.tv_examine, "已发货");
            }

        } else if (type == 2) {
            helper.getView(R.id.tv_examine).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_date, bean.getCd());
            helper.setText(R.id.tv_title, bean.getGoods_name());
            // The amount is hidden but still filled in. Statuses "0", "1" and "2" each map to
            // their own status text, and other codes leave the text as it was.
            tv_money.setVisibility(View.INVISIBLE);
            tv_money.setTextColor(ContextCompat.getColor(mContext, R.color.cf61c1c));
            tv_money.setText("-" + bean.getScore());

            if (bean.getStatus().equals("0")) {
                helper.setText(R.id.tv_examine, "待确认");
            } else if (bean.getStatus().equals("1")) {
                helper.setText(R.id.tv_examine, "待审核");
            } else if (bean.getStatus().equals("2")) {
                helper.setText(R.id.tv_examine, "已发放");
            }

        }


    }
}
