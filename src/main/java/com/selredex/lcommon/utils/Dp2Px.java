/*
 * Converts dp to px by screen density, adding 0.5 before truncation to round: 3 dp at density 1.5
 * gives 4.5 + 0.5 = 5.
 */
package com.selredex.lcommon.utils;

import android.content.Context;

/**
 * Density-independent pixels to pixels.
 */
public class Dp2Px {
    public static int Dp2Px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
}
