// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshHeader), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * 刷新头：刷新时显示在内容上方的视图。
 */
public interface RefreshHeader {
    View getView();

    /** 主题色（颜色值）：背景色，文字色。 */
    void setPrimaryColors(int... colors);
}
