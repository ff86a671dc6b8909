package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A player bets at a baccarat table: a bonus box's maximum, a double within the balance, the pair rule, the balance check, the bets on the main boxes and their result, chips that follow the balance. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class BaccaratBetTest {

    /** From the lobby's baccarat tab, its first table with the given limit, until betting opens. */
    static BaccaratTable openTable(int limit) {
        MainActivity lobby = AppRun.waitForScreen(MainActivity.class);
        waitFor("the baccarat tables", () -> lobby.getPagerAdapter().getItem(2).getView() != null
                && ((GridView) lobby.getPagerAdapter().getItem(2).getView().findViewById(R.id.gridView)).getChildCount() > 0);
        GridView grid = lobby.getPagerAdapter().getItem(2).getView().findViewById(R.id.gridView);
        View cell = grid.getChildAt(0);
        for (int i = 0; !cell.hasOnClickListeners(); i++) {
            cell = grid.getChildAt(i);
        }
        ((Spinner) cell.findViewById(R.id.limitsSpinner)).setSelection(limit);
        AppRun.turn();
        cell.performClick();
        AppRun.waitForScreen(GameActivity.class);
        waitFor("bets open", () -> table() != null && table().canDoBet() && table().getStatus() == 3);
        return table();
    }

    static BaccaratTable table() {
        return ViewController.getViewController().getBaccaraFragment() == null ? null
                : ViewController.getViewController().getBaccaraFragment().getTable();
    }

    static void bet(int chip, int box) {
        ((HListView) find(R.id.chipsListView)).performItemClick(null, chip, chip);
        find(box).performClick();
        AppRun.turn();
    }

    static double balance() {
        return DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
    }

    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    @Test
    public void pairRuleBalanceCheckAndSettledMainBets() throws Exception {
        Steps.startSignedIn("bea", "secret12");
        AppRun.server().setRoundMillis(12000, 1000, 4000);
        BaccaratTable table = openTable(1);
        // A fresh betting window, so that all the bets go in before it closes.
        waitFor("bets closed", () -> table.getStatus() != 3);
        waitFor("bets open again", () -> table.getStatus() == 3 && table.canDoBet());
        String pairs = AppRun.current().getString(R.string.pair_bet_restriction);
        String deposit = AppRun.current().getString(R.string.dialog_message_please_deposit);

        // The Tie Bonus box (selection 7) takes at most 500: the 1000 chip is cut to that, with the note in that box.
        bet(4, R.id.bcBet5View);
        assertEquals(500, table.getCurrentBets(), 0);
        assertEquals(View.VISIBLE, find(R.id.box_notification5).getVisibility());
        assertEquals(String.format(AppRun.current().getString(R.string.box_limit_max), "500.0"),
                ((TextView) ((ViewGroup) find(R.id.box_notification5)).getChildAt(0)).getText().toString());
        find(R.id.undoButton).performClick();

        // A double of Player 500 and Banker 100 adds only what the balance of 1000 still allows.
        bet(3, R.id.bcBet1View);
        bet(3, R.id.bcBet1View);
        bet(2, R.id.bcBet2View);
        find(R.id.doubleButton).performClick();
        assertEquals(1000, table.getCurrentBets(), 0);
        for (int i = 0; i < 4; i++) {
            find(R.id.undoButton).performClick();
        }

        bet(0, R.id.bcBet3View);
        bet(0, R.id.bcBet4View);
        Steps.waitForDialog(pairs);
        find(R.id.undoButton).performClick();
        bet(3, R.id.bcBet1View);
        bet(2, R.id.bcBet2View);
        bet(0, R.id.bcBet0View);
        bet(4, R.id.bcBet1View);
        Steps.waitForDialog(deposit);
        assertEquals(360, table.getCurrentBets(), 0);

        waitFor("the bet accepted", () -> text(R.id.titleTextView).equals(AppRun.current().getString(R.string.status_accepted_bets)));
        waitFor("the stake taken", () -> balance() == 640);
        waitFor("the result", () -> table.getStatus() == 6 && find(R.id.bcWin1TextView).getVisibility() == View.VISIBLE);
        int player = table.getPlayerPoint(), banker = table.getBankerPoint();
        assertEquals(String.valueOf(player), text(R.id.bcPoint0TextView));
        assertEquals(String.valueOf(banker), text(R.id.bcPoint1TextView));
        String won = AppRun.current().getString(R.string.WIN), lost = AppRun.current().getString(R.string.LOSE),
                push = AppRun.current().getString(R.string.PUSH);
        assertEquals(player > banker ? won : player < banker ? lost : push, text(R.id.bcWin1TextView));
        assertEquals(player == banker ? won : lost, text(R.id.bcWin0TextView));
        assertEquals(player < banker ? won : player > banker ? lost : push, text(R.id.bcWin2TextView));
        // Player 250 pays 1:1, Banker 100 pays 0.95:1, Tie 10 pays 8:1 and returns the other two.
        double win = player > banker ? 500 : player < banker ? 195 : 90 + 250 + 100;
        waitFor("the win paid", () -> table.getPlayerLastWin() == win && balance() == 640 + win);

        // The 1000 chip is off while the balance is below 1000, and on again once it is above.
        AppRun.server().setRoundMillis(3000, 500, 1500);
        NetworkController.getNetworkController().initBalanceTransfer((float) (640 + win - 800), "casino", "main");
        waitFor("the 1000 chip off", () -> balance() == 800 && !table.getCoinAtIndex(4).isActive());
        NetworkController.getNetworkController().initBalanceTransfer(300, "main", "casino");
        waitFor("the 1000 chip on", () -> balance() == 1100 && table.getCoinAtIndex(4).isActive());
    }
}
