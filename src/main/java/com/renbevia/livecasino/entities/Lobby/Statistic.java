/*
 * Carries one statistic entry as a text value plus background and foreground color strings, bound
 * from JSON by Jackson with unknown keys ignored. Unlike Limit it has setters, so a caller can
 * change an entry after it is read.
 */
package com.renbevia.livecasino.entities.Lobby;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Value",
        "BackgroundColor",
        "ForegroundColor"
})
public class Statistic {

    // Fields are package-private, so other classes in this package can also write them directly,
    // bypassing the setters.
    @JsonProperty("Value")
    String value;
    @JsonProperty("BackgroundColor")
    String backgroundColor;
    @JsonProperty("ForegroundColor")
    String foregroundColor;

    public String getValue() {
        return value;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getForegroundColor() {
        return foregroundColor;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setForegroundColor(String foregroundColor) {
        this.foregroundColor = foregroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
