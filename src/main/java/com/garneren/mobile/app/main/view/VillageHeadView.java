/*
 * Header for a village picker that shows the current city line, a reset button and a vertical
 * RecyclerView of villages. setVillage builds a VillageAdapter from the list and forwards a tapped
 * item, as a VillageBean, to the listener set with setItemClickListener.
 */
package com.garneren.mobile.app.main.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.selredex.lcommon.utils.ToastUtils;
import com.garneren.mobile.R;
import com.garneren.mobile.app.main.adapter.VillageAdapter;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.user.bean.AreaBean;

import java.util.List;

public class VillageHeadView extends RelativeLayout {


    private RecyclerView rv;
    private Context mContext;
    private TextView btn_resit;
    private TextView tv_curcity;
    private VillageAdapter adapter;

    public VillageHeadView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    /**
     * The layout is inflated from the first context, while the extra mContext argument is used for
     * the layout manager, the adapter and toasts.
     */
    public VillageHeadView(Context context, AttributeSet attrs, Context mContext) {
        super(context, attrs);
        this.mContext = mContext;
        initView();
    }

    public VillageHeadView(Context context, AttributeSet attrs, int defStyleAttr, Context mContext) {
        super(context, attrs, defStyleAttr);
        this.mContext = mContext;
        initView();
    }

    public VillageHeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes, Context mContext) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.mContext = mContext;
        initView();
    }


    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_all_city_headview, this, true);
        tv_curcity = (TextView) findViewById(R.id.tv_curcity);
        rv = (RecyclerView) findViewById(R.id.rv);
        // Vertical list, set once here; setVillage only swaps the adapter.
        rv.setLayoutManager(new LinearLayoutManager(mContext));
        btn_resit = (TextView) findViewById(R.id.btn_resit);
    }

    /**
     * 重测监听
     */
    public void setResitClick(OnClickListener listener) {
        btn_resit.setOnClickListener(listener);
    }


    /**
     * 绑定小区列表
     */
    public void setVillage(List<VillageBean> list) {
        // A null list only shows a toast and keeps the previous adapter; an empty list still
        // installs a new, empty adapter.
        if (list != null) {
            adapter = new VillageAdapter(mContext, R.layout.list_village_item, list);
            rv.setAdapter(adapter);
            adapter.setmOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(ViewGroup parent, View v, Object o, int position) {
                    // Taps are ignored until a listener is set; the item object is cast to
                    // VillageBean.
                    if (itemClickListener != null)
                        itemClickListener.itemClick((VillageBean) o);
                }

                @Override
                public boolean onItemLongClick(ViewGroup parent, View v, Object o, int position) {
                    // Returning false leaves long presses unhandled.
                    return false;
                }
            });
        } else {
            ToastUtils.show(mContext, "没有找到相关数据", Toast.LENGTH_LONG);
        }
    }

    public onItemClickListener itemClickListener;

    public interface onItemClickListener {
        void itemClick(VillageBean village);
    }


    public void setItemClickListener(onItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Prefixes the city name with the current-location-city label, while the String overload shows
     * its text as given.
     */
    public void setCity(AreaBean city) {
        tv_curcity.setText("当前定位城市：" + city.getName());
    }

    public void setCity(String city) {
        tv_curcity.setText(city);
    }
}
