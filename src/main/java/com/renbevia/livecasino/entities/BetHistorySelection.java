/*
 * Holds one bet line within a bet-history round, mapped to capitalized JSON keys. The fields and
 * their getters and setters carry matching @JsonProperty names, so reading and writing use the
 * same keys. @JsonPropertyOrder fixes the key order in output to BetName, Odds, BetAmount,
 * WinAmount, State.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "BetName",
        "Odds",
        "BetAmount",
        "WinAmount",
        "State"
})
public class BetHistorySelection {

    @JsonProperty("BetName")
    private String betName;
    // The numbers are boxed Float, so they stay null when a key is missing or null. Callers that
    // unbox them must check for null first.
    @JsonProperty("Odds")
    private Float odds;
    @JsonProperty("BetAmount")
    private Float betAmount;
    @JsonProperty("WinAmount")
    private Float winAmount;
    // The state is kept as raw text; no set of allowed values is checked here.
    @JsonProperty("State")
    private String state;

    @JsonProperty("BetName")
    public String getBetName() {
        return betName;
    }

    @JsonProperty("BetName")
    public void setBetName(String betName) {
        this.betName = betName;
    }

    @JsonProperty("Odds")
    public Float getOdds() {
        return odds;
    }

    @JsonProperty("Odds")
    public void setOdds(Float odds) {
        this.odds = odds;
    }

    @JsonProperty("BetAmount")
    public Float getBetAmount() {
        return betAmount;
    }

    @JsonProperty("BetAmount")
    public void setBetAmount(Float betAmount) {
        this.betAmount = betAmount;
    }

    @JsonProperty("WinAmount")
    public Float getWinAmount() {
        return winAmount;
    }

    @JsonProperty("WinAmount")
    public void setWinAmount(Float winAmount) {
        this.winAmount = winAmount;
    }

    @JsonProperty("State")
    public String getState() {
        return state;
    }

    @JsonProperty("State")
    public void setState(String state) {
        this.state = state;
    }

}
