// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshFooter), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 加载更多的底部视图：加载时显示在内容下方。
 */
public interface RefreshFooter {
    View getView();

    /** 主题色（颜色值）：背景色，图形色。 */
    void setPrimaryColors(int... colors);
}
