/*
 * Converts dp to unrounded float pixels: 2.5 dp at density 3.0 gives 7.5.
 */
package com.example.tools;

import android.content.Context;

/**
 * Screen measures.
 */
public class ScreenUtils {

    public static float dp2px(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
