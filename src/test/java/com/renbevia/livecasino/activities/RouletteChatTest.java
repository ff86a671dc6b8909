/*
 * Checks the dealer chat at a roulette table: a message is typed and sent and then appears in the
 * list, while empty text and a chat locked on the table send nothing. The shown helper turns the
 * list's adapter items into "nick: body" strings. Silence is checked by pumping the app for a
 * while and then counting the distinct texts.
 */
package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;
import static com.renbevia.livecasino.activities.RouletteSteps.fragment;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.ChatItem;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat with the dealer: a message goes out and comes back; empty text and a locked chat send nothing. */
@RunWith(RobolectricTestRunner.class)
public class RouletteChatTest {

    /** The texts of the messages shown, each once. */
    static Set<String> shown() {
        ListView list = find(R.id.chat_listView);
        // A TreeSet holds each text once, so size() counts distinct messages, not rows.
        Set<String> texts = new TreeSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            ChatItem item = (ChatItem) list.getAdapter().getItem(i);
            texts.add(item.getNickName() + ": " + item.getBody());
        }
        return texts;
    }

    static void send(String text) {
        ((EditText) find(R.id.message_text)).setText(text);
        find(R.id.send_message).performClick();
    }

    @Test
    public void messagesGoOutAndComeBack() throws Exception {
        Steps.startSignedIn("cleo", "secret12");
        GameActivity game = RouletteSteps.openTable();
        RouletteSteps.menu(R.id.action_chat);
        // The chat panel is created only after the menu opens, so the test waits until its list
        // can be found.
        waitFor("the chat", () -> find(R.id.chat_listView) != null);

        send("hello");
        waitFor("the message back", () -> shown().contains("cleo: hello"));
        // A message that was sent clears the input field.
        assertEquals("", ((EditText) find(R.id.message_text)).getText().toString());

        send("");
        // Runs the app for 3000 ms, giving any reply time to arrive before the count.
        AppRun.pump(3000);
        assertEquals(1, shown().size());

        // Locks the chat on the table object itself, without any server message.
        fragment().getTable().setAllowChat(false);
        send("hi");
        Steps.waitForDialog(game.getString(R.string.locked_chat));
        // A refused message stays in the input field.
        assertEquals("hi", ((EditText) find(R.id.message_text)).getText().toString());
        AppRun.pump(3000);
        assertEquals(1, shown().size());
    }
}
