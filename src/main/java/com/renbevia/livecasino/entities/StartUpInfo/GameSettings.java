/*
 * Holds a favorite bet template list with an error code and message, read by Jackson as the
 * GameSettings part of ClientSettings.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

/**
 * The class is package-private, so only code in this package can name the type returned by
 * ClientSettings.getGameSettings.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "FavoriteBetTemplateList",
        "ErrorCode",
        "ErrorMessage"
})
class GameSettings {

    // Entries are untyped Objects rather than BetTemplate instances, so callers get Jackson's
    // generic maps.
    @JsonProperty("FavoriteBetTemplateList")
    private List<Object> favoriteBetTemplateList = null;
    @JsonProperty("ErrorCode")
    private Integer errorCode;
    @JsonProperty("ErrorMessage")
    private Object errorMessage;

    public List<Object> getFavoriteBetTemplateList() {
        return favoriteBetTemplateList;
    }

    public Integer getErrorCode() {
        return errorCode;
    }

    public Object getErrorMessage() {
        return errorMessage;
    }

}
