/*
 * Loads order-step photos into grid cells with Glide and labels each cell with a count set from
 * outside. Full http paths are loaded as given and other paths are loaded from the image host.
 * OrderProcessAdapter calls setListSize with the total number of images before replaceAll, so the
 * "+N" badge shows how many images the step has even though only one is bound.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.album.bean.Image;

import java.util.List;

public class OrderProcessImageAdapter extends CommonRecyclerViewAdapter<Image> {

    public OrderProcessImageAdapter(Context context, int layoutId, List<Image> mdatas) {
        super(context, layoutId, mdatas);
    }

    /**
     * Starts at 0, so cells bound before setListSize is called show "+0".
     */
    private int size = 0;
    public void setListSize(int size) {
        this.size = size;
    }

    @Override
    protected void convert(ViewHolderHelper helper, Image image) {
        if (image.getPath().startsWith("http")) {
            Glide.with(mContext).load(image.getPath()).
                    placeholder(R.mipmap.morentu_sy).
                    into((ImageView) helper.getView(R.id.iv_car));
        } else {
            // relative paths are served from the image host
            Glide.with(mContext).
                    load("http://images.example/" + image.getPath()).
                    placeholder(R.mipmap.morentu_sy).
                    into((ImageView) helper.getView(R.id.iv_car));
        }
        TextView view = (TextView) helper.getView(R.id.tv_number);
        view.setVisibility(View.VISIBLE);
        // Every bound cell shows the same total, not its own index.
        view.setText("+" + size);

        // The spacer shows only for positions 3 and up, that is from the fourth cell onward.
        helper.getView(R.id.v_space).setVisibility(helper.getmPosition() > 2 ? View.VISIBLE : View.GONE);
    }
}
