/*
 * Binds ArticleBean items to a list row that shows a title, a description, a like count and a
 * cover loaded through Fresco, with the like icon following the stored like flag. When the public
 * field from is 0, the like button toggles the like state and count of the item in mDatas. On a
 * like it also animates the icon. In both cases it refreshes the row and posts a click event with
 * code 47 on the default EventBus.
 */
package com.garneren.mobile.app.community.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.utils.EventMsg;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文章的Adapter
 *
 */

public class ArticleAdapter extends CommonRecyclerViewAdapter<ArticleBean> {


    /**
     * Read on every bind, so it must be set before rows are bound. Only 0 wires the like button.
     */
    public int from=0;

    public ArticleAdapter(Context context, int layoutId, List<ArticleBean> mdatas) {
        super(context, layoutId, mdatas);
    }


    @Override
    protected void convert(final ViewHolderHelper helper, final ArticleBean bean) {
        helper.getConvertView().setTag(helper.getmPosition());
        LogUtil.showLog("TAG","convert-->"+bean.getTitle());
        helper.setText(R.id.tv_title,bean.getTitle());
        helper.setText(R.id.tv_desc,bean.getDesc());
        helper.setText(R.id.tv_parse,""+bean.getPraise());
        final ImageView iv_parse= (ImageView) helper.getView(R.id.iv_parse);
        SimpleDraweeView iv= (SimpleDraweeView) helper.getView(R.id.iv);
        iv.setImageURI(Uri.parse("http://files.example/"+bean.getCommunitypic()));
        iv_parse.setBackground(bean.getIspraise()==1?ContextCompat.getDrawable(mContext,R.mipmap.icon_dianzan_gj_cli):ContextCompat.getDrawable(mContext,R.mipmap.dianzan_gj));
        // With any other value, no click listener is set on the like button in this bind.
        if(from==0){
            helper.getView(R.id.btn_paser).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A flag of 0 likes the item and adds one to the count. Any other flag unlikes
                    // it and takes one away. Example: praise 3 with flag 1 becomes praise 2 with
                    // flag 0.
                    if(bean.getIspraise()==0){
                        LogUtil.showLog("TAG","getIspraise-点赞->"+bean.getIspraise());
                        iv_parse.setBackground(ContextCompat.getDrawable(mContext,R.mipmap.icon_dianzan_gj_cli));
                        final Animation animation= AnimationUtils.loadAnimation(mContext,R.anim.parse_scale_anim);
                        iv_parse.startAnimation(animation);
                        mDatas.get(helper.getmPosition()).setPraise(bean.getPraise()+1);
                        mDatas.get(helper.getmPosition()).setIspraise(1);
                        animation.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {
                                // The refresh waits until the animation has started. By then the
                                // icon is already showing the liked drawable.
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
                        notifyItemChanged(helper.getmPosition());
                    }
                    // Posted after either branch, with code 47 and the bound bean.
                    EventBus.getDefault().post(new EventMsg(47,EventMsg.MSG_CLICK,bean));

                }
            });

        }

    }

    /**
     * Scales the view from nothing to half its size around its centre over 200 ms. setFillBefore
     * applies the starting transform before the animation runs.
     */
    private void suoFang(ImageView iv) {
        ScaleAnimation scaleAnimation=new ScaleAnimation(0f,0.5f,0f,0.5f,Animation.RELATIVE_TO_SELF,0.5f,Animation.RELATIVE_TO_SELF,0.5f);
        scaleAnimation.setDuration(200);
        scaleAnimation.setFillBefore(true);
        iv.startAnimation(scaleAnimation);
    }
}
