/*
 * Checks that credentials saved in preferences before launch are enough to sign in. The test
 * registers the player on the server and writes the same name and password through PrefUtils. It
 * then starts the app and waits in the lobby until the drawer shows the user menu.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;

import android.content.Context;
import android.view.View;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.utils.PrefUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Saved credentials: the start signs in and the drawer shows the player's menu. */
@RunWith(RobolectricTestRunner.class)
public class AutoSignInTest {

    @Test
    public void savedCredentialsSignInToTheUserMenu() throws Exception {
        AppRun.server().addPlayer("saved", "secret123");
        Context app = RuntimeEnvironment.getApplication();
        PrefUtils.putString(app, PrefUtils.PREFS_USERNAME_KEY, "saved");
        PrefUtils.putString(app, PrefUtils.PREFS_PASSWORD_KEY, "secret123");
        AppRun.launch();
        AppRun.waitForScreen(MainActivity.class);
        // Both conditions must hold at once, so a user menu shown next to a still-visible guest
        // menu does not pass.
        AppRun.waitFor("the user menu", () -> find(R.id.user_menu).getVisibility() == View.VISIBLE
                && find(R.id.guest_menu).getVisibility() == View.GONE);
    }
}
