/*
 * Binds saved addresses into list rows, and reports row actions to one listener. Each row shows a
 * name, a phone, a combined region line and a street address, plus delete, edit and set-default
 * controls that hand the row's bean to onEventClick. setFrom can switch rows into a selection
 * mode, and setSelectId names the address whose marker shows as selected. Both values are read
 * only while a row is bound, so a change affects only rows bound after it.
 */
package com.garneren.mobile.app.user.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.user.bean.AddressAddRequestBean;

import java.util.List;

public class AddressAdapter extends CommonRecyclerViewAdapter<AddressAddRequestBean> {
    /**
     * Receives all three row actions; while it is null, every tap is ignored.
     */
    private onEventClick onEventClick;

    /**
     * Defaults to -1, and only the single value tested at the end of convert turns on selection
     * mode.
     */
    private int from = -1;

    /**
     * An empty value means no row gets a selected marker.
     */
    private String selectId = "";


    public void setOnEventClick(AddressAdapter.onEventClick onEventClick) {
        this.onEventClick = onEventClick;
    }

    public AddressAdapter(Context context, int layoutId, List<AddressAddRequestBean> mdatas) {
        super(context, layoutId, mdatas);
    }

    public void setFrom(int from) {
        this.from = from;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    @Override
    protected void convert(ViewHolderHelper helper, final AddressAddRequestBean bean) {
        helper.setText(R.id.tv_name, bean.getName());
        helper.setText(R.id.tv_phone, bean.getMobile());
        // The same province and city name collapses to just the province, for example "X"/"X"
        // gives "X". Otherwise province, city and area are joined with no separator, so "P"/"C"
        // with an empty area gives "PC".
        helper.setText(R.id.tv_area, bean.getProvince_name().equals(bean.getCity_name()) ? bean.getProvince_name() : bean.getProvince_name() + bean.getCity_name() + (TextUtils.isEmpty(bean.getArea_name()) ? "" : bean.getArea_name()));
        helper.setText(R.id.tv_address, bean.getAddress());
        helper.getView(R.id.btn_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClick != null) {
                    onEventClick.delete(bean);
                }
            }
        });
        helper.getView(R.id.btn_edit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onEventClick != null) {
                    onEventClick.edit(bean);
                }
            }
        });
        // Any iscommon value other than 0 shows the default marker and selects the label.
        helper.getView(R.id.iv_default).setVisibility(bean.getIscommon() == 0 ? View.INVISIBLE : View.VISIBLE);
        helper.getView(R.id.tv_default).setSelected(bean.getIscommon() == 0 ? false : true);
        helper.getView(R.id.tv_default).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap only acts when the row is not already 1. The flag is set on this bean
                // before the listener runs, but other beans keep their flags and no row is redrawn
                // here, so the listener has to refresh the list. With no listener, the flag stays
                // unchanged.
                if (onEventClick != null && bean.getIscommon() != 1) {
                    bean.setIscommon(1);
                    onEventClick.defaultAddress(bean);
                }
            }
        });
        // selection mode: hide edit actions and show the selection marker
        if (from == 154651) {
            helper.getView(R.id.ll_event_box).setVisibility(View.GONE);
            helper.getView(R.id.iv_select).setVisibility(View.VISIBLE);
            // The marker is selected only when selectId is non-empty and equals this bean's id, so
            // bean ids must be non-null here.
            helper.getView(R.id.iv_select).setSelected(TextUtils.isEmpty(selectId) ? false : bean.getId().equals(selectId));
        }
    }

    /**
     * Every callback receives the bean bound to the row whose button was tapped.
     */
    public interface onEventClick {
        void delete(AddressAddRequestBean addressAddRequestBean);

        void edit(AddressAddRequestBean addressAddRequestBean);

        void defaultAddress(AddressAddRequestBean addressAddRequestBean);
    }
}
