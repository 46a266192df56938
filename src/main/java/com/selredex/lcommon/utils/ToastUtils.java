package com.selredex.lcommon.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows a toast, one at a time.
 */
public class ToastUtils {
    private static Toast toast;

    public static void show(Context context, CharSequence msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }

    /**
     * The icon argument names no picture; the toast shows the text alone.
     */
    public static void show(Context context, int icon, String msg, int duration) {
        show(context, msg, duration);
    }
}
