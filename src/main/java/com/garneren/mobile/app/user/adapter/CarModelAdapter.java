/*
 * Shows each car model's name in the tv_area text of a list row.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarModelsBean;

import java.util.List;

public class CarModelAdapter extends CommonRecyclerViewAdapter<CarModelsBean> {

    public CarModelAdapter(Context context, int layoutId, List<CarModelsBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CarModelsBean carModels) {
        // Only the name is bound, with no listener or selection state.
        helper.setText(R.id.tv_area, carModels.getName());
    }
}
