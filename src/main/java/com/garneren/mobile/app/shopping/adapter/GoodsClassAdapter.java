/*
 * Recycler adapter over ShoppingBean.GoodsClass items. The context, row layout id and list are
 * passed unchanged to CommonRecyclerViewAdapter.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.app.shopping.bean.ShoppingBean;

import java.util.List;

public class GoodsClassAdapter extends CommonRecyclerViewAdapter<ShoppingBean.GoodsClass> {

    public GoodsClassAdapter(Context context, int layoutId, List<ShoppingBean.GoodsClass> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, ShoppingBean.GoodsClass goodsClass) {

    }
}
