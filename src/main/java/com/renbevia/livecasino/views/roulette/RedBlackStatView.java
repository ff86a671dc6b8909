/*
 * Stat view that supplies the red_black_stat_view layout to ThreeColorStatView and otherwise keeps
 * the parent's behaviour.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;

public class RedBlackStatView extends ThreeColorStatView {

    public RedBlackStatView(Context context) {
        super(context);
        init();
    }

    public RedBlackStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RedBlackStatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Inflates the layout into this view before the parent's init, so its child views already
     * exist when that runs.
     */
    protected void init() {
        inflate(getContext(), R.layout.red_black_stat_view, this);
        super.init();
    }

}
