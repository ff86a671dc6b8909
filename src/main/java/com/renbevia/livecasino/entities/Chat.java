package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A chat message list response. Messages are under "Body"; later polls are merged into the first.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Chat {

    @JsonProperty("Body")
    private List<ChatItem> chatList;

    public List<ChatItem> getChatList() {
        return chatList;
    }

    public void add(Chat other) {
        if (other == null || other.chatList == null) {
            return;
        }
        if (chatList == null) {
            chatList = other.chatList;
        } else {
            chatList.addAll(other.chatList);
        }
    }
}
