/*
 * Shows a static About Us screen: the layout comes from getLayoutId, the only setup is titling the
 * toolbar, and the event, click and object hooks are left empty.
 */
package com.garneren.mobile.app.user.activity;

import android.view.View;

import com.garneren.mobile.R;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

public class AboutMeActivity extends BaseActivity {

    private BaseToolbar toolbar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_aboutme;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("关于我们");
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {

    }
}
