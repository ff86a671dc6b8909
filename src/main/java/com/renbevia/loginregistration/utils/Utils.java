/*
 * Converts dp to pixels using the context's display density.
 */
package com.renbevia.loginregistration.utils;

import android.content.Context;
import android.util.TypedValue;

public class Utils {

    public static float dpToPx(Context context, float dp) {
        // At density 2.0, 8 dp gives 16 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
