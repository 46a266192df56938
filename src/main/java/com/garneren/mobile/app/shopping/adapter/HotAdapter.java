/*
 * Binds a GoodsBean to a row of the given layout, used for the hot goods list. Glide loads the
 * head picture with a placeholder, and the name and score go into the name and price text views.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.bean.GoodsBean;

import java.util.List;

public class HotAdapter extends CommonRecyclerViewAdapter<GoodsBean> {
    public HotAdapter(Context context, int layoutId, List<GoodsBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, GoodsBean goods) {
        ImageView iv_goods = (ImageView) helper.getView(R.id.iv_goods);
        Glide.with(mContext).load(goods.getHeadpic()).placeholder(R.mipmap.morentu_sy).into(iv_goods);
        helper.setText(R.id.tv_goods_name, goods.getName());
        helper.setText(R.id.tv_goods_price, goods.getScore());
    }
}
