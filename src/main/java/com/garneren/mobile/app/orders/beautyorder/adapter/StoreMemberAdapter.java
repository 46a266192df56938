/*
 * Fills each recycler row with one store member's avatar, loaded by Glide from the bean's headimg
 * URL. Only the image is bound; this adapter does not display the bean's name or isbig values. The
 * image is first center-cropped to fill the view and then given rounded corners, in that order.
 */
package com.garneren.mobile.app.orders.beautyorder.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.beautyorder.bean.StoreMemberBean;
import com.garneren.mobile.utils.CornersTransform;

import java.util.List;

public class StoreMemberAdapter extends CommonRecyclerViewAdapter<StoreMemberBean> {

    public StoreMemberAdapter(Context context, int layoutId, List<StoreMemberBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, StoreMemberBean storeMemberBean) {

        Glide.with(mContext)
                .load(storeMemberBean.getHeadimg())
                .placeholder(R.mipmap.morentupian_wdac)
                .transform(new BitmapTransformation[]{new CenterCrop(mContext),
                        new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 90.0F))})
                .into((ImageView) helper.getView(R.id.sd_image));
    }
}
