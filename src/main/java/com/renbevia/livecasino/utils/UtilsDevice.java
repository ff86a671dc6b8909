/*
 * Static screen helpers with no state: a filter for money input, toolbar sizing under a
 * translucent status bar, dp and sp conversion, screen width, and two-decimal balance text. The
 * private constructor stops instances from being made.
 */
package com.renbevia.livecasino.utils;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.WindowManager;

import java.util.Locale;

public class UtilsDevice {

    /**
     * Lets an amount grow only as digits with at most one point and two digits after it.
     */
    public static InputFilter CURRENCY_FORMAT_INPUT_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Builds the text as it would read after the edit: dest up to dstart, then the
            // inserted slice of source, then dest from dend to the end.
            String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length());
            // Returning null accepts the edit and returning "" drops it. For example, "12.3" plus
            // "4" gives "12.34" and is kept, while a further "5" making "12.345" is refused. Empty
            // text also matches, so clearing the field is allowed.
            return result.matches("\\d*(\\.\\d{0,2})?") ? null : "";
        }
    };

    private UtilsDevice() {
    }

    /**
     * Under a translucent status bar the toolbar grows by the bar's height, with its content
     * pushed below it. Returns the toolbar's layout params.
     */
    public static ViewGroup.LayoutParams setStatusBar(Toolbar toolbar, Activity activity) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0) {
            // The platform dimension status_bar_height is looked up by name. If it is not found
            // the id is 0 and nothing is added.
            int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            int statusBar = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
            toolbar.setPadding(toolbar.getPaddingLeft(), toolbar.getPaddingTop() + statusBar,
                    toolbar.getPaddingRight(), toolbar.getPaddingBottom());
            // Only a fixed height grows. MATCH_PARENT and WRAP_CONTENT are negative constants and
            // stay as they are.
            if (params.height > 0) {
                params.height += statusBar;
            }
        }
        return params;
    }

    public static float dpToPx(Context context, float dp) {
        // Multiplies by the display density, so 16 dp at density 2.0 gives 32 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /**
     * Uses the scaled density, which includes the user's font size setting.
     */
    public static float spToPx(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Two decimals with a point, e.g. 1234.5 gives "1234.50".
     */
    public static String balanceWithFormat(double balance) {
        // Locale.US forces the point even on devices whose locale would use a comma. The value is
        // rounded to two places, so 0.126 gives "0.13".
        return String.format(Locale.US, "%.2f", balance);
    }
}
