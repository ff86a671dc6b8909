package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.Steps.click;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /** Help opens the terms and the copyright list from the content pages; a page opens its details. */
    @Test
    public void termsCopyrightAndDetails() throws Exception {
        Steps.launch();
        click(R.id.item_help_and_other);
        AppRun.waitForScreen(HelpAndOtherActivity.class);
        click(R.id.help_item_terms_and_conditions);
        AppRun.waitForScreen(TermsAndConditionsActivity.class);
        waitFor("the terms", () -> ((TextView) find(R.id.activity_terms_and_conditions_content_tv)).getText().toString()
                .startsWith("Terms and Conditions\n\nPlayers must be 18 or older."));
        // Finishing the terms activity returns to the help screen, which the next click needs.
        AppRun.current().finish();
        AppRun.waitForScreen(HelpAndOtherActivity.class);

        click(R.id.help_item_copyright_and_credits);
        AppRun.waitForScreen(CopyrightAndCreditsActivity.class);
        ListView list = find(R.id.questions_list_view);
        List<String> titles = new ArrayList<>();
        // The titles are read only once all three rows exist, so a partial list is never
        // collected.
        waitFor("the copyright list", () -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        assertEquals(asList("Copyright", "Credits", "Licences"), titles);
        list.getChildAt(1).performClick();
        AppRun.waitForScreen(CmsItemDetailsActivity.class);
        assertEquals("Credits", ((TextView) find(R.id.title)).getText().toString());
        // The web view's content is checked through Robolectric's record of the last loadData
        // call, since nothing is rendered.
        assertTrue(shadowOf((WebView) find(R.id.content_view)).getLastLoadData().data
                .contains("<body><p>Dealers, studio crew and the client team.</p></body>"));
    }
}
