/*
 * Shows each brand's name in the title text of a list row, with no logo, header or click handling.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.CarBrandBean;

import java.util.List;

public class CarBrandModelAdapter extends CommonRecyclerViewAdapter<CarBrandBean> {

    public CarBrandModelAdapter(Context context, int layoutId, List<CarBrandBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, CarBrandBean carBrandBean) {

        // Only the name is bound; the same bean type carries the logos used by the letter-indexed
        // brand list.
        helper.setText(R.id.title, carBrandBean.getName());
    }
}
