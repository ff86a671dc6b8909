/*
 * One chat message as Jackson reads it: its Id, the sender's NickName and the Body text, bound
 * straight to the fields. Unknown keys are ignored, and a missing key leaves null.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatItem {

    @JsonProperty("Id")
    private Integer id;
    @JsonProperty("NickName")
    private String nickName;
    @JsonProperty("Body")
    private String body;

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getBody() {
        return body;
    }
}
