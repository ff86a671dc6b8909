/*
 * Checks on a tablet layout that two settings survive leaving the screen. It opens settings from
 * the lobby, toggles chat by clicking its row and picks entry 3 of the video spinner, then checks
 * the stored quality. Finally it closes the screen, reopens it and reads both controls back.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.activities.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.StreamQuality;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "sw600dp")
public class TabletSettingsTest {

    /** On a tablet a row toggles its switch and the spinner keeps the video quality. */
    @Test
    public void rowAndSpinnerAreKept() throws Exception {
        Steps.launch();
        click(R.id.item_sign_out_settings);
        AppRun.waitForScreen(SettingsActivity.class);
        // Clicks the row, not the switch itself, so this also checks that the row toggles the
        // switch.
        click(R.id.chat_switch_row);
        ((Spinner) find(R.id.video_mode_spinner)).performItemClick(null, 3, 3);
        // The spinner was set to position 3 just above through performItemClick with no view; this
        // ties that position to the 720p quality kept in the app settings.
        assertEquals(StreamQuality._720P, DataController.getInstance().getAppSettings().getVideoQuality());
        AppRun.current().finish();
        AppRun.waitForScreen(MainActivity.class);
        click(R.id.item_sign_out_settings);
        AppRun.waitForScreen(SettingsActivity.class);
        // One click on the row is expected to leave the switch off, so the test relies on chat
        // starting switched on.
        assertFalse(((Switch) find(R.id.chat_switch)).isChecked());
        assertEquals(3, ((Spinner) find(R.id.video_mode_spinner)).getSelectedItemPosition());
    }
}
