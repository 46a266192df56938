/*
 * Binds each ActiveBean to one list row: its title, an optional description, a relative publish
 * time, an optional image loaded with Glide, and a marker on iv_xiaoxi. Rows are recycled, so each
 * optional view gets its visibility set in both branches, not only when it is hidden.
 */
package com.garneren.mobile.app.message.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.bean.ActiveBean;
import com.garneren.mobile.utils.Utils;

import java.util.List;

/**
 * Desc:活动消息
 */
public class ActiveMsgAdapter extends CommonRecyclerViewAdapter<ActiveBean> {
    public ActiveMsgAdapter(Context context, int layoutId, List<ActiveBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, ActiveBean activeBean) {
        helper.setText(R.id.tv_title, activeBean.getTitle());

        // An empty or null description collapses tv_subtitle with GONE so the row closes up. The
        // VISIBLE branch brings it back on a recycled row that hid it before.
        if(TextUtils.isEmpty(activeBean.getDesc())){
            helper.getView(R.id.tv_subtitle).setVisibility(View.GONE);
        }else{
            helper.getView(R.id.tv_subtitle).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_subtitle, activeBean.getDesc());
        }

        helper.setText(R.id.tv_cd, "发布于："+ Utils.friendlyTimeFormat(activeBean.getCd()));

        if (TextUtils.isEmpty(activeBean.getImage())) {
            helper.getView(R.id.iv_pic).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.iv_pic).setVisibility(View.VISIBLE);
            // The bean's image value is a relative path added to a fixed server base. The
            // placeholder shows until Glide finishes loading.
            Glide.with(mContext).load("http://app-server.example/" + activeBean.getImage())
                    .placeholder(R.mipmap.bannermoren).into((ImageView) helper.getView(R.id.iv_pic));
        }

        // An isshow value of 1 hides the marker with INVISIBLE, which keeps its space so the row
        // layout does not shift. Any other value shows it.
        helper.getView(R.id.iv_xiaoxi).setVisibility(activeBean.getIsshow() == 1 ? View.INVISIBLE : View.VISIBLE);
    }

}
