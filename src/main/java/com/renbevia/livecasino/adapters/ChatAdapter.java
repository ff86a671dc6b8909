/*
 * Renders chat messages as speech bubbles, with the current player's messages on the right and
 * everyone else's on the left. getView reuses recycled rows through a tagged view holder and asks
 * getChatItemType which bubble shape fits. It then sets alignment, nickname visibility and
 * background for that shape before filling in nickname and body. The shape depends on whether the
 * previous and next messages share the sender's nickname, so a run of messages from one sender is
 * drawn as a joined group, with the nickname shown only on its first message. getCount and getItem
 * read the list supplied through setChatItemList, not the superclass's list.
 */
package com.renbevia.livecasino.adapters;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.ChatItem;
import com.renbevia.livecasino.entities.Player;

import java.util.ArrayList;
import java.util.List;

public class ChatAdapter extends ArrayAdapter<ChatItem> {

    private List<ChatItem> chatItemList;
    private final LayoutInflater inflater;
    private ViewHolder vHolder;
    private TextView dealerName;
    /**
     * Captured once at construction; the player's own messages are recognised by comparing
     * nicknames with this player's.
     */
    private Player player;

    /**
     * Shapes returned by getChatItemType: LEFT_* for other senders and RIGHT_* for the player;
     * *_BOTTOM starts a run, *_TOP ends it, *_TOP_BOTTOM sits inside it and *_SINGLE stands alone.
     */
    private final int LEFT_BOTTOM = 0;
    private final int LEFT_BOTTOM_TOP = 1;
    private final int LEFT_TOP = 2;
    private final int RIGHT_TOP = 3;
    private final int RIGHT_TOP_BOTTOM = 4;
    private final int RIGHT_BOTTOM = 5;
    private final int LEFT_SINGLE = 6;
    private final int RIGHT_SINGLE = 7;


    public ChatAdapter(Context context) {
        super(context, R.layout.chat_dialog_view);
        chatItemList = new ArrayList<>();
        // current player, used to tell own messages apart
        player = DataController.getPlayer();
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list reference only; no redraw is triggered here.
     */
    public void setChatItemList(List<ChatItem> items) {
        this.chatItemList = items;
    }

    @Override
    public int getCount() {
        return chatItemList.size();
    }

    @Override
    public ChatItem getItem(int position) {
        return chatItemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatItem currentItem = chatItemList.get(position);

        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.chat_item_view, null);
            vHolder.nikName = (TextView) convertView.findViewById(R.id.nick_name);
            vHolder.content = (TextView) convertView.findViewById(R.id.body);
            vHolder.chatItemContent = (LinearLayout) convertView.findViewById(R.id.chat_tem_cont);

            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }

        // The params object is changed in place and set back on the view after the switch, which
        // is what applies the new gravity.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vHolder.chatItemContent.getLayoutParams();


        // Every case sets gravity, nickname visibility and background together, so a recycled row
        // keeps nothing from the message it showed before.
        switch (getChatItemType(position)) {
            case LEFT_BOTTOM:
                vHolder.nikName.setVisibility(View.VISIBLE);
                layoutParams.gravity = Gravity.LEFT;
                vHolder.content.setBackgroundResource(R.drawable.chat_left_bottom_corner);
                break;
            case LEFT_BOTTOM_TOP:
                layoutParams.gravity = Gravity.LEFT;
                vHolder.nikName.setVisibility(View.GONE);
                vHolder.content.setBackgroundResource(R.drawable.chat_left_top_bottom_corner);
                break;
            case LEFT_TOP:
                layoutParams.gravity = Gravity.LEFT;
                vHolder.nikName.setVisibility(View.GONE);
                vHolder.content.setBackgroundResource(R.drawable.chat_left_top_corner);
                break;
            case RIGHT_TOP:
                vHolder.nikName.setVisibility(View.GONE);
                layoutParams.gravity = Gravity.RIGHT;
                vHolder.content.setBackgroundResource(R.drawable.chat_right_top_corner);
                break;
            case RIGHT_TOP_BOTTOM:
                vHolder.nikName.setVisibility(View.GONE);
                vHolder.content.setBackgroundResource(R.drawable.chat_right_top_bottom_corner);
                layoutParams.gravity = Gravity.RIGHT;
                break;
            case RIGHT_BOTTOM:
                vHolder.content.setBackgroundResource(R.drawable.chat_right_bottom_corner);
                layoutParams.gravity = Gravity.RIGHT;
                vHolder.nikName.setVisibility(View.VISIBLE);
                break;
            case LEFT_SINGLE:
                layoutParams.gravity = Gravity.LEFT;
                vHolder.nikName.setVisibility(View.VISIBLE);
                vHolder.content.setBackgroundResource(R.drawable.chat_left_middle_item);
                break;
            case RIGHT_SINGLE:
                layoutParams.gravity = Gravity.RIGHT;
                vHolder.nikName.setVisibility(View.VISIBLE);
                vHolder.content.setBackgroundResource(R.drawable.chat_right_middle_item);
                break;
        }

        vHolder.chatItemContent.setLayoutParams(layoutParams);

        vHolder.nikName.setText(currentItem.getNickName());
        vHolder.content.setText(currentItem.getBody());

        return convertView;
    }

    // Picks the bubble shape from whether neighbouring messages share the same sender
    private int getChatItemType(int position) {
        // Worked example for nicknames A, A, me, me, me, C: position 0 has no previous message and
        // a matching next one, giving LEFT_BOTTOM; position 1 matches only its previous, giving
        // LEFT_TOP; positions 2, 3 and 4 are the player's and give RIGHT_BOTTOM, RIGHT_TOP_BOTTOM
        // and RIGHT_TOP; position 5 matches neither neighbour and falls through to LEFT_SINGLE.
        String currentNickName = null;
        String prevNickName = null;
        String nextNickName = null;
        ChatItem currentItem = chatItemList.get(position);
        currentNickName = currentItem.getNickName();
        // A neighbour outside the list leaves its nickname null, which the checks below treat as a
        // different sender.
        if ((position - 1) >= 0 && (position - 1) < chatItemList.size()) {
            ChatItem chatPrevItem = chatItemList.get(position - 1);
            prevNickName = chatPrevItem.getNickName();
        }
        if ((position + 1) <= chatItemList.size() - 1) {
            ChatItem chatNextItem = chatItemList.get(position + 1);
            nextNickName = chatNextItem.getNickName();
        }

        // Ownership is decided only by nickname equality with the current player; the message
        // nickname must be non-null for this call.
        boolean isMine = currentItem.getNickName().equals(player.getNickName());
        // The first three tests cover other senders and the next three the player; a message whose
        // neighbours both differ matches none of them and ends in a SINGLE shape.
        if (!isMine && ((prevNickName == null) || !prevNickName.equals(currentNickName)) && (nextNickName != null) && nextNickName.equals(currentNickName)) {
            return LEFT_BOTTOM;
        } else if (!isMine && (prevNickName != null) && prevNickName.equals(currentNickName) && ((nextNickName == null) || !nextNickName.equals(currentNickName))) {
            return LEFT_TOP;
        } else if (!isMine && prevNickName != null && nextNickName != null && prevNickName.equals(currentNickName) && prevNickName.equals(nextNickName)) {
            return LEFT_BOTTOM_TOP;
        } else if (isMine && (prevNickName == null || !prevNickName.equals(currentNickName)) && (nextNickName != null) && nextNickName.equals(currentNickName)) {
            return RIGHT_BOTTOM;
        } else if (isMine && (prevNickName != null) && prevNickName.equals(currentNickName) && ((nextNickName == null) || !nextNickName.equals(currentNickName))) {
            return RIGHT_TOP;
        } else if (isMine && (prevNickName != null) && (nextNickName != null) && prevNickName.equals(currentNickName) && prevNickName.equals(nextNickName)) {
            return RIGHT_TOP_BOTTOM;
        } else if (isMine) {
            return RIGHT_SINGLE;
        } else return LEFT_SINGLE;
    }

    /**
     * Views cached on each row's tag.
     */
    class ViewHolder {
        private TextView nikName;
        private TextView content;
        private LinearLayout chatItemContent;
    }
}
