/*
 * Declares a static rounded-image helper that takes a context, an image view, a URL and a corner
 * radius.
 */
package com.garneren.mobile.utils;

import android.content.Context;
import android.widget.ImageView;

public class GlideUtil {

    public static void loadRoundImage(Context context, ImageView imageView, String url,float radius) {
    }
}
