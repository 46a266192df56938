/*
 * Feeds a ViewPager one full-screen ImageView per Image and loads it with Glide. A path starting
 * with "http" is loaded as it is; any other path gets the image-server prefix. Pages are built in
 * instantiateItem and removed in destroyItem. The page view itself is the key object, which
 * isViewFromObject relies on. Taps and long presses are passed to the optional listener, and
 * setImages swaps the list and asks the pager to refresh.
 */
package com.garneren.mobile.album.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.garneren.mobile.R;
import com.garneren.mobile.album.bean.Image;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看大图的 ViewPager adapter：每页一张图，http 开头的路径直接加载，其余加图片服务器前缀。
 */
public class AlbumShowPhotoAdapter extends PagerAdapter {

    private Context mContext;
    /**
     * Starts empty rather than null; setImages may still set it to null, and getCount then reports
     * zero pages.
     */
    private List<Image> images = new ArrayList<>();
    private onImageOnclickLisenter onImageOnclickLisenter;

    public AlbumShowPhotoAdapter(Context context) {
        mContext = context;
    }

    public void setImages(List<Image> images) {
        this.images = images;
        notifyDataSetChanged();
    }

    public void setOnImageOnclickLisenter(onImageOnclickLisenter onImageOnclickLisenter) {
        this.onImageOnclickLisenter = onImageOnclickLisenter;
    }

    @Override
    public int getCount() {
        return images == null ? 0 : images.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView imageView = new ImageView(mContext);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Each Image must have a non-null path, because startsWith is called on it. position is
        // final, so the long-press callback reports the page this view was built for.
        String path = images.get(position).getPath();
        Glide.with(mContext)
                .load(path.startsWith("http") ? path : "http://images.example/" + path)
                .placeholder(R.mipmap.morentu_sy)
                .into(imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onImageOnclickLisenter != null) {
                    onImageOnclickLisenter.onClick();
                }
            }
        });
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onImageOnclickLisenter != null) {
                    onImageOnclickLisenter.onLongClick(position);
                }
                // Returning true consumes the long press, so the ordinary click listener does not
                // also fire.
                return true;
            }
        });
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The ImageView is the page key, which matches the identity check in isViewFromObject and
        // the cast in destroyItem.
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public interface onImageOnclickLisenter {
        void onClick();

        void onLongClick(int position);
    }
}
