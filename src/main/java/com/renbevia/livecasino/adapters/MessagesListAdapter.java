/*
 * Binds inbox or sent messages to rows that show subject and date, with unread inbox messages in
 * bold. Each tap shows the body in an info dialog. If the message was unread, the tap also tells
 * the server by message id and updates the inbox fragment's row by position. The activity must be
 * an AppCompatActivity for the dialog's fragment manager.
 */
package com.renbevia.livecasino.adapters;

import android.app.Activity;
import android.graphics.Typeface;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.loginregistration.entity.Message;

import java.util.List;

/**
 * Inbox or sent message rows: subject and date, unread inbox messages in bold. A tap opens the
 * message; opening an unread inbox message marks it read on the server and in the list.
 */
public class MessagesListAdapter extends BaseAdapter {

    private List<Message> messagesList;
    private final Activity activity;
    /**
     * False for the sent list, which never shows bold rows and never sends a read call.
     */
    private final boolean isInbox;

    public MessagesListAdapter(List<Message> messagesList, Activity activity, boolean isInbox) {
        this.messagesList = messagesList;
        this.activity = activity;
        this.isInbox = isInbox;
    }

    public void setMessagesList(List<Message> messagesList) {
        this.messagesList = messagesList;
    }

    @Override
    public int getCount() {
        return messagesList.size();
    }

    @Override
    public Message getItem(int position) {
        return messagesList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, and every field and the click listener are set again below.
        if (convertView == null) {
            convertView = activity.getLayoutInflater().inflate(R.layout.message_item, parent, false);
        }
        final Message message = getItem(position);
        // A message is unread only in the inbox, and only when getChecked is not "1". A null or
        // any other value counts as unread.
        final boolean unread = isInbox && !"1".equals(message.getChecked());
        TextView subject = (TextView) convertView.findViewById(R.id.message_subject);
        subject.setText(message.getSubject());
        subject.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) convertView.findViewById(R.id.message_date)).setText(message.getDate());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showInfoDialog(((AppCompatActivity) activity).getSupportFragmentManager(), message.getBody(), message.getSubject());
                if (unread) {
                    // The server is told by message id, but the list is updated by position. So
                    // the inbox fragment must be registered with ViewController whenever inbox
                    // rows are tapped.
                    NetworkController.getNetworkController().readUserMessage(message.getId());
                    ViewController.getViewController().getInboxMessagesFragment().changeState(position);
                }
            }
        });
        return convertView;
    }
}
