/*
 * Binds aromatherapy options to list rows and keeps at most the one whose id matches the given id
 * checked. convert writes the name, paints the swatch from the bean's color string, and mirrors
 * the bean's checked flag as the selected state of the check icon. setCheckedArom changes only the
 * flags in the data, so rows show the new choice after the list is rebound.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.graphics.Color;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.bean.AromatherapyBean;

import java.util.List;

public class AromatherapyAdapter extends CommonRecyclerViewAdapter<AromatherapyBean> {

    public AromatherapyAdapter(Context context, int layoutId, List<AromatherapyBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    @Override
    protected void convert(ViewHolderHelper helper, AromatherapyBean bean) {
        helper.setText(R.id.tv_name,bean.getName());
        // Color.parseColor throws IllegalArgumentException when the bean's color string cannot be
        // parsed, so every bean needs a valid color value.
        helper.getView(R.id.iv_color).setBackgroundColor(Color.parseColor(bean.getColor()));
        helper.getView(R.id.iv_checked).setSelected(bean.isChecked());

    }

    /**
     * Sets checked on each item whose id equals the given id and clears it on all others. If two
     * items share that id, both end up checked.
     */
    public void setCheckedArom(String id){
     if(mDatas.size()>0){
         for(AromatherapyBean bean:mDatas){
             // The call is made on the argument, so a null id throws NullPointerException while a
             // null bean id simply counts as no match.
             if(id.equals(bean.getId())){
                 bean.setChecked(true);
             }else{
                 bean.setChecked(false);
             }
         }
     }
    }

}
