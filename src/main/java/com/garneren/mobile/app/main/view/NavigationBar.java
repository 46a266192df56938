/*
 * Bottom navigation bar that inflates its layout into this LinearLayout and looks up four tab
 * containers by id; it registers no listeners and holds no selection state.
 */
package com.garneren.mobile.app.main.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garneren.mobile.R;

/**
 * Title:NavigationBar
 */

public class NavigationBar extends LinearLayout {
    private LinearLayout btn_main;
    private LinearLayout btn_housekeeper;
    private LinearLayout btn_shopping;
    private LinearLayout btn_my;
    private LinearLayout btn_scanner;

    public NavigationBar(Context context) {
        super(context);
        initView();
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NavigationBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public NavigationBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }


    /**
     * Every constructor calls this, so the layout is inflated however the bar is created. Because
     * attachToRoot is true, the layout's views sit under this bar, where findViewById can reach
     * them.
     */
    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.layout_navigationbar, this, true);
        btn_main = (LinearLayout) findViewById(R.id.btn_main);
        btn_housekeeper = (LinearLayout) findViewById(R.id.btn_housekeeper);
        btn_shopping = (LinearLayout) findViewById(R.id.btn_shopping);
        btn_my = (LinearLayout) findViewById(R.id.btn_my);
    }

    public void setTabSelected() {

    }

}
