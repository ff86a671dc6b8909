/*
 * Makes a ThreeColorStatView whose children come from the white_black_stat_view layout.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;

public class WhiteBlackStatView extends ThreeColorStatView {
    public WhiteBlackStatView(Context context) {
        super(context);
        init();
    }

    public WhiteBlackStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WhiteBlackStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        // Inflating first adds the children that super.init() finds by id. In the other order
        // those lookups would return null.
        inflate(getContext(), R.layout.white_black_stat_view, this);
        super.init();
    }
}
