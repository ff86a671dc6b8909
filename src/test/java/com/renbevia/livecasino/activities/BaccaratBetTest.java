package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;

import it.sephiroth.android.library.widget.HListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A player bets at a baccarat table: the pair rule, the balance check, the bet and its result. */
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
    public void pairRuleBalanceCheckAndSettledPlayerBet() throws Exception {
        Steps.startSignedIn("bea", "secret12");
        AppRun.server().setRoundMillis(12000, 1000, 4000);
        BaccaratTable table = openTable(1);
        String pairs = AppRun.current().getString(R.string.pair_bet_restriction);
        String deposit = AppRun.current().getString(R.string.dialog_message_please_deposit);

        bet(0, R.id.bcBet3View);
        bet(0, R.id.bcBet4View);
        Steps.waitForDialog(pairs);
        find(R.id.undoButton).performClick();
        bet(3, R.id.bcBet1View);
        bet(4, R.id.bcBet1View);
        Steps.waitForDialog(deposit);
        assertEquals(250, table.getCurrentBets(), 0);

        waitFor("the bet accepted", () -> text(R.id.titleTextView).equals(AppRun.current().getString(R.string.status_accepted_bets)));
        waitFor("the stake taken", () -> balance() == 750);
        waitFor("the result", () -> table.getStatus() == 6 && find(R.id.bcWin1TextView).getVisibility() == View.VISIBLE);
        int player = table.getPlayerPoint(), banker = table.getBankerPoint();
        assertEquals(String.valueOf(player), text(R.id.bcPoint0TextView));
        assertEquals(String.valueOf(banker), text(R.id.bcPoint1TextView));
        assertEquals(AppRun.current().getString(player > banker ? R.string.WIN : player < banker ? R.string.LOSE : R.string.PUSH),
                text(R.id.bcWin1TextView));
        double win = player > banker ? 500 : player < banker ? 0 : 250;
        waitFor("the win paid", () -> table.getPlayerLastWin() == win && balance() == 750 + win);
    }
}
