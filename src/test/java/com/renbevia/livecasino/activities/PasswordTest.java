/*
 * Runs one account story from start to end: changing the password with a mismatched repeat and
 * then a matching one, signing out from the account screen, asking for an e-mail reset with a bad
 * address and then a good one, and signing in with the new password. Each refusal or success is
 * recognised by a dialog whose message begins with a string resource. The final sign-in only works
 * if the server really stored the changed password.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    /**
     * A mismatched new password is refused, a matching one is changed; the player signs out from
     * the account screen, asks for a reset by e-mail and signs in with the new password.
     */
    @Test
    public void changeSignOutResetAndSignInWithNewPassword() throws Exception {
        // Registers cid with secret12 on the test server and signs in, which leaves the lobby on
        // screen.
        Steps.startSignedIn("cid", "secret12");
        click(R.id.item_change_password);
        ChangePasswordActivity change = AppRun.waitForScreen(ChangePasswordActivity.class);
        type(R.id.current_password, "secret12");
        type(R.id.new_password, "better123");
        // The repeat differs from the new password only in its last digit, so the not-match dialog
        // is expected.
        type(R.id.repeated_new_password, "better124");
        click(R.id.change_password_button);
        waitForDialog(change.getString(R.string.msg_change_password_not_match));
        type(R.id.repeated_new_password, "better123");
        click(R.id.change_password_button);
        waitForDialog(change.getString(R.string.msg_success_reset_password_view));
        // Closing the success dialog returns the app to the lobby.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        AppRun.waitForScreen(MainActivity.class);

        click(R.id.item_account);
        AppRun.waitForScreen(AccountActivity.class);
        click(R.id.item_sign_out);
        // Signing out must both clear the signed-in flag and leave the lobby in front.
        waitFor("the guest lobby", () -> !DataController.getInstance().isSignIn() && AppRun.current() instanceof MainActivity);

        Steps.openSignIn();
        click(R.id.forget_password_btn);
        ForgetPasswordActivity reset = AppRun.waitForScreen(ForgetPasswordActivity.class);
        // An address with no dot after the @ sign is refused with the invalid-email message.
        type(R.id.forgot_password_email, "cid@example");
        click(R.id.reset_btn_reset);
        waitForDialog(reset.getString(R.string.msg_invalid_email_forgot_password_view));
        type(R.id.forgot_password_email, "cid@example.com");
        click(R.id.reset_btn_reset);
        waitForDialog(reset.getString(R.string.reset_msg_complete));
        reset.finish();
        AppRun.waitForScreen(SignInActivity.class);
        // The old password secret12 is not tried; signing in with better123 proves the server kept
        // the change.
        Steps.signIn("cid", "better123");
    }
}
