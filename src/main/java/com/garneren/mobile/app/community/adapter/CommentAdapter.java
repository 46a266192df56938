/*
 * Binds CommentBean items to a comment row. The avatar path is appended to a fixed base URL and
 * loaded through Fresco, the name and content are shown as given, and the cd value becomes display
 * text through Utils.friendlyTimeFormat.
 */
package com.garneren.mobile.app.community.adapter;

import android.content.Context;
import android.net.Uri;

import com.facebook.drawee.view.SimpleDraweeView;
import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.community.bean.CommentBean;
import com.garneren.mobile.utils.Utils;

import java.util.List;

/**
 * 文章评论的Adapter
 *
 */

public class CommentAdapter extends CommonRecyclerViewAdapter<CommentBean> {


    public CommentAdapter(Context context, int layoutId, List<CommentBean> mdatas) {
        super(context, layoutId, mdatas);
    }


    @Override
    protected void convert(final ViewHolderHelper helper, CommentBean commentBean) {
        SimpleDraweeView iv_head = (SimpleDraweeView) helper.getView(R.id.iv_head);
        iv_head.setImageURI(Uri.parse("http://files.example/"+commentBean.getHeadpic()));
        helper.setText(R.id.tv_name,commentBean.getName());
        helper.setText(R.id.tv_content,commentBean.getContent());
        helper.setText(R.id.tv_cd,Utils.friendlyTimeFormat(commentBean.getCd()));
    }

}
