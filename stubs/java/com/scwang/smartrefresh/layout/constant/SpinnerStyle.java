// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout.constant.SpinnerStyle), written from this app's calls.
package com.scwang.smartrefresh.layout.constant;

/**
 * 刷新头/底部的显示方式。Translate：内容随头部一起平移。
 */
public enum SpinnerStyle {
    Translate
}
