/*
 * Shows one banner as a page, using the same item layout as ActivePagerFragment with a drawee view
 * as the image. The banner must be set through setImage before initObject runs, because that is
 * the only place the image URI is set. A tap shows the banner's name in a long toast and opens
 * nothing.
 */
package com.garneren.mobile.app.shopping.fragment;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.base.BaseFragment;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.shopping.bean.BannerBean;

public class BannerPagerFragment extends BaseFragment {

    private SimpleDraweeView iv_banner;
    private BannerBean mBanner = null;

    @Override
    protected int getLayoutResource() {
        return R.layout.fragment_shopping_bannerpager_item;
    }

    @Override
    public void initObject() {
        if (mBanner != null) {
            // The image path is appended to a fixed base address and parsed into a Uri, so a null
            // image path still yields a Uri that ends with "null".
            iv_banner.setImageURI(Uri.parse("http://api.example/" + mBanner.getImage()));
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
        // Taps before a banner is set are ignored.
        if (v == iv_banner) {
            if (mBanner != null) {
                ToastUtils.show(mContext, mBanner.getName(), Toast.LENGTH_LONG);
            }
        }
    }


    /**
     * Null is allowed and leaves the page empty; the new value is only used by a later initObject
     * or tap.
     */
    public void setImage(BannerBean banner) {
        mBanner = banner == null ? null : banner;
    }
}
