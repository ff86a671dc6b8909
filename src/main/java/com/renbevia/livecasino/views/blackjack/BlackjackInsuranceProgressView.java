/*
 * Progress view for the insurance phase. Each constructor sets a fixed Insurance title and the
 * insurance background once, right after the base class is built, and each tick runs the base
 * update.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.util.AttributeSet;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.ProgressView;

public class BlackjackInsuranceProgressView extends ProgressView {

    public BlackjackInsuranceProgressView(Context context) {
        super(context);
        init();
    }

    public BlackjackInsuranceProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlackjackInsuranceProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Runs after super(...), so the inherited title and root views must already exist when the
     * base constructor returns.
     */
    private void init() {
        titleTextView.setText("Insurance");
        rootLayout.setBackgroundResource(R.drawable.insurance_progress_background);
    }

    @Override
    protected void updateTime() {
        super.updateTime();

        if (currentTime > 0) {
            if (currentTime > maxTime) {

            }
        }
    }
}
