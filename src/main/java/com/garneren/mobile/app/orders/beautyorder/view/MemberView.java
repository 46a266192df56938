/*
 * A LinearLayout that shows one keeper's avatar. The data constructor inflates an item layout into
 * itself, hides the spacer for index 0, and points a SimpleDraweeView at a URL built from the
 * keeper's headpic path. The two XML constructors only call super, so views created from layout
 * XML get no children and no image.
 */
package com.garneren.mobile.app.orders.beautyorder.view;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.common.KeeperBean;

public class MemberView extends LinearLayout{

    /**
     * Only the data constructor sets mContext.
     */
    private Context mContext;

    private SimpleDraweeView sd_image;


    public MemberView(Context context, KeeperBean memberBean, int Index) {
        super(context);
        mContext = context;

        initView(memberBean,Index);
    }

    public MemberView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

    }

    public MemberView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initView(KeeperBean memberBean,int Index) {

        // Passing true for attachToRoot adds the inflated children directly to this view, so the
        // findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.image_headimg_list_item, this, true);

        sd_image = (SimpleDraweeView) findViewById(R.id.sd_image);

        Space space = (Space) findViewById(R.id.space);

        // Index 0 gets no spacer: GONE removes it from layout entirely, while every other index
        // keeps its spacer.
        if(Index == 0){
            space.setVisibility(View.GONE);
        }


        // headpic is appended to the fixed host prefix, so it must be a relative path; the drawee
        // loads the parsed Uri asynchronously.
        Uri uri = Uri.parse("http://app.example/" + memberBean.getHeadpic());
        sd_image.setImageURI(uri);

    }


}
