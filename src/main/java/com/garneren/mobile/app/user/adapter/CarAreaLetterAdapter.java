/*
 * Shows each CarLetterBean's name in the tv_area text of a list row.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarLetterBean;

import java.util.List;

public class CarAreaLetterAdapter extends CommonRecyclerViewAdapter<CarLetterBean> {

    public CarAreaLetterAdapter(Context context, int layoutId, List<CarLetterBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CarLetterBean s) {

        // Only the name is bound, with no listeners or selection state.
        helper.setText(R.id.tv_area, s.getName());
    }
}
