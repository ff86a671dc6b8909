/*
 * Formatting helpers for on-screen text: turning a marked string into a tappable link and printing
 * chip, money and plain amounts as short strings. The numeric methods share one rule: a value with
 * no fraction prints as an integer, otherwise with fixed decimals in the default locale.
 */
package com.renbevia.livecasino.utils;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.text.SimpleDateFormat;

public class StringUtils {
    public static final SimpleDateFormat BIRTHDAY_DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");

    private StringUtils() {
    }

    public static void createLinkAndSet(String initalText, ClickableSpan clickableSpanReg, TextView textView) {
        // The link text sits between two '!' marks, e.g. "Tap !here! now": the first '!' is at 4,
        // removing it gives "Tap here! now" whose next '!' is at 8, and removing that leaves "Tap
        // here now" with the span covering 4 to 8, "here"; the second index is taken after the
        // first removal so both match the final text.
        int startText = initalText.indexOf("!");
        initalText = initalText.replaceFirst("!", "");
        int endText = initalText.indexOf("!");
        initalText = initalText.replaceFirst("!", "");
        SpannableString span1 = new SpannableString(initalText);
        span1.setSpan(clickableSpanReg, startText, endText, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        textView.setText(TextUtils.concat(span1));
        // LinkMovementMethod lets the ClickableSpan receive taps, and a transparent highlight
        // stops the pressed link showing a coloured background.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setHighlightColor(Color.TRANSPARENT);
    }

    public static String getChipString(double chip) {
        String text;
        // Examples: 5 gives "5", 2.5 gives "2.5", 3000 gives "3K" and 2500 gives "2.5K".
        if (chip < 1000) {
            if ((int) chip == chip) {
                text = Integer.toString((int) (chip));
            } else {
                text = String.format("%.1f", chip);
            }
        } else {
            double chipKilo = chip / 1000d;
            if ((int) chipKilo == chipKilo) {
                text = String.format("%dK", (int) chipKilo);
            } else {
                text = String.format("%.1fK", chipKilo);
            }
        }
        return text;
    }

    public static String getMoneyString(double value, String currencySymbol) {
        // NaN becomes 0 and a null symbol becomes empty, so neither prints as text; e.g. 1500000
        // with "$" gives "1.5M $" and 2000 gives "2K $".
        if (Double.isNaN(value)) {
            value = 0.0;
        }
        if (currencySymbol == null) {
            currencySymbol = "";
        }
        String lastSymbol = "";
        if (value >= 1000000) {
            lastSymbol = "M";
            value = value / 1000000;
        } else if (value >= 1000) {
            lastSymbol = "K";
            value = value / 1000;
        }
        String result;
        if ((int) value == value) {
            result = String.format("%d%s %s", (int) value, lastSymbol, currencySymbol);
        } else {
            result = String.format("%.1f%s %s", value, lastSymbol, currencySymbol);
        }
        return result;
    }

    public static String toString(final double number, final int afterComma) {
        String result;
        if ((int) number == number) {
            result = Integer.toString((int) (number));
        } else {
            // Builds the pattern from afterComma, e.g. 2 gives "%.2f" so 3.14159 prints "3.14";
            // whole numbers skip this and print without decimals.
            final String formatString = String.format("%%.%df", afterComma);
            result = String.format(formatString, number);
        }
        return result;
    }

    public static boolean isEmpty(final String text) {
        // Whitespace-only text counts as empty.
        return text == null || text.trim().isEmpty();
    }
}
