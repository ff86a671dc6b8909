/*
 * Changes every setting from a guest's settings screen and checks them twice: in the AppSettings
 * held by DataController, and in the switches and video-quality label after the screen is opened
 * again. Four switches are toggled by clicking their rows and one directly, and the quality is
 * picked by its text in a dialog. The expected values show that each of the five switches starts
 * on.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.activities.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.StreamQuality;
import com.renbevia.livecasino.entities.settings.AppSettings;
import com.rey.material.widget.Switch;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The five switches checked after reopening, in no particular order.
     */
    private static final int[] SWITCHES = {R.id.chat_switch, R.id.sound_effects_switch, R.id.background_music_switch,
            R.id.live_roulette_video_enlarge_switch, R.id.baccarat_bonus_switch};

    /** Each switch and the video quality, set on a phone, are what the app reads and shows again. */
    @Test
    public void settingsAreKeptAndShownAgain() throws Exception {
        Steps.launch();
        // For a guest, the settings screen opens from the lobby's item_sign_out_settings entry.
        click(R.id.item_sign_out_settings);
        AppRun.waitForScreen(SettingsActivity.class);
        for (int row : new int[]{R.id.chat_item_view, R.id.sound_effects_item_view, R.id.background_music_item_view, R.id.video_auto_item_view}) {
            click(row);
        }
        ((Switch) find(R.id.baccarat_bonus_switch)).toggle();
        click(R.id.video_quality_title);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ArrayList<View> found = new ArrayList<>();
        // Finds the quality option by its visible text, and the first match is clicked.
        dialog.getWindow().getDecorView().findViewsWithText(found, "720p", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // The dialog's positive action confirms the chosen quality.
        dialog.findViewById(com.rey.material.app.Dialog.ACTION_POSITIVE).performClick();
        AppRun.turn();

        AppSettings settings = DataController.getInstance().getAppSettings();
        assertFalse(settings.chatIsSwitch() || settings.soundEffectsIsSwitch() || settings.backgroundMusicIsSwitch()
                || settings.liveRouletteVideoEnlargeIsSwitch() || settings.baccaratBonusIsSwitch());
        assertEquals(StreamQuality._720P, settings.getVideoQuality());

        // Closing and reopening the screen shows whether the switches are built from the stored
        // settings.
        AppRun.current().finish();
        AppRun.waitForScreen(MainActivity.class);
        click(R.id.item_sign_out_settings);
        AppRun.waitForScreen(SettingsActivity.class);
        for (int id : SWITCHES) {
            assertFalse(((Switch) find(id)).isChecked());
        }
        assertEquals("720p", ((TextView) find(R.id.video_mode_value)).getText().toString());
    }
}
