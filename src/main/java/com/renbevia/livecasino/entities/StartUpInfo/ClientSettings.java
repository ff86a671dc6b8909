/*
 * Wraps the client settings response read by Jackson: saved bets, nested GameSettings and
 * TableSettings objects, and an error code and message, all read-only after mapping.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "SavedBetList",
        "GameSettings",
        "TableSettings",
        "ErrorCode",
        "ErrorMessage"
})
public class ClientSettings {

    // Elements are typed Object, so Jackson keeps each JSON entry in its untyped form, a
    // LinkedHashMap for objects, rather than a dedicated class.
    @JsonProperty("SavedBetList")
    private List<Object> savedBetList = null;
    @JsonProperty("GameSettings")
    private GameSettings gameSettings;
    @JsonProperty("TableSettings")
    private TableSettings tableSettings;
    @JsonProperty("ErrorCode")
    private Integer errorCode;
    // Typed Object so a null, a string or a structured message all map without failing.
    @JsonProperty("ErrorMessage")
    private Object errorMessage;

    public List<Object> getSavedBetList() {
        return savedBetList;
    }

    public GameSettings getGameSettings() {
        return gameSettings;
    }

    public TableSettings getTableSettings() {
        return tableSettings;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

}
