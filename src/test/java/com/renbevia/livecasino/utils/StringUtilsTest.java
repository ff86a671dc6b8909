/*
 * Pins the text helpers of StringUtils: chip labels, money labels with a currency suffix, and
 * createLinkAndSet. That last helper removes the pair of exclamation marks around a word and puts
 * the given ClickableSpan on that word in a TextView.
 */
package com.renbevia.livecasino.utils;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import java.util.Locale;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The chip and money labels of the status bar and the limits, and the link of the terms text. */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {
    @Before
    public void locale() {
        // Fixed before each test because the expected strings use a dot as the decimal separator.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void chipLabelsShortenThousands() {
        assertEquals("500", StringUtils.getChipString(500));
        assertEquals("2.5", StringUtils.getChipString(2.5));
        // A value of a thousand or more is divided by 1000 with trailing zeros dropped, so 1500
        // gives 1.5K and 25000 gives 25K. Smaller values such as 500 or 2.5 print as they are.
        assertEquals("1.5K", StringUtils.getChipString(1500));
        assertEquals("25K", StringUtils.getChipString(25000));
    }

    @Test
    public void moneyShortensThousandsAndMillionsAndTakesNaNAsZero() {
        // 2500000 gives 2.5M and 1000 gives 1K, while 999.5 stays unshortened; the currency
        // follows after one space.
        assertEquals("2.5M $", StringUtils.getMoneyString(2500000, "$"));
        assertEquals("1K $", StringUtils.getMoneyString(1000, "$"));
        assertEquals("999.5 $", StringUtils.getMoneyString(999.5, "$"));
        // NaN prints as 0, and a null currency leaves only the trailing space.
        assertEquals("0 ", StringUtils.getMoneyString(Double.NaN, null));
    }

    @Test
    public void linkMarksBecomeAClickableSpan() {
        TextView view = new TextView(RuntimeEnvironment.getApplication());
        ClickableSpan span = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
            }
        };
        StringUtils.createLinkAndSet("Tap !here! now", span, view);
        Spanned text = (Spanned) view.getText();
        assertEquals("Tap here now", text.toString());
        // Removing the first mark moves the word to start at 4 and end at 8 (exclusive), covering
        // exactly its four letters.
        assertEquals(4, text.getSpanStart(span));
        assertEquals(8, text.getSpanEnd(span));
    }
}
