/*
 * Checks the personal details screen of a signed-in player: the profile fields show, an edit to
 * the city is refused until the password is filled in, and after a save the new city shows in
 * read-only mode. Every check reads a view's text through the small text helper.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataTest {

    /**
     * Throws a ClassCastException if the view with this id is not a TextView.
     */
    static String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    /** The profile shows; saving an edit needs the password, and then the new city shows. */
    @Test
    public void profileAndEditWithPassword() throws Exception {
        Steps.startSignedIn("bea", "secret12");
        click(R.id.item_personal_details);
        PersonalDataActivity screen = AppRun.waitForScreen(PersonalDataActivity.class);
        // The test server's full name for the player is the user name followed by "Player".
        waitFor("the profile", () -> text(R.id.personal_name).equals("bea Player") && text(R.id.personal_user_name).equals("bea"));

        shadowOf(screen).clickMenuItem(R.id.data_edit);
        waitFor("the form", () -> find(R.id.editable_data).getVisibility() == View.VISIBLE);
        type(R.id.edit_city_value, "Rome");
        shadowOf(screen).clickMenuItem(R.id.data_save);
        // Saving without a password is refused with the fill-password dialog; the city typed
        // before is kept for the second save.
        waitForDialog(screen.getString(R.string.fill_password));
        type(R.id.edit_password__value, "secret12");
        shadowOf(screen).clickMenuItem(R.id.data_save);
        waitForDialog(screen.getString(R.string.personal_data_update));
        waitFor("the saved city", () -> find(R.id.saved_data).getVisibility() == View.VISIBLE && text(R.id.city_value).equals("Rome"));
    }
}
