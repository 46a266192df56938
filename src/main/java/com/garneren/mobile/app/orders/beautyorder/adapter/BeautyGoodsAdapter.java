/*
 * Binds each BeautyGoodsBean in a recycler list to one row. The goods image is loaded
 * asynchronously with Glide from a fixed host prefix joined to the bean's image path. The name,
 * description and price go into three text views. The adapter base class inflates layoutId and
 * calls convert once for each bound row.
 */
package com.garneren.mobile.app.orders.beautyorder.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.beautyorder.bean.BeautyGoodsBean;

import java.util.List;

public class BeautyGoodsAdapter extends CommonRecyclerViewAdapter<BeautyGoodsBean> {

    public BeautyGoodsAdapter(Context context, int layoutId, List<BeautyGoodsBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, BeautyGoodsBean bean) {


        // iv_goods must exist in the layout passed as layoutId, because getView looks it up inside
        // the current row.
        ImageView iv_goods = helper.getView(R.id.iv_goods);

        // The bean's image value is appended directly to the prefix, so it must be a relative
        // path; the placeholder shows while the load is in progress.
        Glide.with(mContext)
                .load("http://app.example/" +bean.getImage())
                .placeholder(R.mipmap.morentu_sy)
                .into(iv_goods);

        helper.setText(R.id.tv_goods_name,bean.getName());
        helper.setText(R.id.tv_goods_desc,bean.getDesc());
        helper.setText(R.id.tv_goods_price,bean.getMoney());
    }


}
