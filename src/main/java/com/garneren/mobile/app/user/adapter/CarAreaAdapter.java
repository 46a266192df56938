/*
 * Shows each car area's name in the tv_area text of its row.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarAreaBean;

import java.util.List;

public class CarAreaAdapter extends CommonRecyclerViewAdapter<CarAreaBean> {

    public CarAreaAdapter(Context context, int layoutId, List<CarAreaBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CarAreaBean carAreaBean) {
        // Binds only the name; the row has no click handling here.
        helper.setText(R.id.tv_area, carAreaBean.getName());
    }
}
