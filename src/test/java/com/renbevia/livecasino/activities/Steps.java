package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;

import android.app.Dialog;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.rey.material.widget.EditText;

import org.robolectric.shadows.ShadowDialog;

/** What a user does on the account screens, for the tests. */
final class Steps {
    private Steps() {
    }

    static void type(int id, String text) {
        ((EditText) find(id)).setText(text);
    }

    static void click(int id) {
        find(id).performClick();
        AppRun.turn();
    }

    /** The message of the dialog shown last (warning, error, success or info). */
    static String dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        TextView msg = d == null ? null : d.findViewById(R.id.error_msg);
        msg = msg != null || d == null ? msg : d.findViewById(R.id.info_msg);
        return msg == null ? "" : msg.getText().toString();
    }

    static void waitForDialog(String text) {
        waitFor("the dialog " + text, () -> dialog().startsWith(text));
    }

    static void openSignIn() {
        ViewController.getViewController().goToSignIn();
        AppRun.waitForScreen(SignInActivity.class);
    }

    /** Signs in on the sign-in screen and waits for the lobby signed in. */
    static void signIn(String user, String password) {
        type(R.id.login_user_name, user);
        type(R.id.login_user_password, password);
        click(R.id.sign_in_btn);
        waitFor("the lobby signed in", () -> DataController.getInstance().isSignIn() && AppRun.current() instanceof MainActivity);
    }

    /** The app from its start to the lobby. */
    static void launch() throws Exception {
        AppRun.launch();
        AppRun.waitForScreen(MainActivity.class);
    }

    /** A new player, then the app from its start, signed in as that player. */
    static void startSignedIn(String user, String password) throws Exception {
        AppRun.server().addPlayer(user, password);
        launch();
        openSignIn();
        signIn(user, password);
    }
}
