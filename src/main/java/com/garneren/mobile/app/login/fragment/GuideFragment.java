/*
 * Shows one guide image for the SplashBean passed in its arguments. initView finds the ImageView.
 * initObject then reads the bean and, for type "2" only, loads its image with Glide from a fixed
 * base URL followed by the bean's image path.
 */
package com.garneren.mobile.app.login.fragment;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.base.BaseFragment;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.SplashBean;

public class GuideFragment extends BaseFragment {

    private ImageView iv_guide;

    @Override
    protected int getLayoutResource() {
        return R.layout.list_guide_item;
    }

    @Override
    public void initObject() {
        // The arguments must hold a SplashBean under key "s", as GuidePagerAdapter.getItem sets
        // them. iv_guide must already be bound by initView.
        SplashBean splashBean = (SplashBean) getArguments().getSerializable("s");
        // Any other type leaves the ImageView as the layout defines it.
        if (splashBean.getType().equals("2")) {
            Glide.with((Context) mContext).load("http://media.example/" + splashBean.getImage()).into(iv_guide);
        }
    }

    @Override
    protected void initView(View view) {
        iv_guide = (ImageView) view.findViewById(R.id.iv_guide);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void OnClickEvents(View view) {

    }
}
