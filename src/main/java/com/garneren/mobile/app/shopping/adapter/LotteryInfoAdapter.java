/*
 * Recycler adapter over PrizeMemberBean items. The context, row layout id and list are passed
 * unchanged to CommonRecyclerViewAdapter.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.app.shopping.bean.PrizeMemberBean;

import java.util.List;

public class LotteryInfoAdapter extends CommonRecyclerViewAdapter<PrizeMemberBean> {
    public LotteryInfoAdapter(Context context, int layoutId, List<PrizeMemberBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, PrizeMemberBean prizeMemberBean) {

    }
}
