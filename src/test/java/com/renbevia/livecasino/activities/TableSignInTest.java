/*
 * Drives a guest-to-signed-in flow under Robolectric. The test first gives the server an account,
 * opens a roulette table as a guest and follows the sign-in link inside the table's text. It then
 * fills in the sign-in form and waits until a new GameActivity is showing, signed in, with the
 * expected balance label.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A guest signs in from the table's own link and is back at the table, signed in, with the casino balance. */
@RunWith(RobolectricTestRunner.class)
public class TableSignInTest {

    @Test
    public void signInFromTheTableLink() throws Exception {
        // Gives the server an account that matches the user name and password typed on the sign-in
        // screen below.
        AppRun.server().addPlayer("tina", "secret123");
        Steps.launch();
        GameActivity guest = RouletteSteps.openTable();
        // The link is a ClickableSpan inside this view's text, not a view of its own. So it is
        // clicked by calling onClick on the first span found over the whole text, which throws if
        // the text has no such span.
        TextView link = find(R.id.sign_in_text);
        ((Spanned) link.getText()).getSpans(0, link.length(), ClickableSpan.class)[0].onClick(link);
        AppRun.waitForScreen(SignInActivity.class);
        type(R.id.login_user_name, "tina");
        type(R.id.login_user_password, "secret123");
        click(R.id.sign_in_btn);
        // Comparing with the guest activity shows the table came back as a new screen, rather than
        // the guest screen simply resuming.
        waitFor("the table signed in", () -> DataController.getInstance().isSignIn()
                && AppRun.current() instanceof GameActivity && AppRun.current() != guest);
        waitFor("the casino balance", () -> "1000.00 USD".equals(((TextView) find(R.id.balance)).getText().toString()));
    }
}
