/*
 * Debug-level logging through android.util.Log; the one-argument form uses the LogUtil tag, and a
 * null message is logged as "null" through String.valueOf.
 */
package com.selredex.lcommon.utils;

import android.util.Log;

/**
 * Debug logging.
 */
public class LogUtil {
    private static final String TAG = "LogUtil";

    public static void showLog(String msg) {
        showLog(TAG, msg);
    }

    public static void showLog(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
