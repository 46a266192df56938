/*
 * Fills a system-message row with three text fields taken straight from SystemMsgBean: the title,
 * the subtitle as content, and cd.
 */
package com.garneren.mobile.app.message.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.message.bean.SystemMsgBean;

import java.util.List;

/**
 * Desc:系统消息
 */
public class SystemMsgAdapter extends CommonRecyclerViewAdapter<SystemMsgBean> {
    public SystemMsgAdapter(Context context, int layoutId, List<SystemMsgBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, SystemMsgBean bean) {
        helper.setText(R.id.tv_title,bean.getTitle());
        helper.setText(R.id.tv_content,bean.getSubtitle());
        // cd is set without friendlyTimeFormat, unlike in ActiveMsgAdapter, so the row shows the
        // bean's string as it is.
        helper.setText(R.id.tv_cd,bean.getCd());
    }
}
