/*
 * Shows the betting-phase countdown for baccarat. After the parent ProgressView advances its time,
 * it sets the title, timer text, seek bar and background from how much time is left.
 */
package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.ProgressView;

/**
 * The counting value View.
 *
 * @see ProgressView
 */
public class BaccaratProgressView extends ProgressView {

    public BaccaratProgressView(Context context) {
        super(context);
    }

    public BaccaratProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaccaratProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void updateTime() {
        super.updateTime();

        // Runs only while isDoBet() is false. For example, with maxTime above 12000, a currentTime
        // of 12000 shows place-your-bets, 4000 shows last-bets, and 0 hides the timer and bar.
        if(!isDoBet()){
            if (currentTime > 0 && currentTime <= maxTime) {
                // The last-bets branch sets no background, so whichever background was applied
                // before stays in place.
                if (currentTime <= 5000) {
                    titleTextView.setText(getContext().getString(R.string.status_your_last_bets));
                    secondTextView.setVisibility(VISIBLE);
                    seekBar.setVisibility(VISIBLE);
                } else {
                    titleTextView.setText(getContext().getString(R.string.status_place_your_bets));
                    secondTextView.setVisibility(VISIBLE);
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

}
