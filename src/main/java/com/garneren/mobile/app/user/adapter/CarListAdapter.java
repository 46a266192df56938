/*
 * Binds a user's cars into rows showing brand, plate number, colour and brand logo, with delete
 * and edit buttons. The buttons pass the car at the row's position to an OnCarClickListener. With
 * no listener set, taps do nothing.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.Carbean;
import com.garneren.mobile.utils.CornersTransform;

import java.util.List;

public class CarListAdapter extends CommonRecyclerViewAdapter<Carbean> {
    private OnCarClickListener onCarClickListener;

    public void setOnCarClickListener(OnCarClickListener onCarClickListener) {
        this.onCarClickListener = onCarClickListener;
    }

    public CarListAdapter(Context context, int layoutId, List<Carbean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final Carbean bean) {
        // The empty check reads getBrand(), but the text shows getCarbrand_name(). The brand name
        // is appended only when the brand field is non-empty.
        helper.setText(R.id.tv_carbrand,TextUtils.isEmpty(bean.getBrand()) ? "车辆品牌：未填写" :  "车辆品牌：" + bean.getCarbrand_name());
        helper.setText(R.id.tv_carid, "车牌号：" + bean.getCarnumber());
        helper.setText(R.id.tv_carcolor, TextUtils.isEmpty(bean.getColor()) ? "车身颜色：未填写" : "车身颜色：" + bean.getColor());

        // The logo URL is the fixed host prefix plus getCarbrand_logo(). The same default image
        // serves while loading and on error, and the logo is center-cropped and then rounded with
        // a 4 dp corner radius.
        Glide.with(mContext)
                .load("http://img.example/" + bean.getCarbrand_logo())
                .placeholder(R.mipmap.morentu_sy)
                .error(R.mipmap.morentu_sy)
                .transform(new CenterCrop(mContext), new CornersTransform(mContext, Dp2Px.Dp2Px(mContext, 4)))
                .into(((ImageView) helper.getView(R.id.iv_car)));

        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCarClickListener != null) {
                    // The item is looked up from mDatas by the holder's position at tap time
                    // rather than from the bound bean, so the callback gets whatever sits at that
                    // index when the tap happens.
                    onCarClickListener.delete(mDatas.get(helper.getmPosition()));
                }
            }
        });
        helper.getView(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCarClickListener != null) {
                    onCarClickListener.edit(mDatas.get(helper.getmPosition()));
                }
            }
        });
    }

    public interface OnCarClickListener {
        void delete(Carbean bean);

        void edit(Carbean bean);
    }
}
