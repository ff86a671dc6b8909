/*
 * Signs in, opens the cashier and waits until the main and casino history fragments each list only
 * the opening credit. It then moves the pager to the third tab, opens the calendar dialog and
 * picks the first two days of January of last year. The casino history must then empty and show
 * no_data.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.texts;
import static com.renbevia.livecasino.AppRun.waitFor;
import static java.util.Arrays.asList;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.DatePicker;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.CustomViewPager;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Main and casino histories of the last week; a range picked in the calendar with nothing in it shows no_data. */
@RunWith(RobolectricTestRunner.class)
public class CashierHistoriesTest {

    @Test
    public void historiesAndAnEmptyRange() throws Exception {
        Steps.startSignedIn("history", "secret123");
        find(R.id.item_cashier).performClick();
        CashierTabsActivity cashier = AppRun.waitForScreen(CashierTabsActivity.class);
        // The fragments come from ViewController rather than a view lookup, since both histories
        // use the same game_id rows.
        Fragment main = ViewController.getViewController().getMainHistoryFragment();
        Fragment casino = ViewController.getViewController().getCasinoFragment();
        waitFor("both histories", () -> texts(main.getView(), R.id.game_id).equals(asList("Opening credit"))
                && texts(casino.getView(), R.id.game_id).equals(asList("Opening credit")));

        ((CustomViewPager) find(R.id.viewPager)).setCurrentItem(2);
        find(R.id.action_open_calendar_view).performClick();
        waitFor("the calendar", () -> cashier.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && cashier.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null);
        View calendar = cashier.getSupportFragmentManager().findFragmentByTag("dialog").getView();
        // The year is taken from today, so the picked range lies in the past whenever the test
        // runs.
        int lastYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
        ((DatePicker) calendar.findViewById(R.id.calendar_from)).updateDate(lastYear, 0, 1);
        ((DatePicker) calendar.findViewById(R.id.calendar_to)).updateDate(lastYear, 0, 2);
        calendar.findViewById(R.id.calendar_done).performClick();
        // Both the no_data view and an empty list are required, so a stale row left beside the
        // message still fails.
        waitFor("no_data", () -> casino.getView().findViewById(R.id.no_data).getVisibility() == View.VISIBLE
                && texts(casino.getView(), R.id.game_id).isEmpty());
    }
}
