/*
 * Binds the photo grid. Position 0 shows a camera icon; every other position loads its image file
 * with Glide into a square cell a quarter of the screen wide. A separate list of selected images
 * is filled by setDefaultSelected and selectImages and handed out by getSelectImages.
 */
package com.garneren.mobile.album.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.album.bean.Image;
import com.garneren.mobile.utils.ScreensUitl;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片adapter
 */
public class ImageAdapter extends CommonRecyclerViewAdapter<Image>{

    private onCheckClickLisenter onCheckClickLisenter;
    private boolean isChecked;
    int width=0;
    private List<Image> selectImages = new ArrayList<>();
    /**
     * Selection limit, set by the activity from its MAX_SIZE.
     */
    public int max_xize=9;
    /**
     * The layout size of the first bound view is read once and reused for the camera cell.
     */
    private boolean layoutSizeKnown;
    private int layoutWidth;
    private int layoutHeight;

    public ImageAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
         width = wm.getDefaultDisplay().getWidth();
    }

    public void refreshItem(List<Image> list){
        mDatas=list;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(ViewHolderHelper helper, Image image) {
        int position=helper.getmPosition();
        ImageView simpleDraweeView = (ImageView) helper.getView(R.id.sd_image);
        if(!layoutSizeKnown){
            ViewGroup.LayoutParams layoutParams = simpleDraweeView.getLayoutParams();
            layoutWidth=layoutParams.width;
            layoutHeight=layoutParams.height;
            layoutSizeKnown=true;
        }

        // Position 0 is treated as the camera tile, since the activity keeps a placeholder Image
        // at index 0. That image's path is not read.
        if(position==0){
            simpleDraweeView.setImageResource(R.mipmap.xiangji);
            Glide.with(mContext).load(R.mipmap.xiangji).placeholder(R.mipmap.xiangji).into(simpleDraweeView);
            // A recycled view may still carry the quarter-width size set for a photo. The camera
            // cell is therefore reset to the size first read from the layout.
            ViewGroup.LayoutParams cameraParams = simpleDraweeView.getLayoutParams();
            cameraParams.width=layoutWidth;
            cameraParams.height=layoutHeight;
            simpleDraweeView.setLayoutParams(cameraParams);

        }else {
            Uri uri = Uri.parse("file://" + image.getPath());
            Glide.with(mContext).load(uri).placeholder(R.mipmap.morentupian_wdac).into(simpleDraweeView);
            ViewGroup.LayoutParams params = simpleDraweeView.getLayoutParams();
            // Square cells a quarter of the screen wide, to fit the four-column grid. For example,
            // a 1080-pixel-wide screen gives 270 by 270.
            params.width=ScreensUitl.getScreenWidth(mContext)/4;
            params.height=ScreensUitl.getScreenWidth(mContext)/4;
            simpleDraweeView.setLayoutParams(params);
        }
    }

    /**
     * Adds each non-null entry whose path matches a loaded image, ignoring case. The caller's
     * object is added rather than the matched one, and duplicates are not checked.
     */
    public void setDefaultSelected(List<Image> resultList) {
        for (Image path : resultList) {
            if(path!=null){
                Image image = getImageByPath(path.getPath());
                if (image != null) {
                    selectImages.add(path);
                }
            }
        }
        // Redraws whenever the selection is non-empty, which includes entries added by earlier
        // calls.
        if (selectImages.size() > 0) {
            notifyDataSetChanged();
        }
    }

    private Image getImageByPath(String path) {
        if (mDatas != null && mDatas.size() > 0) {
            for (Image image : mDatas) {
                if (image.getPath().equalsIgnoreCase(path)) {
                    return image;
                }
            }
        }
        return null;
    }

    public void selectImages(Image image, int postion) {
        // contains uses Image.equals, so an equal image is not added twice. The given position is
        // redrawn either way.
        if (!selectImages.contains(image)) {
            selectImages.add(image);
        }
        notifyItemChanged(postion);
    }

    public List<Image> getSelectImages(){
        // Returns the live list, so callers see later selections and can change the list
        // themselves.
        return selectImages;
    }

    public void onCheckClickLisenter(onCheckClickLisenter onCheckClickLisenter){
        this.onCheckClickLisenter=onCheckClickLisenter;
    }

    public interface onCheckClickLisenter {
        void onCheckLisenter(View view, Image image, int position);
    }


}
