/*
 * Places a roulette bet straight through the games client, then checks that the history screen
 * lists it. It also checks that the game and table filters hide or keep that bet. A drop of the
 * casino balance below 1000 is the sign that the bet was taken, and the resulting row is matched
 * by game, table name and id.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.texts;
import static com.renbevia.livecasino.AppRun.waitFor;
import static java.util.Arrays.asList;

import android.view.View;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.Table;
import com.rey.material.widget.Spinner;

import java.util.List;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A bet placed at a table is listed; the game and table filters keep it or leave no_result. */
@RunWith(RobolectricTestRunner.class)
public class BetHistoryTest {

    private static float casinoBalance() {
        return DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
    }

    @Test
    public void betsListedAndFiltered() throws Exception {
        Steps.startSignedIn("bettor", "secret123");
        // A short round keeps the wait for an open betting window brief, since a refused bet is
        // retried below.
        AppRun.server().setRoundMillis(500, 0, 0);
        List<Table> tables = LiveDealerDataController.getInstance().getTables();
        waitFor("the tables and balance", () -> tables.size() == 2 && casinoBalance() == 1000);
        // A bet that lands between rounds is refused; then it is placed again.
        for (int i = 0; i < 5 && casinoBalance() == 1000; i++) {
            // The JSON holds one selection with a BetAmount of 5. The loop ends once the balance
            // leaves 1000 or after five tries, and each try waits up to one second for that
            // change.
            LiveDealerDataController.getInstance().getGamesServiceClient().doBet("en", tables.get(0).getId(), 1, "Roulette", 1,
                    new JSONArray("[{\"SelectionId\":28,\"SelectionValues\":\"17\",\"BetAmount\":5}]"));
            waitFor(() -> casinoBalance() != 1000, 1000);
        }
        // Extra time after the bet, before the history is opened and requested.
        AppRun.pump(1500);
        String row = "Live Roulette " + tables.get(0).getTableName() + " (ID " + tables.get(0).getId() + ")";
        find(R.id.item_history).performClick();
        AppRun.waitForScreen(HistoryActivity.class);
        waitFor("the bet", () -> texts(find(R.id.history_listView), R.id.game_id).equals(asList(row)));

        find(R.id.fabtoolbar_fab).performClick();
        ((Spinner) find(R.id.games_spinner)).setSelection(1);
        ((Spinner) find(R.id.tables_spinner)).setSelection(2);
        // Games item 1 with tables item 2 must leave the list empty and show no_result; switching
        // to tables item 1 must bring the single row back.
        find(R.id.history_filter_button).performClick();
        waitFor("no_result", () -> find(R.id.no_result).getVisibility() == View.VISIBLE
                && texts(find(R.id.history_listView), R.id.game_id).isEmpty());
        ((Spinner) find(R.id.tables_spinner)).setSelection(1);
        find(R.id.history_filter_button).performClick();
        waitFor("the bet again", () -> texts(find(R.id.history_listView), R.id.game_id).equals(asList(row)));
    }
}
