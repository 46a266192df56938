/*
 * Binds each activity to a list row by loading its advert image with Glide, center-cropped and
 * with 10dp rounded corners. The row's ImageView is then resized so the image fills the screen
 * width minus margins while keeping its aspect ratio.
 */
package com.garneren.mobile.app.housekeeper.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.utils.CornersTransform;
import com.garneren.mobile.utils.ScreensUitl;

import java.util.List;

public class ActiveAdapter  extends CommonRecyclerViewAdapter<ActiveBean> {

    public ActiveAdapter(Context context, int layoutId, List<ActiveBean> mData) {
        super(context, layoutId, mData);
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final ActiveBean activeBean) {

        final ImageView ivTarget = helper.getView(R.id.iv_active);
        final String url = "http://images.example/"+activeBean.getAdvertimage();
        // The URL is stored as the view's tag so that the asynchronous callback can tell whether
        // this recycled view still belongs to this item.
        ivTarget.setTag(url);
        Glide.with(mContext).load(url).placeholder(R.mipmap.bannermoren).transform(new CenterCrop(mContext),new CornersTransform(mContext,Dp2Px.Dp2Px(mContext,10))).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // If the row has been rebound to another item since the load began, this stale
                // result is dropped instead of overwriting the newer image.
                if (!url.equals(ivTarget.getTag())) {
                    return;
                }

                int imgWidth = resource.getIntrinsicWidth();
                int imgHeight = resource.getIntrinsicHeight();
                // Full screen width minus 10dp on each side; for example, 1080px at density 3
                // gives 1080-30*2=1020.
                int itemWidth= ScreensUitl.getScreenWidth(mContext)-(Dp2Px.Dp2Px(mContext,10))*2;

                // Keeps the image's aspect ratio, multiplying before dividing to limit integer
                // truncation: a 750x300 image at 1020 wide gets 1020*300/750=408.
                int itemHeight=itemWidth*imgHeight/imgWidth;

                ImageView iv_active=helper.getView(R.id.iv_active);
                ViewGroup.LayoutParams layoutParams = iv_active.getLayoutParams();
                layoutParams.width = itemWidth;
                layoutParams.height = itemHeight;
                // The computed size is applied to the view before the drawable is set on it.
                iv_active.setLayoutParams(layoutParams);
                iv_active.setImageDrawable(resource);



            }
        });

    }
}
