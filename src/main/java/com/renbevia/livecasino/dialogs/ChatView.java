/*
 * A chat panel for the current live table. init inflates the layout, binds a ChatAdapter to the
 * list, registers the view with ViewController, starts the ChatPollManager singleton and
 * subscribes to its chat-received callback. On each callback the adapter is refilled from the
 * table's chat list, filtered by the player-chat setting. The list then jumps to the last row only
 * if the user was already at the bottom, which the scroll listener records. Messages go out
 * through the poll manager from the send icon or the keyboard's Done action, unless the table
 * forbids chat. The table is read once in init, and callbacks and sends use that same object.
 */
package com.renbevia.livecasino.dialogs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.adapters.ChatAdapter;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.ChatItem;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.managers.ChatPollManager;
import com.renbevia.livecasino.utils.IconsUtils;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ChatView extends RelativeLayout {
    private TextView sentMessage;
    public TextView dealerName;
    private Context context;
    private EditText messageText;
    private ListView chatListView;
    private ChatAdapter chatAdapter;
    private ChatPollManager chatManger;
    private Table table;
    private boolean firstListViewUpdate = false;
    /**
     * Stays false until the list first reports a scroll, so new messages do not auto-scroll before
     * then.
     */
    private boolean isEndScroll;


    public ChatView(Context context) {
        super(context);
        init();
    }

    public ChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ChatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor; the steps after inflation depend on the views it finds.
     */
    public void init() {
        inflate(getContext(), R.layout.chat_dialog_view, this);
        sentMessage = (TextView) findViewById(R.id.send_message);
        IconsUtils.setIcon(sentMessage, DataController.iconsConteyner.icon_send, IconsTypeEnum.icon_send);
        messageText = (EditText) findViewById(R.id.message_text);
        chatListView = (ListView) findViewById(R.id.chat_listView);
        chatAdapter = new ChatAdapter(getContext());
        dealerName = (TextView) findViewById(R.id.dealer_name);
        // INVISIBLE rather than GONE, so the title keeps its space in the layout on mobile.
        if(DataController.isMobile()){
            findViewById(R.id.live_chat_title).setVisibility(INVISIBLE);
        }
        chatListView.setAdapter(chatAdapter);
        // The current table must be non-null here, because updateDealer below and later callbacks
        // dereference it.
        table = LiveDealerDataController.getInstance().getCurrentTable();
        ViewController.getViewController().setChatView(this);
        chatManger = ChatPollManager.getInstance();
        Log.e("ContentValues", "!!! starting to get chat messages");
        // This poll keeps running until something stops it, such as ActionDialog.closeDialog.
        chatManger.start();

        updateDealer(table.getDealerName());

        chatManger.addOnChatListener(new ChatPollManager.OnChatListener() {
            @Override
            public void onChatReceived() {
                List<ChatItem> filteredList = new ArrayList<>();
                // Hide the player's own messages when player chat is switched off
                if(!DataController.getInstance().getAppSettings().playerChatIsSwitch()){
                    for(ChatItem chatItem : table.getChats().getChatList()){
                        // Matching is by nickname, so every message whose nickname equals the
                        // player's is dropped, not only those sent from this device.
                        if(!chatItem.getNickName().equals(DataController.getPlayer().getNickName())){
                            filteredList.add(chatItem);
                        }
                    }
                    chatAdapter.setChatItemList(filteredList);
                }else {
                    chatAdapter.setChatItemList(table.getChats().getChatList());
                }
                chatAdapter.notifyDataSetChanged();
                // Auto-scrolls only when the user was already at the end, so someone reading older
                // messages is not pulled down.
                if (isEndScroll) {
                    chatListView.setSelection(chatListView.getCount() - 1);
                }
            }
        });
        chatListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // True when the last row is on screen. For example, with first 10, visible 5 and
                // total 15, 10 + 5 = 15 gives true, while a total of 16 gives false. An empty list
                // (0 + 0 == 0) also gives true.
                isEndScroll = firstVisibleItem + visibleItemCount == totalItemCount;
            }
        });
        sentMessage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendMessage();
            }
        });
        messageText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendMessage();
                }
                // Returning false leaves the event unconsumed, so the editor's default Done
                // handling still runs after the send.
                return false;
            }
        });
    }

    private void sendMessage() {
        // If chat is locked, an error is shown and the keyboard closed, but the typed text is
        // kept.
        if (!table.isAllowChat()) {
            ViewController.getViewController().showErrorDialog(
                    getContext().getResources().getString(R.string.locked_chat));
            closeKeyboard();
            return;
        }
        // Only an empty field is skipped; text made only of spaces is still sent.
        if (!messageText.getText().toString().isEmpty()) {
            chatManger.sendMessage(messageText.getText().toString());
            messageText.setText("");
            closeKeyboard();
        }
    }

    public void updateDealer(String dealername) {
        // Builds the label from the localized "dealer" string, a space and the name.
        dealerName.setText(getResources().getString(R.string.tv_Dealer) + " " + dealername);
    }

    private void closeKeyboard() {
        // Hides the soft keyboard through the window token of the message field.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageText.getWindowToken(), 0);
    }
}
