/*
 * Follows a guest at a tablet baccarat table opened through BaccaratBetTest.openTable. A bet box
 * click must ask for sign-in, and the limits pager must list Banker at 0.95:1. The statistics'
 * text counts are then checked against the cells held by the bead plate and big road views, whose
 * private matrix is read by reflection.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.baccarat.BaccaratStatisticsView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.function.IntPredicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guest at a baccarat table (tablet lobby): the sign-in warning, the limits, and the statistics roads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class BaccaratGuestTest {

    /** The cells a road view draws that pass the test. */
    static int cells(int id, IntPredicate test) throws Exception {
        // The matrix field is private, so it is reached by reflection; renaming it in
        // BaccaratStatisticsView breaks this helper only at run time.
        Field f = BaccaratStatisticsView.class.getDeclaredField("matrix");
        f.setAccessible(true);
        int n = 0;
        for (int[] column : (int[][]) f.get(find(id))) {
            for (int cell : column) {
                // A cell of -1 is empty and never counted; for example, the column {5, 2, -1} with
                // the test c % 3 == 2 counts 2, since 5 % 3 and 2 % 3 are both 2.
                n += cell != -1 && test.test(cell) ? 1 : 0;
            }
        }
        return n;
    }

    static int number(int id) {
        return Integer.parseInt(((TextView) find(id)).getText().toString());
    }

    @Test
    public void signInWarningAndStatisticsRoads() throws Exception {
        Steps.launch();
        BaccaratBetTest.openTable(0);
        find(R.id.bcBet1View).performClick();
        Steps.waitForDialog(AppRun.current().getString(R.string.dialog_please_sign_in_to_play));

        find(R.id.action_limits).performClick();
        // The wait is for the Banker row itself, because the names and payouts are read by index
        // right after it.
        waitFor("the limits", () -> AppRun.texts(find(R.id.limit_pager), R.id.marketName).contains("Banker"));
        List<String> names = AppRun.texts(find(R.id.limit_pager), R.id.marketName);
        assertEquals("0.95:1", AppRun.texts(find(R.id.limit_pager), R.id.payout_kinde).get(names.indexOf("Banker")));

        find(R.id.action_statistics).performClick();
        waitFor("the shoe counts", () -> find(R.id.hands_point) != null
                && !((TextView) find(R.id.hands_point)).getText().toString().isEmpty());
        find(R.id.statistics_bead_plate).performClick();
        int hands = number(R.id.hands_point);
        // Every hand ends as player, banker or tie, so the three counts must add up to the hand
        // count.
        assertEquals(hands, number(R.id.player_point) + number(R.id.banker_point) + number(R.id.tie_point));
        // A bead's icon is player, tie or banker by its index modulo 3.
        assertEquals(hands, cells(R.id.bead_plate_View, c -> true));
        assertEquals(number(R.id.banker_point), cells(R.id.bead_plate_View, c -> c % 3 == 2));
        assertEquals(number(R.id.tie_point), cells(R.id.bead_plate_View, c -> c % 3 == 1));
        // The big road must hold one cell for each hand that is not a tie, so ties are taken out
        // of the count.
        assertEquals(hands - number(R.id.tie_point), cells(R.id.bigRoadView, c -> true));
    }
}
