/*
 * Extends ProgressView's countdown so that each time update also sets the status text, seek bar
 * visibility and background for the current betting phase.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.ProgressView;

public class RouletteProgressView extends ProgressView {

    public RouletteProgressView(Context context) {
        super(context);
    }

    public RouletteProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RouletteProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void updateTime() {
        super.updateTime();
        // currentTime above 0 and up to maxTime counts as open betting: 4000 or less shows last
        // bets and leaves the background as it was, while 4001 or more shows place your bets with
        // its own background. Zero, negative or above-maxTime values show no more bets and hide
        // the seek bar and seconds text.
        if (currentTime > 0 && currentTime <= maxTime) {
            if (currentTime <= 4000) {
                titleTextView.setText(getContext().getString(R.string.status_your_last_bets));
                seekBar.setVisibility(VISIBLE);
            } else {
                titleTextView.setText(getContext().getString(R.string.status_place_your_bets));
                seekBar.setVisibility(VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.bet_progress_18_sec);
            }
        } else {
            titleTextView.setText(getContext().getString(R.string.status_no_more_bets));
            secondTextView.setVisibility(GONE);
            seekBar.setVisibility(GONE);
            rootLayout.setBackgroundResource(R.drawable.bet_progress_no_more_bets);
        }
    }
}
