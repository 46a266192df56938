/*
 * Switches the status bar's icons and text between dark and light by setting or clearing
 * SYSTEM_UI_FLAG_LIGHT_STATUS_BAR on the window's decor view, leaving the other visibility flags
 * as they are. The one-argument call applies light mode with TYPE_M on API 23 and above and
 * returns that type; below 23 it does nothing and returns TYPE_NONE.
 */
package com.selredex.lcommon.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Dark or light status bar text.
 */
public class StatusBarUtil {
    public static final int TYPE_NONE = 0;
    public static final int TYPE_M = 3;

    /**
     * Turns the status bar text dark where the system allows it; returns the type that did it.
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarLightMode(activity, TYPE_M);
            return TYPE_M;
        }
        return TYPE_NONE;
    }

    public static void StatusBarLightMode(Activity activity, int type) {
        setLight(activity, type, true);
    }

    public static void StatusBarDarkMode(Activity activity, int type) {
        setLight(activity, type, false);
    }

    private static void setLight(Activity activity, int type, boolean light) {
        // Any type other than TYPE_M, or a device below API 23, leaves the flags untouched, so
        // passing TYPE_NONE back to either mode method does nothing.
        if (type != TYPE_M || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
