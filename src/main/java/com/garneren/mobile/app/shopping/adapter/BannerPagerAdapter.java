/*
 * Shows banners as an image pager that seems to scroll without end. Once at least one banner
 * exists, it reports Integer.MAX_VALUE pages and maps each page position back to a banner by
 * taking the position modulo the banner count. Tapping an image with a non-empty link opens that
 * link through a VIEW intent. Otherwise the banner's id and image are saved in CacheConfig and
 * ActiveDetailActivity is started. The constructor copies the given list into its own list, so a
 * null or empty argument leaves no banners.
 */
package com.garneren.mobile.app.shopping.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.shopping.bean.BannerBean;
import com.garneren.mobile.utils.CacheConfig;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<BannerBean> banners = new ArrayList<>();
    private List<View> imageViews = new ArrayList<>();
    private Context mContext;

    public BannerPagerAdapter(Context context, List<BannerBean> actives) {
        mContext = context;
        if (actives != null && actives.size() > 0) {
            banners.addAll(actives);
        }
    }

    @Override
    public int getCount() {
        // Endless paging once there is at least one banner
        return (banners != null && banners.size() > 0) ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // With 3 banners, page 7 shows banner 7 % 3 = 1, and the click listener below uses the
        // same index.
        final int finalPosition = position % banners.size();
        View view = View.inflate(mContext, R.layout.fragment_shopping_bannerpager_item, null);
        SimpleDraweeView iv_banner = (SimpleDraweeView) view.findViewById(R.id.iv_banner);
        iv_banner.setImageURI(Uri.parse("http://images.example/" + banners.get(finalPosition).getImage()));
        container.addView(view);
        // imageViews holds the pages that currently exist; destroyItem removes each page from it
        // again.
        imageViews.add(view);
        iv_banner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(banners.get(finalPosition).getLink())) {

                    LogUtil.showLog("TAG", "--->bapo=>" + banners.get(finalPosition).getLink());

                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(banners.get(finalPosition).getLink());
                    intent.setData(content_url);
                    mContext.startActivity(intent);
                } else {
                    // The detail screen is given its data through CacheConfig, not through extras
                    // on the intent.
                    CacheConfig.getInst().saveActiveId(banners.get(finalPosition).getId());
                    CacheConfig.getInst().saveImg(banners.get(finalPosition).getImage());
                    Intent intent = new Intent(mContext, ActiveDetailActivity.class);
                    mContext.startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        imageViews.remove(object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key object is its own view, as returned by instantiateItem.
        return view == object;
    }
}
