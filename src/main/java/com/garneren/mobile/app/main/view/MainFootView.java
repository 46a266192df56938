/*
 * A footer view, placed at the end of a list, that shows a fixed layout.
 */
package com.garneren.mobile.app.main.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.garneren.mobile.R;

/**
 * 列表底部的结束提示
 */
public class MainFootView extends LinearLayout {
    public MainFootView(Context context) {
        super(context);
        // attachToRoot is true, so the inflated layout becomes this LinearLayout's child. Only a
        // Context constructor exists, so the view is built in code rather than from XML.
        LayoutInflater.from(getContext()).inflate(R.layout.view_main_footview, this, true);
    }
}
