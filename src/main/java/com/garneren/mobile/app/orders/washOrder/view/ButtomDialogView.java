/*
 * Shows a dialog pinned to the bottom of the window that lists VillageBean items in a vertical
 * RecyclerView and reports a tapped item to a registered listener. The constructor inflates the
 * layout, sizes and animates the window, then calls initView to wire the adapter and cancel
 * button, so setData works as soon as the object exists. Tapping an item does not close the
 * dialog; only the cancel button or a touch outside closes it.
 */
package com.garneren.mobile.app.orders.washOrder.view;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garneren.mobile.R;
import com.garneren.mobile.app.main.bean.VillageBean;
import com.garneren.mobile.app.orders.washOrder.adapter.BuessAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹出的选择列表对话框
 */

public class ButtomDialogView extends Dialog implements View.OnClickListener {

    private BuessAdapter adapter;
    private onBuessDilaogClickLisenter onPayDilaogClickLisenter;
    private Context mContext;
    private RecyclerView recycler_buess;
    private TextView btn_cancel;
    private List<VillageBean> list;

    public ButtomDialogView(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        // Inflated with no parent, so the layout params given to setContentView decide its width
        // and height.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_buess, null);
        setContentView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        Window window = this.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = LinearLayout.LayoutParams.MATCH_PARENT;
        wl.height = LinearLayout.LayoutParams.WRAP_CONTENT;
        window.setWindowAnimations(R.style.share_dialog); //添加动画
        this.setCanceledOnTouchOutside(true);
        initView(view);
    }

    /**
     * The adapter already exists because initView runs in the constructor; the passed list becomes
     * the field and is handed to the adapter's replaceAll.
     */
    public void setData(List<VillageBean> data) {
        list = data;
        adapter.replaceAll(list);
    }

    private void initView(View view) {

        // findViewById finds these views because setContentView has already run in the
        // constructor.
        recycler_buess = (RecyclerView) findViewById(R.id.recycler_buess);
        btn_cancel = (TextView) findViewById(R.id.btn_cancel);
        list = new ArrayList<>();
        adapter = new BuessAdapter(mContext, list);
        recycler_buess.setLayoutManager(new LinearLayoutManager(mContext));
        recycler_buess.setAdapter(adapter);
        btn_cancel.setOnClickListener(this);
        // The listener field is read at tap time, so a listener registered after construction
        // still gets clicks; while it is null, taps do nothing.
        adapter.setItemListener(new BuessAdapter.ItemListener() {
            @Override
            public void onItemClick(VillageBean bean) {
                if (onPayDilaogClickLisenter != null) {
                    onPayDilaogClickLisenter.itemClick(bean);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v == btn_cancel) {
            dismiss();
        }
    }

    /**
     * Replaces any earlier listener; passing null stops item clicks from being reported.
     */
    public void onDilaogClickLisenter(onBuessDilaogClickLisenter onPayDilaogClickLisenter) {
        this.onPayDilaogClickLisenter = onPayDilaogClickLisenter;
    }

    public interface onBuessDilaogClickLisenter {
        void itemClick(VillageBean bean);
    }
}
