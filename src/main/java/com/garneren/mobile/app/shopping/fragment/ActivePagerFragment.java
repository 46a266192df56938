/*
 * Shows one activity as a tappable banner page. The owner passes the activity with setImage before
 * the fragment builds its view; initObject then loads the activity's image with Glide, showing a
 * placeholder while it loads. A tap stores the activity's id and image in the CacheConfig
 * singleton and then opens ActiveDetailActivity, so the details are handed over through that cache
 * rather than intent extras.
 */
package com.garneren.mobile.app.shopping.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.base.BaseFragment;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.utils.CacheConfig;

public class ActivePagerFragment extends BaseFragment {

    private ImageView iv_banner;
    private ActiveBean mActive = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_bannerpager_item;
    }

    @Override
    public void initObject() {
        if (mActive != null) {
            // The image path from the bean is appended to a fixed base address, and bannermoren is
            // shown until the download finishes.
            Glide.with((Context) mContext).load("http://api.example/" + mActive.getImage()).placeholder(R.mipmap.bannermoren).into(iv_banner);
        }
    }

    @Override
    protected void initView(View v) {
        iv_banner = v.findViewById(R.id.iv_banner);
    }

    @Override
    public void initEvents() {
        iv_banner.setOnClickListener(this);
    }

    @Override
    public void OnClickEvents(View v) {
        // Does nothing when no activity was set, so a page without data ignores taps.
        if (v == iv_banner && mActive != null) {
            // Both values are saved before startActivity, so they are already in the cache when
            // the detail screen starts.
            CacheConfig.getInst().saveActiveId(mActive.getId());
            CacheConfig.getInst().saveImg(mActive.getImage());
            startActivity(ActiveDetailActivity.class);
        }
    }


    public void setImage(ActiveBean active) {
        // Null is allowed and leaves the page blank and ignoring taps; the value is read again
        // only on the next initObject or tap.
        mActive = active == null ? null : active;
    }
}
