/*
 * Starts the app as a guest on a phone layout. It waits until the lobby's tabs list the expected
 * tables and the guest menu shows. It then clears the active network, sends the connectivity
 * broadcast and waits for the no-internet toast.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.texts;
import static com.renbevia.livecasino.AppRun.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import in.srain.cube.views.GridViewWithHeaderAndFooter;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** A guest on a phone: the start reaches the lobby. */
@RunWith(RobolectricTestRunner.class)
public class LobbyTest {

    /** The table names in each tab, in tab order (null for a page not made yet). */
    static List<List<String>> tabs(MainActivity lobby) {
        // One list per pager page, in page order, built from the pager adapter's fragments.
        List<List<String>> tabs = new ArrayList<>();
        for (int i = 0; i < lobby.getPagerAdapter().getCount(); i++) {
            View page = lobby.getPagerAdapter().getItem(i).getView();
            // A page whose fragment has no view yet gives null, not an empty list, so the wait
            // below can tell an unbuilt tab from an empty one.
            List<String> names = page == null ? null : new ArrayList<>();
            if (page != null) {
                GridViewWithHeaderAndFooter grid = page.findViewById(R.id.gridView);
                // Items are built from the grid's original adapter with a null convertView, so
                // items that are not on screen are counted too.
                for (int j = 0; j < grid.getOriginalAdapter().getCount(); j++) {
                    names.addAll(texts(grid.getOriginalAdapter().getView(j, null, grid), R.id.tableNameTextView));
                }
            }
            tabs.add(names);
        }
        return tabs;
    }

    @Test
    public void guestReachesLobbyWithTablesAndGuestMenu() throws Exception {
        AppRun.launch();
        MainActivity lobby = AppRun.waitForScreen(MainActivity.class);
        List<String> roulette = asList("Roulette Rosso", "Roulette Verde");
        // The first two tabs must both list the two roulette tables and the third none; a third
        // tab still unbuilt gives null, so the wait keeps going.
        waitFor("the tables in their tabs", () -> tabs(lobby).equals(asList(roulette, roulette, asList())));
        assertEquals(View.VISIBLE, find(R.id.guest_menu).getVisibility());
        assertEquals(View.GONE, find(R.id.user_menu).getVisibility());

        Context app = RuntimeEnvironment.getApplication();
        // A null active network plus the CONNECTIVITY_ACTION broadcast makes the device look
        // offline to any receiver of that action.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor("the no-internet toast",
                () -> app.getString(R.string.no_internet_error).equals(ShadowToast.getTextOfLatestToast()));
    }
}
