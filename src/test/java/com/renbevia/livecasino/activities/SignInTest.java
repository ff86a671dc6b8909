/*
 * Drives the sign-in screen through its refusals in order (empty user name, empty password, wrong
 * password) and then signs in and signs out again from the drawer. Each refusal is recognised by
 * the start of a dialog's message, and each success by the signed-in flag in DataController and
 * the drawer menu that is visible.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /** Empty fields and a wrong password are refused; then the player signs in and out. */
    @Test
    public void signInAndOutFromTheDrawer() throws Exception {
        AppRun.server().addPlayer("ann", "secret12");
        Steps.launch();
        ViewController.getViewController().goToSignIn();
        SignInActivity screen = AppRun.waitForScreen(SignInActivity.class);
        // Both fields are empty here, and the user-name message is the one expected, so the user
        // name is checked first.
        click(R.id.sign_in_btn);
        waitForDialog(screen.getString(R.string.msg_username_empty_login_view));
        type(R.id.login_user_name, "ann");
        click(R.id.sign_in_btn);
        waitForDialog(screen.getString(R.string.msg_password_empty));
        type(R.id.login_user_password, "wrong");
        click(R.id.sign_in_btn);
        // This message is a fixed string rather than a resource, because it comes back from the
        // server and not from local checks.
        waitForDialog("Wrong user name or password");
        type(R.id.login_user_password, "secret12");
        click(R.id.sign_in_btn);
        // A successful sign-in must set the flag and also bring the lobby to the front.
        waitFor("the lobby signed in", () -> DataController.getInstance().isSignIn() && AppRun.current() instanceof MainActivity);
        assertEquals(View.VISIBLE, find(R.id.user_menu).getVisibility());

        click(R.id.item_logout);
        // Logging out swaps the drawer to the guest menu.
        waitFor("the guest menu", () -> find(R.id.guest_menu).getVisibility() == View.VISIBLE);
        assertFalse(DataController.getInstance().isSignIn());
    }
}
