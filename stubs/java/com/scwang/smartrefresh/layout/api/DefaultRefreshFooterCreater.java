// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreater), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * 默认加载更多底部视图的创建器：每个刷新布局创建时调用一次。
 */
public interface DefaultRefreshFooterCreater {
    RefreshFooter createRefreshFooter(Context context, RefreshLayout layout);
}
