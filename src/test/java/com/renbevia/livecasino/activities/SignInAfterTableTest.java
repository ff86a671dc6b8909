/*
 * Checks that a guest who opened a table and came back signs in without being moved away from the
 * lobby, and that the signed-in menu shows.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest leaves a table, signs in from the lobby and stays in the lobby, signed in. */
@RunWith(RobolectricTestRunner.class)
public class SignInAfterTableTest {

    @Test
    public void signInAfterLeavingATable() throws Exception {
        AppRun.server().addPlayer("leo", "secret123");
        Steps.launch();
        // Leaves the table with Back, which should return to the lobby.
        RouletteSteps.openTable().onBackPressed();
        AppRun.waitForScreen(MainActivity.class);
        Steps.openSignIn();
        Steps.signIn("leo", "secret123");
        // Runs the app for 2000 ms so that any delayed navigation happens before the lobby check.
        AppRun.pump(2000);
        assertTrue(AppRun.current() instanceof MainActivity);
        assertEquals(View.VISIBLE, find(R.id.user_menu).getVisibility());
    }
}
