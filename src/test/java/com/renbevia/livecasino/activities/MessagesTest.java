/*
 * Drives the messages screens end to end: a new player signs in, reads the welcome message the
 * test server gives the inbox, writes a message, and then opens the screen a second time. The
 * screens are reached through the singleton ViewController and the lists through DataController,
 * so each check polls that shared state with waitFor rather than using a returned value. The steps
 * must run in this order, because the sent list and the second opening both rely on the screens
 * opened before them.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.texts;
import static com.renbevia.livecasino.AppRun.waitFor;
import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.fragments.SentMessagesFragment;
import com.renbevia.loginregistration.entity.Message;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Inbox and sent lists; opening an inbox message marks it read on the server; a written message joins the sent list;
 * the messages open again after Back.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    @Test
    public void readInboxAndSendMessage() throws Exception {
        Steps.startSignedIn("reader", "secret123");
        find(R.id.item_messages).performClick();
        MessagesTabsActivity messages = AppRun.waitForScreen(MessagesTabsActivity.class);
        // The inbox fragment is taken from ViewController, which holds the fragment that is
        // currently attached.
        ListView inbox = (ListView) ViewController.getViewController().getInboxMessagesFragment().getView().findViewById(R.id.messages_list);
        waitFor("the welcome", () -> texts(inbox, R.id.message_subject).equals(asList("Welcome")));
        List<Message> before = DataController.getInstance().getInboxMessages();
        assertEquals("0", before.get(0).getChecked());
        inbox.getChildAt(0).performClick();
        Steps.waitForDialog("Welcome reader, your account is ready. Good luck at the tables!");
        // Asks the server for the inbox again, so that the read mark comes back from the server
        // and not from local state.
        NetworkController.getNetworkController().getInboxMessages();
        // The new-list check (a reference other than before) rejects the old list, in which the
        // mark is still "0".
        waitFor("the server's read mark", () -> DataController.getInstance().getInboxMessages() != before
                && DataController.getInstance().getInboxMessages().get(0).getChecked().equals("1"));

        // The shadow activity fires the toolbar's compose item directly, without opening the menu.
        shadowOf(messages).clickMenuItem(R.id.action_create);
        NewMessagesActivity write = AppRun.waitForScreen(NewMessagesActivity.class);
        ((TextView) find(R.id.new_message_subject)).setText("Hello");
        ((TextView) find(R.id.new_message_body)).setText("A question");
        find(R.id.new_message_send).performClick();
        waitFor("the sent toast", () -> "Message sent".equals(ShadowToast.getTextOfLatestToast()));
        // A sent message clears the subject field, so an empty subject shows the form was reset.
        assertEquals("", ((TextView) find(R.id.new_message_subject)).getText().toString());
        write.finish();
        AppRun.waitForScreen(MessagesTabsActivity.class);
        Fragment sent = null;
        for (Fragment f : messages.getSupportFragmentManager().getFragments()) {
            if (f instanceof SentMessagesFragment) sent = f;
        }
        ListView sentList = (ListView) sent.getView().findViewById(R.id.messages_list);
        waitFor("the sent message", () -> texts(sentList, R.id.message_subject).equals(asList("Hello")));

        messages.finish();
        AppRun.waitForScreen(MainActivity.class);
        find(R.id.item_messages).performClick();
        MessagesTabsActivity again = AppRun.waitForScreen(MessagesTabsActivity.class);
        // The inbox fragment must belong to the new activity first; the finished activity's
        // fragment still shows "Welcome" and would make the check pass on its own.
        waitFor("the inbox read again", () -> ViewController.getViewController().getInboxMessagesFragment().getActivity() == again
                && texts(ViewController.getViewController().getInboxMessagesFragment().getView(), R.id.message_subject).equals(asList("Welcome")));
    }
}
