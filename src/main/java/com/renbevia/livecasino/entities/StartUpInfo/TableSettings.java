/*
 * Holds per-table settings read by Jackson: a volume level, on/off flags for sound effects, music,
 * chat, other players' chat, video switching and virtual cards, plus an error code and message.
 * The class is package-private, so only types in this package can name it. Each key must match its
 * annotation text exactly, spelling included, or the field stays null.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "VolumeLevel",
        "IsSounEffectOn",
        "IsBackgroundMusicOn",
        "IsChatEnabled",
        "HideOtherPlayersChat",
        "AutoVideoSwiched",
        "HideVirtualCards",
        "ErrorCode",
        "ErrorMessage"
})
class TableSettings {

    @JsonProperty("VolumeLevel")
    private Double volumeLevel;
    @JsonProperty("IsSounEffectOn")
    private Boolean isSounEffectOn;
    @JsonProperty("IsBackgroundMusicOn")
    private Boolean isBackgroundMusicOn;
    @JsonProperty("IsChatEnabled")
    private Boolean isChatEnabled;
    @JsonProperty("HideOtherPlayersChat")
    private Boolean hideOtherPlayersChat;
    @JsonProperty("AutoVideoSwiched")
    private Boolean autoVideoSwiched;
    @JsonProperty("HideVirtualCards")
    private Boolean hideVirtualCards;
    @JsonProperty("ErrorCode")
    private Integer errorCode;
    // Typed Object so any JSON value binds. A string stays a String, while an object or array
    // becomes a Map or List, so callers must check the type before using it.
    @JsonProperty("ErrorMessage")
    private Object errorMessage;

    public Double getVolumeLevel() {
        return volumeLevel;
    }


    public Boolean getIsSounEffectOn() {
        return isSounEffectOn;
    }

    public Boolean getIsBackgroundMusicOn() {
        return isBackgroundMusicOn;
    }


    public Boolean getIsChatEnabled() {
        return isChatEnabled;
    }


    public Boolean getHideOtherPlayersChat() {
        return hideOtherPlayersChat;
    }


    public Boolean getAutoVideoSwiched() {
        return autoVideoSwiched;
    }


    public Boolean getHideVirtualCards() {
        return hideVirtualCards;
    }


    public Integer getErrorCode() {
        return errorCode;
    }


    public Object getErrorMessage() {
        return errorMessage;
    }

}
