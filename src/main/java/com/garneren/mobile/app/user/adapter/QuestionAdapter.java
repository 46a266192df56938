/*
 * Adapter for QuestionBean rows that relies on the base class for inflating each row.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.app.user.bean.QuestionBean;

import java.util.List;

public class QuestionAdapter extends CommonRecyclerViewAdapter<QuestionBean> {
    public QuestionAdapter(Context context, int layoutId, List<QuestionBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, QuestionBean questionBean) {

    }
}
