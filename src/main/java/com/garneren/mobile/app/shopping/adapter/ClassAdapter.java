/*
 * Binds a goods category to a row: its name goes into tv_name and its icon into iv_icon through
 * Glide, with a placeholder while the icon loads.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.bean.GoodsClassBean;
import com.garneren.mobile.utils.CornersTransform;

import java.util.List;

public class ClassAdapter extends CommonRecyclerViewAdapter<GoodsClassBean> {
    public ClassAdapter(Context context, int layoutId, List<GoodsClassBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, GoodsClassBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        // The icon is first cropped to fill the view and then given 4dp corners, converted to
        // pixels for this device. Because the corners are applied after the crop, they follow the
        // visible edges.
        Glide.with(mContext).load(bean.getIcon()).placeholder(R.mipmap.morentu_sy)
                .transform(new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 4.0F)))
                .into((ImageView) helper.getView(R.id.iv_icon));
    }
}
