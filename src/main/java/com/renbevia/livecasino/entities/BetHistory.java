/*
 * Holds one round of the player's bet history as read by Jackson. Capitalized JSON keys such as
 * "GameId" reach the fields through annotated setters, while the "Selections" array binds straight
 * to the list field. Amounts and the finish date arrive as strings. getBetAmount and getWinAmount
 * parse the amounts each time they are called, and dateFormatter is set only through its own
 * setter.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BetHistory {
    private int gameId;
    private int tableId;
    private String tableName;
    /**
     * The round id is kept as a string, unlike the int game and table ids.
     */
    private String roundId;
    private String roundFinishDate;
    /**
     * Both totals are kept as the text received; the Float getters parse them on each call.
     */
    private String totalBetAmount;
    private String totalWinAmount;
    /**
     * Not from the server: the adapter stores the display form of the date here.
     */
    private String dateFormatter;
    /**
     * Bound through the field; the server may leave it out.
     */
    @JsonProperty("Selections")
    private List<BetHistorySelection> betHistorySelections = new ArrayList<>();

    @JsonProperty("GameId")
    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    @JsonProperty("TableId")
    public void setTableId(int tableId) {
        this.tableId = tableId;
    }

    @JsonProperty("TableName")
    public void setTableName(String tableName) {
        this.tableName = tableName;
    }

    @JsonProperty("RoundId")
    public void setRoundId(String roundId) {
        this.roundId = roundId;
    }

    @JsonProperty("RoundFinishDate")
    public void setRoundFinishDate(String roundFinishDate) {
        this.roundFinishDate = roundFinishDate;
    }

    @JsonProperty("TotalBetAmount")
    public void setTotalBetAmount(String totalBetAmount) {
        this.totalBetAmount = totalBetAmount;
    }

    @JsonProperty("TotalWinAmount")
    public void setTotalWinAmount(String totalWinAmount) {
        this.totalWinAmount = totalWinAmount;
    }

    public int getGameId() {
        return gameId;
    }

    public int getTableId() {
        return tableId;
    }

    public String getTableName() {
        return tableName;
    }

    public String getRoundId() {
        return roundId;
    }

    public String getRoundFinishDate() {
        return roundFinishDate;
    }

    public String getTotalBetAmount() {
        return totalBetAmount;
    }

    public String getTotalWinAmount() {
        return totalWinAmount;
    }

    /**
     * Returns the same raw string as getRoundFinishDate, not the display form held in
     * dateFormatter.
     */
    public String getDate() {
        return roundFinishDate;
    }

    /**
     * Parses the stored text on each call. For example, "12.5" gives 12.5f. A null value throws
     * NullPointerException and non-numeric text throws NumberFormatException.
     */
    public Float getBetAmount() {
        return Float.valueOf(totalBetAmount);
    }

    /**
     * Same parsing as getBetAmount, applied to totalWinAmount, with the same exceptions.
     */
    public Float getWinAmount() {
        return Float.valueOf(totalWinAmount);
    }

    public String getDateFormatter() {
        return dateFormatter;
    }

    public void setDateFormatter(String dateFormatter) {
        this.dateFormatter = dateFormatter;
    }

    /**
     * Returns the field itself, so changes to it affect this object. It is empty rather than null
     * when the JSON has no "Selections" key.
     */
    public List<BetHistorySelection> getBetHistorySelections() {
        return betHistorySelections;
    }
}
