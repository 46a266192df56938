// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreater), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * 默认刷新头的创建器：每个刷新布局创建时调用一次。
 */
public interface DefaultRefreshHeaderCreater {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
