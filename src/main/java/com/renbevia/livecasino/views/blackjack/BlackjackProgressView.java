/*
 * Betting-phase progress view that restyles itself after the base update on every tick. While
 * currentTime is above 0 and at most maxTime, it shows the timer with a last-bets prompt and
 * background at 4000 or less. Above 4000 it shows a place-your-bets prompt with one of two
 * backgrounds. Otherwise it hides the second text and seek bar and shows no more bets.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.ProgressView;

public class BlackjackProgressView extends ProgressView {

    public BlackjackProgressView(Context context) {
        super(context);
    }

    public BlackjackProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackjackProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void updateTime() {
        super.updateTime();

        // For example, currentTime 9000 with maxTime 20000 picks the middle branch. A value of 0,
        // a negative value or anything above maxTime falls to the no-more-bets branch.
        if (currentTime > 0 && currentTime <= maxTime) {
            if (currentTime <= 4000) {
                titleTextView.setText(getContext().getString(R.string.status_your_last_bets));
                secondTextView.setVisibility(VISIBLE);
                seekBar.setVisibility(VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.bet_progress_4_sec);
            } else if (currentTime <= 12000) {
                titleTextView.setText(getContext().getString(R.string.status_place_your_bets));
                secondTextView.setVisibility(VISIBLE);
                seekBar.setVisibility(VISIBLE);
                rootLayout.setBackgroundResource(R.drawable.bet_progress_12_sec);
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
