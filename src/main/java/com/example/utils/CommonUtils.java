/*
 * Converts dp to whole pixels, rounded to nearest by adding 0.5 before truncating: 5 dp at density
 * 1.5 gives 7.5+0.5, so 8.
 */
package com.example.utils;

import android.content.Context;

/**
 * Small conversions.
 */
public class CommonUtils {

    public static int dp2px(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
