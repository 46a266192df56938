/*
 * Shows a single page of content in a WebView. initObject calls setMVP and then requests page type
 * "1", and the presenter's getSinglePage callback loads the returned HTML. web_content is assigned
 * in initView, so initView must run before that callback arrives. Of the view callbacks, only
 * getSinglePage acts; the others are empty.
 */
package com.garneren.mobile.app.orders.common;

import android.view.View;
import android.webkit.WebView;

import com.garneren.mobile.R;
import com.garneren.mobile.base.BaseActivity;
import com.garneren.mobile.base.BaseToolbar;
import com.garneren.mobile.utils.Utils;

import java.util.List;

public class WashInfoActivity
        extends BaseActivity<StorePresenter, StoreModel>
        implements StoreContract.View{

    private BaseToolbar toolbar;
    private WebView web_content;

    @Override
    public int getLayoutId() {
        return R.layout.activity_washinfo;
    }

    @Override
    public void initView() {
        toolbar = (BaseToolbar) findViewById(R.id.toolbar);
        toolbar.setToolbarTitle("洗车简介");

        web_content=(WebView) findViewById(R.id.web_content);

    }

    @Override
    public void initEvents() {

    }

    @Override
    public void onClickEvent(View v) {

    }

    @Override
    public void initObject() {
        setMVP();
        // The request is made after setMVP, because mPresenter is used immediately.
        mPresenter.getSinglePage("1");

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showErrorTip(String msg) {

    }

    @Override
    public void getStoreInfo(List<KeeperBean> storeBean) {

    }

    @Override
    public void getSinglePage(WashInfoBean washInfoBean) {
        // The content passes through Utils.jsopuHtml and is loaded as UTF-8 HTML with a null base
        // URL and no history URL, so relative links in it have no base to resolve against.
        web_content.loadDataWithBaseURL(null, Utils.jsopuHtml(washInfoBean.getContent()), "text/html", "utf-8", null);

    }

    @Override
    public void success() {

    }
}
