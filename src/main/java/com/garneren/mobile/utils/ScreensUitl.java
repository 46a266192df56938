/*
 * Both methods read pixel sizes from the given context's resource display metrics afresh on each
 * call.
 */
package com.garneren.mobile.utils;

import android.content.Context;

/**
 * 屏幕宽高 (px)
 */
public class ScreensUitl {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
