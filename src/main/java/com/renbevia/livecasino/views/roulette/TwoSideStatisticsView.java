package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A dozen and its column side by side: the two-sided form of the white/black stat view.
 */
public class TwoSideStatisticsView extends WhiteBlackStatView {

    public TwoSideStatisticsView(Context context) {
        super(context);
    }

    public TwoSideStatisticsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoSideStatisticsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
