/*
 * Shows a list of villages by name and reports a tap on a name to a listener. Each row uses the
 * fixed item_bues layout. The outer screen registers an ItemListener through setItemListener, and
 * convert attaches a click handler to the name text. That handler hands the row's VillageBean back
 * to the listener.
 */
package com.garneren.mobile.app.orders.washOrder.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selredex.lcommon.recyclerview.ViewHolderHelper;
import com.selredex.lcommon.recyclerview.adapter.CommonRecyclerViewAdapter;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;

import java.util.List;

public class BuessAdapter extends CommonRecyclerViewAdapter<VillageBean> {

    public BuessAdapter(Context context, List<VillageBean> mdatas) {
        super(context, R.layout.item_bues, mdatas);
    }

    /**
     * Set through setItemListener, and it must be set before any name is tapped.
     */
    public ItemListener itemListener;

    @Override
    protected void convert(ViewHolderHelper helper, final VillageBean villageBean) {
        TextView tv_addr = (TextView) helper.getView(R.id.tv_addr);
        helper.getView(R.id.view_space);
        tv_addr.setText(villageBean.getName());

        tv_addr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No null check here, so a tap before a listener is registered throws
                // NullPointerException.
                itemListener.onItemClick(villageBean);
            }
        });
    }

    public void setItemListener(ItemListener itemListener) {
        this.itemListener = itemListener;
    }

    public interface ItemListener {
        void onItemClick(VillageBean villageBean);
    }
}
