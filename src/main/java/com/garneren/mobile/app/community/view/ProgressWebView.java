/*
 * Adds a horizontal ProgressBar 3dp high across the top of a WebView and drives it from the
 * page-load progress. The bar shows the current percentage while a page loads and is hidden at
 * 100. All three constructors run the same init. init also makes clicked links load in this same
 * view instead of being handed to another app.
 */
package com.garneren.mobile.app.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * 顶部带细进度条的 WebView，链接在本 WebView 内打开
 */
public class ProgressWebView extends WebView {
    private ProgressBar progressbar;

    public ProgressWebView(Context context) {
        super(context);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ProgressWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        progressbar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // Converts 3dp to pixels: density 2.0 gives 6px. The cast truncates, so density 1.5 gives
        // 4px, not 4.5.
        int height = (int) (3 * context.getResources().getDisplayMetrics().density);
        // These are WebView's own absolute LayoutParams; x and y of 0 pin the bar to the top-left
        // corner of the page area.
        progressbar.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height, 0, 0));
        addView(progressbar);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                // Returning true tells the WebView this load was handled here.
                return true;
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // When a new load reports less than 100, the bar is made visible again, so it
                // reappears for each navigation.
                if (newProgress == 100) {
                    progressbar.setVisibility(View.GONE);
                } else {
                    progressbar.setVisibility(View.VISIBLE);
                    progressbar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
    }
}
