/*
 * Walks a guest through the phone's registration pages, triggering each validation message in turn
 * by fixing one field at a time. The order of the dialogs pins down the order of the checks: empty
 * fields first, then e-mail, then password rule, then password match on page one; empty fields and
 * phone number on page two. After the terms page the new account signs in through the welcome
 * screen.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;

import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.ViewController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {

    /**
     * Each rule of the phone's pages holds in its order; then the player registers, reads the
     * terms, and signs in with the new name and password.
     */
    @Test
    public void registerPageByPageThenSignIn() throws Exception {
        Steps.launch();
        // Opens registration directly through ViewController instead of through a lobby button.
        ViewController.getViewController().goRegistrationActivity();
        RegistrationActivity screen = AppRun.waitForScreen(RegistrationActivity.class);
        click(R.id.reg_btn_next);
        // Next with every field empty gives the check-all-fields dialog.
        waitForDialog(screen.getString(R.string.reg_msg_check_all_fields));
        type(R.id.reg_edit_first_name, "Fay");
        type(R.id.reg_edit_last_name, "Lee");
        type(R.id.reg_edit_birth_date, "1990-05-01");
        type(R.id.reg_edit_user_name, "fay");
        type(R.id.reg_edit_email, "fay@example");
        type(R.id.reg_edit_password, "password");
        type(R.id.reg_edit_conf_password, "secret124");
        click(R.id.reg_btn_next);
        // The e-mail is refused first, even though both passwords are also wrong.
        waitForDialog(screen.getString(R.string.msg_invalid_email_forgot_password_view));
        type(R.id.reg_edit_email, "fay@example.com");
        click(R.id.reg_btn_next);
        waitForDialog(screen.getString(R.string.invalid_reg_password));
        type(R.id.reg_edit_password, "secret123");
        click(R.id.reg_btn_next);
        waitForDialog(screen.getString(R.string.msg_change_password_not_match));
        type(R.id.reg_edit_conf_password, "secret123");
        click(R.id.reg_btn_next);
        // Once every check on page one passes, the second page becomes visible instead of another
        // dialog appearing.
        waitFor("page two", () -> find(R.id.register_second_page).getVisibility() == View.VISIBLE);

        click(R.id.reg_btn_next);
        waitForDialog(screen.getString(R.string.reg_msg_check_all_fields));
        type(R.id.reg_edit_city, "Oslo");
        type(R.id.reg_edit_address, "1 Main St");
        type(R.id.doc_number_edit_text, "X123");
        // A two-digit phone number is refused with the invalid_hone_number message.
        type(R.id.reg_edit_contact_number, "12");
        click(R.id.reg_btn_next);
        waitForDialog(screen.getString(R.string.invalid_hone_number));
        type(R.id.reg_edit_contact_number, "5551234");
        click(R.id.reg_btn_next);
        // The third step shows the terms text; the test waits until it is non-empty, because Next
        // on that page registers the player.
        waitFor("the terms", () -> ((TextView) find(R.id.registration_terms_and_conditions_content_tv)).length() > 0);
        click(R.id.reg_btn_next);
        waitForDialog(screen.getString(R.string.registration_success));

        // Closing the success dialog leads to the welcome screen, whose sign-in button opens the
        // sign-in screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn).performClick();
        AppRun.waitForScreen(WelcomeViewActivity.class);
        click(R.id.welcome_sign_in);
        AppRun.waitForScreen(SignInActivity.class);
        Steps.signIn("fay", "secret123");
    }
}
