/*
 * Shows the user's personal QR code and avatar. initObject encodes the cached QR link into a
 * square bitmap that is 291dp on each side. It loads the cached head-picture path from a fixed
 * host, cropped to the centre with 4dp rounded corners. When that path is empty, it shows a
 * bundled default avatar instead. There is no presenter, and no view on this screen reacts to
 * clicks.
 */
package com.garneren.mobile.app.user.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.selredex.lcommon.utils.Dp2Px;
import com.garneren.mobile.R;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.CornersTransform;
import com.garneren.mobile.utils.Utils;

public class QRActivity extends BaseActivity {

    private BaseToolbar toolbar;
    private ImageView iv_qr;
    private ImageView iv_head;
    /**
     * Set only when the bundled default avatar is decoded; the remote-avatar path leaves it null.
     */
    Bitmap logo = null ;

    @Override
    public int getLayoutId() {
        return R.layout.activity_qr;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("个人二维码");
        iv_qr = (ImageView) findViewById(R.id.iv_qr);
        iv_head = (ImageView) findViewById(R.id.iv_head);

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {

        String link = (String) CacheConfig.getInst().getQrLink();
        // An empty cached link is replaced by a fixed string, so the encoder never receives empty
        // text.
        link = TextUtils.isEmpty(link) ? "https://" : link;
        // Width and height both convert 291dp to pixels, so the code stays square and scales with
        // screen density.
        Bitmap QRImage = Utils.createQRImage(link,
                Dp2Px.Dp2Px(mContext,291),
                Dp2Px.Dp2Px(mContext,291));
        iv_qr.setImageBitmap(QRImage);

        // An empty path means no avatar is stored, so the default resource is decoded directly
        // instead of using Glide.
        if (TextUtils.isEmpty(CacheConfig.getInst().getUserHeadPic().toString())){
            logo = BitmapFactory.decodeResource(getResources(), R.mipmap.morentouxiang_wd);
            iv_head.setImageBitmap(logo);
        }else {
            // The stored path is appended to a fixed base URL. The default avatar shows while
            // loading, and CenterCrop runs before the 4dp corner rounding.
            Glide.with((Context) mContext)
                    .load("http://api.example/" + CacheConfig.getInst().getUserHeadPic().toString())
                    .placeholder(R.mipmap.morentouxiang_wd)
                    .transform(new BitmapTransformation[]{new CenterCrop(mContext),
                            new CornersTransform(mContext, Dp2Px.Dp2Px(mContext,4))})
                    .into(iv_head);
        }

    }

}
