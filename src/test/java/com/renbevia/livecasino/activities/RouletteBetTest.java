/*
 * Places bets at the first roulette table during one betting window and follows the round to its
 * result and payout. Chips are picked from the chips list, numbers are tapped on the drawn board
 * through RouletteSteps, and amounts are read from the fragment's RouletteTable and from the
 * profile balance in DataController. The balance and win checks are worked out from the stakes
 * placed, starting from a balance of 1000.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.RouletteSteps.fragment;
import static com.renbevia.livecasino.activities.RouletteSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.SpecialBetsTypes;
import com.renbevia.livecasino.entities.roulette.RouletteTable;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A player bets at a roulette table: chips, a special bet, the limit checks, the result. */
@RunWith(RobolectricTestRunner.class)
public class RouletteBetTest {

    /**
     * Selects the chip at this position, passing the index as both the position and the item id.
     */
    static void chip(int index) {
        HListView chips = find(R.id.chipsListView);
        chips.performItemClick(null, index, index);
    }

    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    static double balance() {
        return DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
    }

    @Test
    public void betIsAcceptedAndSettled() throws Exception {
        Steps.startSignedIn("rita", "secret12");
        // Sets the test server's round timings in milliseconds before the table opens.
        AppRun.server().setRoundMillis(9000, 1000, 4000);
        GameActivity game = RouletteSteps.openTable();
        // Waits for a fresh betting window, so all the bets below fit inside it.
        RouletteSteps.waitForBetting();
        RouletteTable table = fragment().getTable();

        chip(1);
        tap(17);
        // Chip 1 is worth 5, so tapping 17 once shows 5.00 as the current bets.
        assertTrue(text(R.id.current_bets).startsWith("5.00 "));
        find(R.id.doubleButton).performClick();
        // Double raises the 5 to 10; undo takes back the doubling and returns to 5.
        assertEquals(10, table.getCurrentBets(), 0);
        find(R.id.undoButton).performClick();
        assertEquals(5, table.getCurrentBets(), 0);

        RouletteSteps.menu(R.id.action_special_bets);
        find(R.id.special_0).performClick();
        assertTrue(fragment().getSpatialBetList().contains(SpecialBetsTypes.special0));
        // The special bet adds 20, making 25; the balance check charges it as 4 × 5, and the win
        // check pays it when n % 10 == 0.
        assertEquals(25, table.getCurrentBets(), 0);

        chip(4);
        tap(8);
        // The stake on 8 is held to the box limit, and the toast reports that maximum as 25.0.
        assertEquals(String.format(game.getString(R.string.box_limit_max), "25.0"), ShadowToast.getTextOfLatestToast());
        chip(5);
        tap(20);
        tap(21);
        // The tap on 21 goes over the balance, so a balance toast appears and the current bets
        // stay unchanged.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("The available balance"));
        assertEquals(625, table.getCurrentBets(), 0);

        waitFor("the bets accepted", () -> text(R.id.titleTextView).equals(game.getString(R.string.status_accepted_bets)));
        // 1000 − 5 (on 17) − 20 (special) − 25 (on 8) − 25 (on 20) = 925.
        waitFor("the balance lower", () -> balance() == 1000 - 5 - 4 * 5 - 25 - 25);
        waitFor("the result", () -> table.getStatus() == 6);
        int n = table.getNewNumber();
        // Each winning stake pays 36 times: 5 → 180 and 25 → 900. For example, n = 20 wins both
        // the special bet and the 20 stake, so 180 + 900 = 1080; n = 17 gives 180.
        double win = (n == 17 ? 180 : 0) + (n % 10 == 0 ? 180 : 0) + (n == 8 || n == 20 ? 900 : 0);
        waitFor("the win", () -> table.getPlayerLastWin() == win && balance() == 925 + win);
        assertTrue(text(R.id.last_win_roulette).startsWith(String.format("%.2f ", win)));
        TextView number = game.findViewById(R.id.mediaLayoutTop).findViewById(R.id.newNumberView).findViewById(R.id.new_number_text_view);
        // Draws the whole window on every poll, because the number animation only starts when the
        // screen is drawn.
        waitFor("the new number", () -> RouletteSteps.draw(game) && number.getText().toString().equals(Integer.toString(n)));
    }
}
