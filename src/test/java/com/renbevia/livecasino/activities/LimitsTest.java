/*
 * Signs in, sets deposit limits and reads them back, then sets a self-exclusion and shows that it
 * blocks the next sign-in. A first save with only day and week filled must bring the
 * fill-all-fields dialog. Once the monthly value is added, the save goes through, and reopening
 * the screen must show 1000. After the exclusion warning is confirmed, logging out and signing in
 * again must end in the self-excluded dialog.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.type;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;

import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.thirdview.Loader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LimitsTest {

    /**
     * Each request on these screens is followed by this wait, so the next step sees the loaded or
     * saved state.
     */
    static void waitForLoaderEnd() {
        waitFor("the loader's end", () -> !((Loader) find(R.id.loading_view)).isStarting());
    }

    /**
     * Deposit limits need all three fields, are set and read back; a self-exclusion then keeps
     * the player from signing in.
     */
    @Test
    public void depositLimitsThenSelfExclusion() throws Exception {
        Steps.startSignedIn("dan", "secret12");
        click(R.id.item_deposit_limits);
        DepositLimitsActivity limits = AppRun.waitForScreen(DepositLimitsActivity.class);
        waitForLoaderEnd();
        type(R.id.edit_day_value, "100");
        type(R.id.edit_week_value, "500");
        click(R.id.set_limits);
        waitForDialog(limits.getString(R.string.fill_all_fields_message_view));
        type(R.id.edit_mount_value, "1000");
        click(R.id.set_limits);
        waitForLoaderEnd();
        // Finishing and reopening the screen makes the monthly value come from a fresh load, not
        // from the field just typed.
        limits.finish();
        AppRun.waitForScreen(MainActivity.class);
        click(R.id.item_deposit_limits);
        AppRun.waitForScreen(DepositLimitsActivity.class);
        waitFor("the limits read back", () -> ((TextView) find(R.id.mount_value)).getText().toString().equals("1000"));
        AppRun.current().finish();
        AppRun.waitForScreen(MainActivity.class);

        click(R.id.item_self_exclusion);
        AppRun.waitForScreen(SelfExclusionActivity.class);
        click(R.id.set_exclusion_button);
        // The expected text is the resource string followed by a space and 6, and the dialog's OK
        // must be pressed to go on.
        waitForDialog(limits.getString(R.string.self_exclusion_warning_info_first_part) + " 6");
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_ok).performClick();
        waitForLoaderEnd();
        AppRun.current().finish();
        AppRun.waitForScreen(MainActivity.class);
        click(R.id.item_logout);
        Steps.openSignIn();
        type(R.id.login_user_name, "dan");
        type(R.id.login_user_password, "secret12");
        click(R.id.sign_in_btn);
        waitForDialog("Self-excluded until");
    }
}
