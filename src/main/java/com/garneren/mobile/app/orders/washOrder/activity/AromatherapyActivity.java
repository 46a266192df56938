/*
 * Lets the user pick one aromatherapy option from a fixed list and hands it back to the screen
 * that opened this one. initView sets up the list view. initObject then fills the adapter from
 * ContentUtil, marks the option whose id was last saved in CacheConfig, and wires the tap handler.
 * A tap saves the chosen id to that same cache entry, so the next visit opens with it marked. It
 * then returns the bean as the "arom" extra with RESULT_OK and closes.
 */
package com.garneren.mobile.app.orders.washOrder.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.selredex.lcommon.recyclerview.listener.OnItemClickListener;
import com.garneren.mobile.R;
import com.garneren.mobile.app.orders.washOrder.adapter.AromatherapyAdapter;
import com.garneren.mobile.app.orders.washOrder.bean.AromatherapyBean;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.CacheConfig;
import com.garneren.mobile.utils.ContentUtil;

import java.util.ArrayList;
import java.util.List;

public class AromatherapyActivity extends BaseActivity {
    private BaseToolbar toolbar;
    private RecyclerView rv;
    /**
     * Starts empty and is handed to the adapter at construction in initObject.
     */
    private List<AromatherapyBean> mList = new ArrayList<>();
    private AromatherapyAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aromatherapy;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        rv = (RecyclerView) findViewById(R.id.rv);

        rv.setLayoutManager(new LinearLayoutManager(mContext));
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // Uses rv, which initView must already have looked up.
        adapter = new AromatherapyAdapter(mContext, R.layout.list_order_arom_item, mList);
        rv.setAdapter(adapter);

        adapter.replaceAll(ContentUtil.getAromList());
        // setCheckedArom is called only when a saved id exists; an empty or missing value skips
        // it.
        if (!TextUtils.isEmpty((String) CacheConfig.getInst().getAromChecked())) {
            adapter.setCheckedArom((String) CacheConfig.getInst().getAromChecked());
        }

        adapter.setmOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object object, int position) {
                final AromatherapyBean bean = (AromatherapyBean) object;
                // Saved before finishing so that the next time this list opens, initObject can
                // mark the same option.
                CacheConfig.getInst().saveAromChecked(bean.getId());
                Intent intent = new Intent();
                intent.putExtra("arom", bean);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public boolean onItemLongClick(ViewGroup parent, View view, Object object, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });
    }
}
