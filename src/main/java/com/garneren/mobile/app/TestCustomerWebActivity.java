/*
 * Shows a web page in a ProgressWebView. The address comes from the intent extra "url" and the
 * toolbar title from "title".
 */
package com.garneren.mobile.app;

import android.view.View;
import android.webkit.WebSettings;

import com.garneren.mobile.R;
import com.garneren.mobile.app.community.view.ProgressWebView;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;

/**
 * 网页界面：显示 extras 中 "url" 的网页，标题取 "title" (免责声明等)
 */
public class TestCustomerWebActivity extends BaseActivity {
    private BaseToolbar toolbar;
    private ProgressWebView web_content;
    private String url;
    private String title;

    @Override
    public int getLayoutId() {
        needCheck = false;
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        return R.layout.activity_test_customer_web;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle(title);
        web_content = (ProgressWebView) findViewById(R.id.web_content);
        WebSettings settings = web_content.getSettings();
        // JavaScript is turned on so pages whose content depends on scripts can render.
        settings.setJavaScriptEnabled(true);
    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        // With no "url" extra, nothing is loaded and the web view stays blank.
        if (url != null) {
            web_content.loadUrl(url);
        }
    }
}
