/*
 * Progress view for the blackjack decision phase. On each timer tick the base update runs, and
 * then the view shows a fixed choose-your-option prompt, the second text and the seek bar. It also
 * keeps the no-more-bets background whatever time is left.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.ProgressView;

public class BlackjackChooseProgressView extends ProgressView {

    public BlackjackChooseProgressView(Context context) {
        super(context);
    }

    public BlackjackChooseProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlackjackChooseProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void updateTime() {
        // The base update runs first, so these fixed settings are applied after it and override
        // any change it made to the same views.
        super.updateTime();

        titleTextView.setText("Please Choose Your Option");
        secondTextView.setVisibility(VISIBLE);
        seekBar.setVisibility(VISIBLE);
        rootLayout.setBackgroundResource(R.drawable.bet_progress_no_more_bets);
    }
}
