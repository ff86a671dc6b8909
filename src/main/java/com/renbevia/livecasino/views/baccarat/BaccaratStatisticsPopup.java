/*
 * Popup of baccarat shoe statistics: player, banker, tie, natural and hand counts for the current
 * and last shoe, plus five tabbed road views. The tab ToggleButtons act as a radio group. Checking
 * one disables it, unchecks and re-enables the others, shows only its scroll view, refreshes its
 * statistics view from the table and scrolls to the right end. setTable must come before update or
 * a tab switch for data to appear. update rewrites the counters and redraws the current tab only
 * while the popup and that tab are visible.
 */
package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.entities.tableStatistics.CurrentShoes;
import com.renbevia.livecasino.entities.tableStatistics.LastShoes;
import com.renbevia.livecasino.views.PopupBase;

public class BaccaratStatisticsPopup extends PopupBase {

    private BaccaratTable table;
    private TextView bcStatCurrentPlayerTextView;
    private TextView bcStatCurrentBankerTextView;
    private TextView bcStatCurrentTieTextView;
    private TextView bcStatCurrentNaturalTextView;
    private TextView bcStatCurrentHandsTextView;
    private TextView bcStatLastPlayerTextView;
    private TextView bcStatLastBankerTextView;
    private TextView bcStatLastTieTextView;
    private TextView bcStatLastNaturalTextView;
    private TextView bcStatLastHandsTextView;

    /**
     * These three arrays run in parallel: index i of each belongs to the same tab, and init binds
     * all five slots from the layout.
     */
    private ToggleButton[] toggleButtons = new ToggleButton[5];
    private HorizontalScrollView[] scrollViews = new HorizontalScrollView[5];
    private BaccaratStatisticsView[] statisticViews = new BaccaratStatisticsView[5];
    /**
     * Stays 0 until a tab is checked, and update reads it to pick the tab to redraw.
     */
    private int currentTabIndex;

    public BaccaratStatisticsPopup(Context context) {
        super(context);

        init();
    }

    public BaccaratStatisticsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public BaccaratStatisticsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();
    }

    @Override
    protected void init() {
        // Inflation has to come before the findViewById calls below, which would otherwise find no
        // views.
        inflate(getContext(), R.layout.popup_baccarat_statistics, this);

        super.init();

        bcStatCurrentPlayerTextView = (TextView) findViewById(R.id.bcStatCurrentPlayerTextView);
        bcStatCurrentBankerTextView = (TextView) findViewById(R.id.bcStatCurrentBankerTextView);
        bcStatCurrentTieTextView = (TextView) findViewById(R.id.bcStatCurrentTieTextView);
        bcStatCurrentNaturalTextView = (TextView) findViewById(R.id.bcStatCurrentNaturalTextView);
        bcStatCurrentHandsTextView = (TextView) findViewById(R.id.bcStatCurrentHandsTextView);

        bcStatLastPlayerTextView = (TextView) findViewById(R.id.bcStatLastPlayerTextView);
        bcStatLastBankerTextView = (TextView) findViewById(R.id.bcStatLastBankerTextView);
        bcStatLastTieTextView = (TextView) findViewById(R.id.bcStatLastTieTextView);
        bcStatLastNaturalTextView = (TextView) findViewById(R.id.bcStatLastNaturalTextView);
        bcStatLastHandsTextView = (TextView) findViewById(R.id.bcStatLastHandsTextView);

        toggleButtons[0] = (ToggleButton) findViewById(R.id.bcStatTabButton0);
        toggleButtons[1] = (ToggleButton) findViewById(R.id.bcStatTabButton1);
        toggleButtons[2] = (ToggleButton) findViewById(R.id.bcStatTabButton2);
        toggleButtons[3] = (ToggleButton) findViewById(R.id.bcStatTabButton3);
        toggleButtons[4] = (ToggleButton) findViewById(R.id.bcStatTabButton4);

        scrollViews[0] = (HorizontalScrollView) findViewById(R.id.bcStat0ScrollView);
        scrollViews[1] = (HorizontalScrollView) findViewById(R.id.bcStat1ScrollView);
        scrollViews[2] = (HorizontalScrollView) findViewById(R.id.bcStat2ScrollView);
        scrollViews[3] = (HorizontalScrollView) findViewById(R.id.bcStat3ScrollView);
        scrollViews[4] = (HorizontalScrollView) findViewById(R.id.bcStat4ScrollView);

        statisticViews[0] = (BaccaratStatisticsView) findViewById(R.id.bcStatView0);
        statisticViews[1] = (BaccaratStatisticsView) findViewById(R.id.bcStatView1);
        statisticViews[2] = (BaccaratStatisticsView) findViewById(R.id.bcStatView2);
        statisticViews[3] = (BaccaratStatisticsView) findViewById(R.id.bcStatView3);
        statisticViews[4] = (BaccaratStatisticsView) findViewById(R.id.bcStatView4);

        for (int i = 0; i < toggleButtons.length; i++) {
            // The loop index is copied to a final local so that both anonymous listeners can
            // capture it.
            final int index = i;
            toggleButtons[i].setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Unchecking events are ignored. When this handler unchecks the other tabs,
                    // their listeners fire with false and return, so the switch does not recurse.
                    if (isChecked) {
                        AudioController.getInstance().playSound(AudioController.Type.Click, 1);
                        currentTabIndex = index;
                        // A disabled checked tab cannot be toggled off by the user, so one tab
                        // always stays selected.
                        toggleButtons[index].setEnabled(false);
                        toggleButtons[index].setChecked(true);
                        scrollViews[index].setVisibility(VISIBLE);
                        // If setTable has not been called yet, table may still be null here, and
                        // null is passed straight to the view.
                        statisticViews[index].updateTable(table);

                        for (int kk = 0; kk < toggleButtons.length; kk++) {
                            if (kk != index) {
                                toggleButtons[kk].setChecked(false);
                                toggleButtons[kk].setEnabled(true);
                                scrollViews[kk].setVisibility(INVISIBLE);
                            }
                        }

                        // Scrolling to the right end brings the newest columns of the road into
                        // view.
                        scrollViews[index].fullScroll(View.FOCUS_RIGHT);
                    }
                }
            });

            // The statistics view's width grows with its column count, so each layout change
            // scrolls the tab to the right end again and keeps the latest results visible.
            scrollViews[i].addOnLayoutChangeListener(new OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    scrollViews[index].fullScroll(View.FOCUS_RIGHT);
                }
            });
        }
    }

    public BaccaratTable getTable() {
        return table;
    }

    public void setTable(BaccaratTable table) {
        this.table = table;
    }

    /**
     * Counters change only when the table and both shoe results exist. Otherwise the previous text
     * stays on screen.
     */
    public void update() {
        if (table != null) {
            final CurrentShoes cs = table.getCureentShoeResult();
            final LastShoes ls = table.getLastShoeResult();

            if (cs != null && ls != null) {
                bcStatCurrentPlayerTextView.setText(Integer.toString(cs.getP()));
                bcStatCurrentBankerTextView.setText(Integer.toString(cs.getB()));
                bcStatCurrentTieTextView.setText(Integer.toString(cs.getT()));
                bcStatCurrentNaturalTextView.setText(Integer.toString(cs.getN()));
                bcStatCurrentHandsTextView.setText(Integer.toString(cs.getH()));

                bcStatLastPlayerTextView.setText(Integer.toString(ls.getP()));
                bcStatLastBankerTextView.setText(Integer.toString(ls.getB()));
                bcStatLastTieTextView.setText(Integer.toString(ls.getT()));
                bcStatLastNaturalTextView.setText(Integer.toString(ls.getN()));
                bcStatLastHandsTextView.setText(Integer.toString(ls.getH()));
            }
        }

        // Hidden tabs are not refreshed here; a tab is brought up to date when it is next checked.
        // The scroll happens only when updateTable returns true.
        if (getVisibility() == VISIBLE && scrollViews[currentTabIndex].getVisibility() == VISIBLE) {
            if (statisticViews[currentTabIndex].updateTable(table)) {
                scrollViews[currentTabIndex].fullScroll(View.FOCUS_RIGHT);
            }

        }
    }
}
