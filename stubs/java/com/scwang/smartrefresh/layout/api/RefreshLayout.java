// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.api.RefreshLayout), written from this app's calls.
package com.scwang.smartrefresh.layout.api;

/**
 * 刷新布局接口：监听器收到的就是它。
 */
public interface RefreshLayout {
    /** 主题色（资源 id）：第一个是背景色，第二个是文字/图形色。 */
    RefreshLayout setPrimaryColorsId(int... primaryColorId);
}
