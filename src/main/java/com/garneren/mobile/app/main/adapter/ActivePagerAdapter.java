/*
 * Pages a home-screen carousel of events. Each page inflates an item layout and loads the event's
 * advert image with the image-server prefix. Tapping a page stores the event id and the event
 * image in CacheConfig, then starts ActiveDetailActivity with no extras, so the id is passed only
 * through the cache.
 */
package com.garneren.mobile.app.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.activity.ActiveDetailActivity;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.utils.CacheConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页活动轮播：点击缓存活动 id 与图片后打开活动详情
 */
public class ActivePagerAdapter extends PagerAdapter {
    private Context mContext;
    /**
     * The constructor copies the given list, so later changes to the caller's list do not change
     * the page count; a null list gives zero pages.
     */
    private List<ActiveBean> actives = new ArrayList<>();

    public ActivePagerAdapter(Context context, List<ActiveBean> list) {
        mContext = context;
        if (list != null) {
            actives.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return actives.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ActiveBean bean = actives.get(position);
        View view = View.inflate(mContext, R.layout.view_active_pager_item, null);
        ImageView iv_active = (ImageView) view.findViewById(R.id.iv_active);
        // The carousel shows getAdvertimage, while a tap stores getImage; these are two separate
        // fields.
        Glide.with(mContext)
                .load("http://images.example/" + bean.getAdvertimage())
                .placeholder(R.mipmap.bannermoren)
                .into(iv_active);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both values are saved before startActivity, so they are already in the cache
                // when the detail screen is launched.
                CacheConfig.getInst().saveActiveId(bean.getId());
                CacheConfig.getInst().saveImg(bean.getImage());
                mContext.startActivity(new Intent(mContext, ActiveDetailActivity.class));
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
