/*
 * Binds AABean items to a row that holds two boxes, an article box and an activity box, and shows
 * at most one of them per item. For articles it loads the cover through Fresco and wires a like
 * button. The button flips the like flag and count of the list item in mDatas, refreshes the row
 * and posts a click event on the default EventBus. For activities it loads the image with Glide,
 * crops it and rounds its corners, then sizes the ImageView to the screen width minus margins
 * while keeping the image's aspect ratio. The bean is also stored as a keyed tag on the row, so a
 * late Glide result can be matched to the item the row still shows.
 */
package com.garneren.mobile.app.community.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.Dp2Px;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.AABean;
import com.garneren.mobile.utils.CornersTransform;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.ScreensUitl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章的Adapter
 *
 */

public class AAAdapter extends CommonRecyclerViewAdapter<AABean> {


    public AAAdapter(Context context, int layoutId, List<AABean> mdatas) {
        super(context, layoutId, mdatas);
    }
    /**
     * Called by the base adapter on each bind. Rows are recycled, so visibility, texts and
     * listeners are set again here, and every branch sets both boxes.
     */
    @Override
    protected void convert(final ViewHolderHelper helper, final AABean bean) {
        // The plain tag holds the adapter position. The keyed tag holds the bean, which the Glide
        // callback below compares by identity.
        helper.getConvertView().setTag(helper.getmPosition());
        helper.getConvertView().setTag(R.id.iv_active, bean);
        LogUtil.showLog("TAG","convert-->"+bean.getTitle());
        LinearLayout ll_articlebox=(LinearLayout) helper.getView(R.id.ll_articlebox);
        LinearLayout ll_activebox=(LinearLayout) helper.getView(R.id.ll_activebox);
        // A row shows as an article when both the cover picture and the category id are present,
        // otherwise as an activity when a start value is present. If neither holds, both boxes
        // are hidden.
        if(!TextUtils.isEmpty(bean.getCommunitypic())&&!TextUtils.isEmpty(bean.getArticleclass_id())){
            ll_articlebox.setVisibility(View.VISIBLE);
            ll_activebox.setVisibility(View.GONE);
            helper.setText(R.id.tv_title,bean.getTitle());
            helper.setText(R.id.tv_desc,bean.getDesc());
            // Concatenating with an empty string turns the numeric praise count into a String for
            // setText.
            helper.setText(R.id.tv_parse,""+bean.getPraise());
            final ImageView iv_parse= (ImageView) helper.getView(R.id.iv_parse);
            SimpleDraweeView  iv= (SimpleDraweeView) helper.getView(R.id.iv);
            iv.setImageURI(Uri.parse("http://files.example/"+bean.getCommunitypic()));
            // A like flag of 1 shows the pressed icon, and any other value shows the plain one.
            iv_parse.setBackground(bean.getIspraise()==1?ContextCompat.getDrawable(mContext,R.mipmap.icon_dianzan_gj_cli):ContextCompat.getDrawable(mContext,R.mipmap.dianzan_gj));
            helper.getView(R.id.btn_paser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A flag of 0 means not yet liked, so the tap likes and adds one to the count.
                    // Any other flag unlikes and takes one away. Example: praise 5 with flag 0
                    // becomes praise 6 with flag 1.
                    if(bean.getIspraise()==0){
                        LogUtil.showLog("TAG","getIspraise-点赞->"+bean.getIspraise());
                        iv_parse.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_dianzan_gj_cli));
                        final Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.parse_scale_anim);
                        iv_parse.startAnimation(animation);
                        // The new values are written to the list item at the row's current
                        // position, and the next bind draws the row from them.
                        mDatas.get(helper.getmPosition()).setPraise(bean.getPraise()+1);
                        mDatas.get(helper.getmPosition()).setIspraise(1);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The row is refreshed only when the animation starts, after the
                                // icon has already been swapped to the liked drawable.
                                notifyItemChanged(helper.getmPosition());
                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {

                            }
                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }else{
                        LogUtil.showLog("TAG","getIspraise-取消点赞->"+bean.getIspraise());
                        mDatas.get(helper.getmPosition()).setPraise(bean.getPraise()-1);
                        mDatas.get(helper.getmPosition()).setIspraise(0);
                        // Unliking plays no animation, so the row is refreshed at once.
                        notifyItemChanged(helper.getmPosition());
                    }
                    // Posted on every tap, after the like or unlike, with event code 48 and the
                    // bound bean.
                    EventBus.getDefault().post(new EventMsg(48,EventMsg.MSG_CLICK,bean));

                }
            });
        }else if(!TextUtils.isEmpty(bean.getStart())){
            ll_articlebox.setVisibility(View.GONE);
            ll_activebox.setVisibility(View.VISIBLE);
            Log.e("tag","bean.getHeadpic()==" + bean.getHeadpic());
            Log.e("tag","bean.getCommunitypic()==" + bean.getCommunitypic());
            Log.e("tag","bean.getImage()==" + bean.getImage());
            // The image path is appended to a fixed base URL. A placeholder shows while the image
            // loads, and the picture is center-cropped and then given rounded corners of 10 dp. A
            // SimpleTarget is used so the view can be sized by hand before the drawable is set.
            Glide.with(mContext).load("http://files.example/" + bean.getImage()).
                    placeholder(R.mipmap.bannermoren).
                    transform(new CenterCrop(mContext),
                            new CornersTransform(mContext,Dp2Px.Dp2Px(mContext,10.0F))).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    // The row may have been rebound to another bean while the load ran. If the
                    // keyed tag no longer holds this bean, the result is dropped so it does not
                    // land in the wrong row.
                    if (helper.getConvertView().getTag(R.id.iv_active) != bean) {
                        return;
                    }
                    //对图片进行宽的适配
                    int imgWidth = resource.getIntrinsicWidth();    //获取图片的宽度
                    int imgHeight = resource.getIntrinsicHeight();   //获取图片的高度

                    int width = ScreensUitl.getScreenWidth(mContext)- Dp2Px.Dp2Px(mContext,15.0F)*2;//屏幕宽度减去左右边距
                    // The multiplication comes before the integer division. Example: a width of
                    // 990 and a 1200×600 image give 990·600/1200 = 495.
                    int height = width * imgHeight / imgWidth;     //按比例计算图片的高度

                    ImageView iv_active = (ImageView) helper.getView(R.id.iv_active);
                    ViewGroup.LayoutParams layoutParams = iv_active.getLayoutParams();
                    layoutParams.width = width;
                    layoutParams.height = height;
                    // The params must be set back on the view for the new size to take effect.
                    iv_active.setLayoutParams(layoutParams);
                    iv_active.setImageDrawable(resource);
                }
            });
        }else{
            // Items that are neither an article nor an activity leave the row empty.
            ll_articlebox.setVisibility(View.GONE);
            ll_activebox.setVisibility(View.GONE);
        }



    }

}
