/*
 * Shows a betting countdown bar plus fixed status banners (bets accepted, not accepted, paused,
 * waiting for results). startTimer records the wall-clock start and posts a runnable that calls
 * updateTime every 50 ms to refresh the seconds label and the bar. When the time runs out, it
 * stops the tick sound, notifies the listener at once and hides the view 4 s later. The state
 * methods and set swap the title and background; set also stops the countdown loop.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;

public abstract class ProgressView extends RelativeLayout {
    protected View rootLayout;
    protected TextView titleTextView;
    protected SeekBar seekBar;
    protected TextView secondTextView;

    /**
     * initialTime is the milliseconds left when the timer starts, maxTime is the full round length
     * used as the bar's denominator, and timerStartTime is the wall-clock start. currentTime is
     * the remaining milliseconds from the last updateTime and can be negative.
     */
    protected int initialTime;
    protected int maxTime;
    protected long timerStartTime;
    protected int currentTime;

    private OnFinishListener onFinishListener;

    /**
     * Cleared each time a new countdown starts; otherwise it is only read and written through its
     * accessors.
     */
    private boolean doBet;

    public boolean isDoBet() {
        return doBet;
    }

    public void setDoBet(boolean doBet) {
        this.doBet = doBet;
    }

    public ProgressView(Context context) {
        super(context);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        // Inflates the shared layout into this view. The bar's padding is then zeroed so its track
        // is not inset.
        inflate(getContext(), R.layout.progress_view, this);
        rootLayout = findViewById(R.id.rootLayout);
        titleTextView = (TextView) findViewById(R.id.titleTextView);
        seekBar = (SeekBar) findViewById(R.id.seekBar);
        seekBar.setPadding(0, 0, 0, 0);
        secondTextView = (TextView) findViewById(R.id.secondTextView);


        // Called here so the label has text before any timer runs.
        updateTime();
    }

    public void setAcceptedState(boolean isAccepted) {
        if (isAccepted) {
            titleTextView.setText(getContext().getString(R.string.status_accepted_bets));
            secondTextView.setVisibility(GONE);
            seekBar.setVisibility(GONE);
            rootLayout.setBackgroundResource(R.drawable.bet_progress_accepted);
        } else {
            titleTextView.setText(getContext().getString(R.string.status_bets_are_not_accepted));
            secondTextView.setVisibility(GONE);
            seekBar.setVisibility(GONE);
            rootLayout.setBackgroundResource(R.drawable.bet_progress_no_more_bets);
        }
    }

    public void setPausedState() {
        titleTextView.setText(R.string.status_game_pauesd);
        secondTextView.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        rootLayout.setBackgroundResource(R.drawable.bet_progress_paused);
    }

    public void setWaitingForResultState() {
        titleTextView.setText(R.string.waiting_for_game_results);
        secondTextView.setVisibility(GONE);
        seekBar.setVisibility(GONE);
        rootLayout.setBackgroundResource(R.drawable.bet_progress_waiting_for_game_result);
    }

    /**
     * Acts only when the view is not VISIBLE, so a call while shown is ignored. That includes the
     * 4 s after a finish, before the delayed hide runs.
     */
    public void startTimer(int time, int maxTime) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            doBet = false;
            titleTextView.setText(getContext().getString(R.string.status_place_your_bets));
            secondTextView.setVisibility(VISIBLE);
            seekBar.setVisibility(VISIBLE);
            rootLayout.setBackgroundResource(R.drawable.bet_progress_18_sec);
            this.initialTime = time;
            this.maxTime = maxTime;
            this.timerStartTime = System.currentTimeMillis();
            post(runnable);
        }
    }

    protected void updateTime() {
        // For initialTime 18000 and 3400 ms elapsed, the result is 14600. The label then rounds
        // 14.6 s to "15", and with maxTime 20000 the bar progress is 10000 × 14600 / 20000 = 7300.
        currentTime = (int) (initialTime - (System.currentTimeMillis() - timerStartTime));
        secondTextView.setText(String.format(getContext().getResources().getString(R.string.g_b_Sec), Integer.toString(Math.round(currentTime / 1000f))));
        // Outside 0..599999 ms, the bar keeps its last progress and the label shows 0 seconds.
        if (currentTime >= 0 && currentTime < 600000) {
            seekBar.setProgress((int) (10000f * currentTime / maxTime));
        } else {
            secondTextView.setText(String.format(getContext().getResources().getString(R.string.g_b_Sec), Integer.toString(Math.round(0 / 1000f))));
        }
    }

    public void set(String title, int backgroundRes) {
        titleTextView.setText(title);
        rootLayout.setBackgroundResource(backgroundRes);
        // Stops only the countdown loop. A pending 4 s hide is a separate Runnable and still runs.
        removeCallbacks(runnable);
        AudioController.getInstance().stopLoop(AudioController.Type.TimerTick);
    }

    public void set(String title) {
        titleTextView.setText(title);
        removeCallbacks(runnable);
        AudioController.getInstance().stopLoop(AudioController.Type.TimerTick);
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    /**
     * Reschedules itself every 50 ms while time remains. The tick sound is requested on each pass
     * during the last 5 s, but only while the view is shown.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            updateTime();
            if (currentTime > 0) {
                if (currentTime < 5000 && getVisibility() == VISIBLE) {
                    AudioController.getInstance().playLoop(AudioController.Type.TimerTick, 1);
                }
                postDelayed(this, 50);
            } else {
                AudioController.getInstance().stopLoop(AudioController.Type.TimerTick);
                if (onFinishListener != null) {
                    // The listener is called immediately and the hide follows 4 s later. With no
                    // listener, nothing hides the view, so later startTimer calls are ignored
                    // until something else hides it.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            setVisibility(INVISIBLE);
                        }
                    }, 4000);
                    onFinishListener.onBetProgressFinish();
                }
            }
        }
    };

    public int getCurrentTime() {
        return currentTime;
    }

    public int getMaxTime() {
        return maxTime;
    }

    public interface OnFinishListener {
        void onBetProgressFinish();
    }

    public void showHideProgressViewRoot(boolean isShow) {
        rootLayout.setVisibility(isShow ? VISIBLE : INVISIBLE);
    }

    public TextView getSecondTextView() {
        return secondTextView;
    }
}
