package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A chip: its value and its "#AARRGGBB" colour. Active is not sent by the server: a chip is active
 * until the table deactivates it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CoinList {

    @JsonProperty("Value")
    private double value;
    @JsonProperty("Color")
    private String color;
    private boolean active = true;

    public CoinList() {
    }

    public CoinList(double value, String color) {
        this.value = value;
        this.color = color;
    }

    public double getValue() {
        return value;
    }

    public String getColor() {
        return color;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
