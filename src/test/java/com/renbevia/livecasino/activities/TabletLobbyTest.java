/*
 * Checks the lobby under the sw600dp tablet qualifier. It waits until the pager's three tabs list
 * all tables, then roulette only, then baccarat only. Then it clicks the Baccarat Squeeze cell in
 * the baccarat tab as a guest and waits for a dialog holding an OK button.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.waitFor;
import static java.util.Arrays.asList;

import android.view.View;
import android.widget.AbsListView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A guest on a tablet: baccarat tables too, and Asian Baccarat asks for a sign-in. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletLobbyTest {

    @Test
    public void baccaratTabAndLoginDialogForAsianBaccarat() throws Exception {
        AppRun.launch();
        MainActivity lobby = AppRun.waitForScreen(MainActivity.class);
        List<String> roulette = asList("Roulette Rosso", "Roulette Verde");
        List<String> baccarat = asList("Baccarat Uno", "Baccarat Due", "Baccarat Squeeze");
        List<String> all = asList("Roulette Rosso", "Roulette Verde", "Baccarat Uno", "Baccarat Due", "Baccarat Squeeze");
        // Compared with three name lists, one per tab in tab order: every table first, then
        // roulette, then baccarat.
        waitFor("the tables in their tabs", () -> LobbyTest.tabs(lobby).equals(asList(all, roulette, baccarat)));

        ArrayList<View> found = new ArrayList<>();
        // Page 2 is the baccarat tab, matching the third list above. findViewsWithText returns the
        // text view, not the clickable cell around it.
        lobby.getPagerAdapter().getItem(2).getView().findViewsWithText(found, "Baccarat Squeeze", View.FIND_VIEWS_WITH_TEXT);
        View cell = found.get(0);
        // Walks up from the text view until its parent is the list, so the click lands on the
        // list's own item view rather than on the label inside it.
        while (!(cell.getParent() instanceof AbsListView)) {
            cell = (View) cell.getParent();
        }
        cell.performClick();
        // The dialog counts only once it contains dialog_btn_ok, so a latest dialog without that
        // button does not end the wait.
        waitFor("the login dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok) != null);
    }
}
