/*
 * An indeterminate ProgressBar that starts hidden; its visibility is its only state.
 */
package com.renbevia.livecasino.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Spinning progress shown only between start() and end().
 */
public class Loader extends ProgressBar {

    public Loader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
        setVisibility(GONE);
    }

    public void start() {
        setVisibility(VISIBLE);
    }

    public void end() {
        setVisibility(GONE);
    }

    /**
     * True while visible, that is, after start() and before end().
     */
    public boolean isStarting() {
        return getVisibility() == VISIBLE;
    }
}
