/*
 * Opens the first roulette table as a guest and checks what a guest can see: the chips and betting
 * timer, a refused bet, the limits panel and the statistics diagrams. Panels are opened with
 * RouletteSteps.menu, and each check waits until the panel's views exist. The statistics check
 * compares the widths of the diagram cells instead of their labels.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.RouletteSteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest at a roulette table: the timer and chips, no bets, the limits and the statistics. */
@RunWith(RobolectricTestRunner.class)
public class RouletteGuestTest {

    @Test
    public void guestWatchesTableLimitsAndStatistics() throws Exception {
        // Launches without waiting for the lobby; openTable waits for MainActivity itself.
        AppRun.launch();
        GameActivity game = RouletteSteps.openTable();
        // A guest also sees all six chips.
        assertEquals(6, fragment().getStatusBarView().getChipsAdapter().getCount());
        waitFor("the betting timer", () -> find(R.id.betProgressView).getVisibility() == View.VISIBLE
                && ((TextView) find(R.id.titleTextView)).getText().toString().equals(game.getString(R.string.status_place_your_bets)));

        RouletteSteps.tap(17);
        Steps.waitForDialog(game.getString(R.string.dialog_please_sign_in_to_play));
        // The tap opens a sign-in dialog, and no stake reaches the table.
        assertEquals(0, fragment().getTable().getCurrentBets(), 0);

        RouletteSteps.menu(R.id.action_limits);
        waitFor("the limits", () -> find(R.id.table_min_max) != null);
        assertEquals("1 - 500 USD", ((TextView) find(R.id.table_min_max)).getText().toString());
        assertTrue(((LinearLayout) find(R.id.roulette_limit_cont)).getChildCount() > 5);
        List<String> names = AppRun.texts(find(R.id.roulette_limit_cont), R.id.marketName);
        // The names and payouts come from the same rows in the same order, so the index of
        // "Straight up" picks its payout; if the name is missing, indexOf gives -1 and get throws.
        assertEquals("35:1", AppRun.texts(find(R.id.roulette_limit_cont), R.id.payout_kinde).get(names.indexOf("Straight up")));

        RouletteSteps.menu(R.id.action_statistics);
        waitFor("the diagrams", () -> find(R.id.diagram_statistics_cont) != null
                && ((LinearLayout) find(R.id.diagram_statistics_cont)).getChildCount() == 5);
        // The dozens and columns rows share out the spins in percentages, as red and black do.
        float redBlack = share(0, 0) + share(0, 2);
        // Row 0 adds cells 0 and 2; rows 3 and 4 each add three cells, and all must match within
        // 3.
        assertEquals(redBlack, share(3, 0) + share(3, 1) + share(3, 2), 3);
        assertEquals(redBlack, share(4, 0) + share(4, 1) + share(4, 2), 3);
    }

    /** The width a cell of a diagram row takes, out of 100. */
    static float share(int row, int cell) {
        LinearLayout rows = find(R.id.diagram_statistics_cont);
        // The cell's layout weight is used as its share of the row.
        return ((LinearLayout.LayoutParams) ((LinearLayout) rows.getChildAt(row)).getChildAt(cell).getLayoutParams()).weight;
    }
}
