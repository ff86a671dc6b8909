package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.baccarat.BaccaratStatisticsView;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A guest at a baccarat table (tablet lobby): the sign-in warning, and the statistics roads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class BaccaratGuestTest {

    /** The cells a road view draws. */
    static int cells(int id) throws Exception {
        Field f = BaccaratStatisticsView.class.getDeclaredField("matrix");
        f.setAccessible(true);
        int n = 0;
        for (int[] column : (int[][]) f.get(find(id))) {
            for (int cell : column) {
                n += cell == -1 ? 0 : 1;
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

        find(R.id.action_statistics).performClick();
        waitFor("the shoe counts", () -> find(R.id.hands_point) != null
                && !((TextView) find(R.id.hands_point)).getText().toString().isEmpty());
        find(R.id.statistics_bead_plate).performClick();
        int hands = number(R.id.hands_point);
        assertEquals(hands, number(R.id.player_point) + number(R.id.banker_point) + number(R.id.tie_point));
        assertEquals(hands, cells(R.id.bead_plate_View));
        assertEquals(hands - number(R.id.tie_point), cells(R.id.bigRoadView));
    }
}
