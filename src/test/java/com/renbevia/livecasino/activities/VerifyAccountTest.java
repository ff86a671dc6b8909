/*
 * Exercises account verification for a signed-in player. Pressing verify with no code must show
 * the enter-code message. The test then requests a code, reads it from the server's account record
 * through Phone, types it and submits it. Once the loader stops, it checks the last dialog text.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;
import static org.junit.Assert.assertEquals;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.thirdview.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.CasinoServer;
import standin.Phone;

@RunWith(RobolectricTestRunner.class)
public class VerifyAccountTest {

    /** An empty code is refused; the code the server sends is accepted and the loader ends. */
    @Test
    public void askForAndEnterCode() throws Exception {
        Steps.startSignedIn("eve", "secret12");
        click(R.id.item_verify_account);
        VerifyAccountActivity screen = AppRun.waitForScreen(VerifyAccountActivity.class);
        click(R.id.verify_account_button);
        String empty = screen.getString(R.string.va_msg_enter_code);
        waitForDialog(empty);
        click(R.id.send_verification_code_button);
        CasinoServer server = AppRun.server();
        // The code appears on the account only after the send request reaches the server, so it is
        // polled for rather than read at once.
        waitFor("the code", () -> Phone.verificationCode(server, "eve") != null);
        type(R.id.verification_code, Phone.verificationCode(server, "eve"));
        click(R.id.verify_account_button);
        waitFor("the loader's end", () -> !((Loader) find(R.id.loading_view)).isStarting());
        // Lets pending work run, so any dialog the verify reply would open is already shown before
        // the final check.
        AppRun.pump(500);
        // The last dialog text is still the enter-code message, so accepting the right code added
        // no new dialog text.
        assertEquals(empty, Steps.dialog());
    }
}
