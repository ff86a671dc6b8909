package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.activities.Steps.click;
import static com.renbevia.livecasino.activities.Steps.waitForDialog;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContentFaultTest {

    /** With the content host gone, the copyright screen warns of a service fault. */
    @Test
    public void copyrightWithoutServerWarns() throws Exception {
        Steps.launch();
        // Stopping right after launch leaves the help screens with no server to answer their
        // content requests.
        AppRun.server().stop();
        click(R.id.item_help_and_other);
        AppRun.waitForScreen(HelpAndOtherActivity.class);
        click(R.id.help_item_copyright_and_credits);
        AppRun.waitForScreen(CopyrightAndCreditsActivity.class);
        waitForDialog(AppRun.current().getString(R.string.service_fault));
    }
}
