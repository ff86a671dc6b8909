/*
 * Holds one table state snapshot read from JSON by Jackson, combining player and banker points and
 * cards, results, a shuffle flag, a winning number, a nested TableInState, timers, suspension,
 * remaining rounds, a mute flag and an untyped room. Keys absent from the JSON leave their fields
 * null. Only the table, timing, suspension, rounds, mute and room fields have setters.
 */
package com.renbevia.livecasino.entities;

import com.renbevia.livecasino.entities.roulette.TableInState;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "PlayerPoints",
        "BankerPoints",
        "PlayerCards",
        "BankerCards",
        "Results",
        "MustShuffle",
        "WinNumber",
        "Table",
        "TotalTime",
        "RemainingTime",
        "IsSuspended",
        "RemainingRounds",
        "IsMuted",
        "Room"
})
public class TableState {
    @JsonProperty("PlayerPoints")
    private Integer playerPoints;
    @JsonProperty("BankerPoints")
    private Integer bankerPoints;
    // Cards are kept as integers exactly as sent; an absent key leaves null rather than an empty
    // list.
    @JsonProperty("PlayerCards")
    private List<Integer> playerCards = null;
    @JsonProperty("BankerCards")
    private List<Integer> bankerCards = null;
    // Unlike the card lists it has no explicit initializer, but the default is also null when
    // Results is absent.
    @JsonProperty("Results")
    private List<Results> results;
    @JsonProperty("MustShuffle")
    private Boolean mustShuffle;
    @JsonProperty("WinNumber")
    private Integer winNumber;
    @JsonProperty("Table")
    private TableInState table;
    @JsonProperty("TotalTime")
    private Integer totalTime;
    @JsonProperty("RemainingTime")
    private Integer remainingTime;
    @JsonProperty("IsSuspended")
    private Boolean isSuspended;
    @JsonProperty("RemainingRounds")
    private Integer remainingRounds;
    @JsonProperty("IsMuted")
    private Boolean isMuted;
    // Typed Object, so Jackson stores whatever JSON type arrives, such as a map or null, and
    // callers must check the runtime type.
    @JsonProperty("Room")
    private Object room;

    public Integer getPlayerPoints() {
        return playerPoints;
    }

    public Integer getBankerPoints() {
        return bankerPoints;
    }

    public List<Integer> getPlayerCards() {
        return playerCards;
    }

    public List<Integer> getBankerCards() {
        return bankerCards;
    }

    public List<Results> getResults() {
        return results;
    }

    public Boolean getMustShuffle() {
        return mustShuffle;
    }

    public Integer getWinNumber() {
        return winNumber;
    }

    public TableInState getTable() {
        return table;
    }

    // Replaces the nested TableInState reference as given; null is accepted.
    public void setTable(TableInState table) {
        this.table = table;
    }

    public Integer getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public Integer getRemainingTime() {
        return remainingTime;
    }

    public void setRemainingTime(Integer remainingTime) {
        this.remainingTime = remainingTime;
    }

    public Boolean getIsSuspended() {
        return isSuspended;
    }

    public void setIsSuspended(Boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    public Integer getRemainingRounds() {
        return remainingRounds;
    }

    public void setRemainingRounds(Integer remainingRounds) {
        this.remainingRounds = remainingRounds;
    }

    public Boolean getIsMuted() {
        return isMuted;
    }

    public void setIsMuted(Boolean isMuted) {
        this.isMuted = isMuted;
    }

    public Object getRoom() {
        return room;
    }

    public void setRoom(Object room) {
        this.room = room;
    }


}
