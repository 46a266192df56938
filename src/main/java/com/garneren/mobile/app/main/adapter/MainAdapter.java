/*
 * Binds article rows in a RecyclerView list and handles the like button on each row. convert sizes
 * the image area from the screen width, loads the head picture and fills in the count and title.
 * It then wires a click listener that flips the row's like state in the shared data list mDatas.
 * Liking plays a one-shot GIF on the icon and, through a Handler message timed to the GIF's total
 * frame delay, swaps in the static liked icon and rebinds the row; unliking rebinds at once. Both
 * paths post an EventMsg carrying the bean on the default EventBus.
 */
package com.garneren.mobile.app.main.adapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.bumptech.glide.request.target.Target;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.selredex.lcommon.utils.LogUtil;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.ArticleBean;
import com.garneren.mobile.utils.DivderItemDecoration;
import com.garneren.mobile.utils.EventMsg;
import com.garneren.mobile.utils.ScreensUitl;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MainAdapter extends CommonRecyclerViewAdapter<ArticleBean> {

    /**
     * When true, only the row at position 0 shows the ll_article_hint block; when false every row
     * hides it. It is public so the owner can switch it before rows are bound.
     */
    public boolean isHome = true;
    private final DivderItemDecoration itemDecoration;

    public MainAdapter(Context context, int layoutId, List<ArticleBean> datas) {
        super(context, layoutId, datas);
        itemDecoration = new DivderItemDecoration(mContext, 1, ContextCompat.getColor(mContext, R.color.cf0f0f0), true, true, false, false);
    }

    @Override
    protected void convert(final ViewHolderHelper helper, final ArticleBean bean) {
        // Both branches set visibility because recycled views keep the state of the row they last
        // showed.
        if (helper.getmPosition() == 0 && isHome)
            helper.getView(R.id.ll_article_hint).setVisibility(View.VISIBLE);
        else helper.getView(R.id.ll_article_hint).setVisibility(View.GONE);
        int width = ScreensUitl.getScreenWidth(mContext);
        RelativeLayout rl_iv = (RelativeLayout) helper.getView(R.id.rl_iv);
        // Keeps a 375:196 aspect ratio, and multiplying before dividing keeps integer precision.
        // For example, width 1080 gives 211680 / 375 = 564, truncated from 564.48.
        int height = (width * 196) / 375;
        Log.e("tag", "width=" + width + "," + height);
        ViewGroup.LayoutParams para = rl_iv.getLayoutParams();
        para.height = height;
        para.width = width;
        rl_iv.setLayoutParams(para);
        // The placeholder stays in the view until the head picture load finishes.
        Glide.with(mContext)
                .load("http://app.example/" + bean.getHeadpic())
                .placeholder(R.mipmap.bannermoren)
                .into((ImageView) helper.getView(R.id.iv));
        // Appending an empty string turns the count into text before setText.
        helper.setText(R.id.tv_parse, bean.getPraise() + "");
        helper.setText(R.id.tv_title, bean.getTitle());

        final ImageView iv_parse = (ImageView) helper.getView(R.id.iv_parse);
        // The icon is chosen from the model on every bind, so a rebind after notifyItemChanged
        // shows whatever state mDatas now holds.
        iv_parse.setImageDrawable(bean.getIspraise() == 1 ? ContextCompat.getDrawable(mContext, R.mipmap.dianzan_sy_cli) : ContextCompat.getDrawable(mContext, R.mipmap.dianzan_sy));
        helper.getView(R.id.btn_parise).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an ispraise of 0 takes the like path; any other value is treated as liked
                // and takes the unlike path.
                if (bean.getIspraise() == 0) {
                    LogUtil.showLog("TAG", "getIspraise-点赞->" + bean.getIspraise());
                    // Created inside the click on the main thread, so handleMessage runs there too
                    // and may touch the view.
                    final Handler handler = new Handler() {
                        @Override
                        public void handleMessage(Message msg) {
                            super.handleMessage(msg);
                            if (msg.what == 1) {
                                iv_parse.setImageDrawable(ContextCompat.getDrawable(mContext, R.mipmap.dianzan_sy_cli));
                                // The rebind waits until here so the GIF is not replaced mid-play
                                // by the static icon that convert would set.
                                notifyItemChanged(helper.getmPosition());
                            }
                        }
                    };
                    Glide.with(mContext)
                            .load(R.drawable.dianzan_sy)
                            .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                            .listener(new RequestListener<Integer, GlideDrawable>() {
                                @Override
                                public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
                                    return false;
                                }

                                @Override
                                public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                    // The cast assumes the loaded resource is an animated GIF.
                                    GifDrawable drawable = (GifDrawable) resource;
                                    GifDecoder decoder = drawable.getDecoder();
                                    int total = 0;
                                    // Sums each frame's delay in milliseconds to get the length of
                                    // one play-through. For example, 10 frames of 50 ms give 500
                                    // ms.
                                    for (int i = 0; i < drawable.getFrameCount(); i++) {
                                        total += decoder.getDelay(i);
                                    }
                                    // show the static "liked" icon once the animation has played through
                                    handler.sendEmptyMessageDelayed(1, total);
                                    // Returning false lets Glide still put the drawable into the
                                    // target so that it animates.
                                    return false;
                                }
                            })
                            .into(new GlideDrawableImageViewTarget(iv_parse, 1));
                    // The model is updated right away, before the delayed rebind, so the count and
                    // state are already correct if the row is rebound early.
                    mDatas.get(helper.getmPosition()).setPraise(bean.getPraise() + 1);
                    mDatas.get(helper.getmPosition()).setIspraise(1);
                } else {
                    LogUtil.showLog("TAG", "getIspraise-取消点赞->" + bean.getIspraise());
                    mDatas.get(helper.getmPosition()).setPraise(bean.getPraise() - 1);
                    mDatas.get(helper.getmPosition()).setIspraise(0);
                    // Unliking has no animation, so the row is rebound at once and shows the
                    // lowered count and the unliked icon.
                    notifyItemChanged(helper.getmPosition());
                }
                // Sent in both branches, after the model change.
                EventBus.getDefault().post(new EventMsg(46, EventMsg.MSG_CLICK, bean));
            }
        });
    }
}
