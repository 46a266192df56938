/*
 * Shows insurance options as multi-select rows and reports the chosen names as one string. Tapping
 * a row's button flips that bean's checked flag and redraws the list. getSelectItem then reads the
 * flags back in list order.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.InsuranceBean;

import java.util.List;

public class InsuranceAdapter extends CommonRecyclerViewAdapter<InsuranceBean> {

    public InsuranceAdapter(Context context, int layoutId, List<InsuranceBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, final InsuranceBean bean) {
        helper.setText(R.id.tv_name,bean.getName());

        LinearLayout ll_btn = (LinearLayout) helper.getView(R.id.ll_btn);
        ll_btn.setSelected(bean.isChecked());
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag lives on the bean, so the choice survives recycling.
                // notifyDataSetChanged rebinds every row so that the selected state is drawn again
                // from the data.
                bean.setChecked(!bean.isChecked());
                notifyDataSetChanged();
            }
        });


    }

    /**
     * Joins the names of checked items in list order with "|". Example: items A (checked), B
     * (unchecked) and C (checked) give "A|C". With no items checked the result is an empty string.
     */
    public String getSelectItem(){
        String projects = "";
        for (int i = 0; i < mDatas.size(); i++) {
            if (mDatas.get(i).isChecked()) {
                if (projects.isEmpty()) {
                    projects += (mDatas.get(i).getName());
                } else {
                    projects += ("|" + mDatas.get(i).getName());
                }
            }
        }
        return projects;
    }


}
