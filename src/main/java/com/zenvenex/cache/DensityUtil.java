/*
 * Converts dp to px, rounding to nearest: 3 dp at density 1.5 gives 4.5 + 0.5, which is cast to 5.
 */
package com.zenvenex.cache;

import android.content.Context;

/**
 * dp与px转换
 */
public class DensityUtil {
	public static int dpToPx(Context context, float dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
