/*
 * Holds a roulette table snapshot bound from JSON, with unknown keys ignored. Jackson fills the
 * private fields directly through their @JsonProperty names, since the class has getters but no
 * setters. The game state and result stat stay as raw strings and are decoded by the shared
 * JsonParser each time their getters run, so parse cost and failures come at read time, not during
 * binding. toString lists the raw fields by reflection.
 */
package com.renbevia.livecasino.entities.tableStatistics;

import com.renbevia.livecasino.entities.roulette.GameState;
import com.renbevia.livecasino.entities.roulette.ResultState;
import com.renbevia.livecasino.utils.JsonParser;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.io.IOException;
import java.lang.reflect.Field;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RouletteTableStatistics {

    @JsonProperty("TableId")
    @JsonPropertyOrder({
        "TableId",
        "DealerId",
        "RoundId",
        "GameState",
        "Modified",
        "GameId",
        "DealerLangId",
        "Name",
        "ResultStat",
        "IsLocked"
    })
    private Integer tableId;
    @JsonProperty("DealerId")
    private Integer dealerId;
    @JsonProperty("RoundId")
    private Integer roundId;
    @JsonProperty("GameState")
    private String gameState;
    @JsonProperty("Modified")
    private String modified;
    @JsonProperty("GameId")
    private Integer gameId;
    @JsonProperty("DealerLangId")
    private String dealerLangId;
    @JsonProperty("Name")
    private String name;
    /**
     * The JSON key is "ResultStat" while the field is resultState, and the string is decoded only
     * in getResultState.
     */
    @JsonProperty("ResultStat")
    private String resultState;
    /**
     * Stays null when "IsLocked" is absent, and unboxing getIsLocked() into a boolean would then
     * throw NullPointerException.
     */
    @JsonProperty("IsLocked")
    private Boolean isLocked;


    public Integer getTableId() {
        return tableId;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public Integer getRoundId() {
        return roundId;
    }

    /**
     * Decodes the stored string again on each call. On IOException the trace is printed and null
     * is returned, so callers must handle null.
     */
    public GameState getGameState() {
        GameState resultStateObj = null;
        try {
            resultStateObj = JsonParser.getJsonParser().convertStatisticsGameState(gameState);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultStateObj;

    }

    public String getModified() {
        return modified;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getDealerLangId() {
        return dealerLangId;
    }

    public String getName() {
        return name;
    }

    /**
     * Decodes the raw "ResultStat" string on each call, the same way as getGameState. A parse
     * failure is printed and gives null.
     */
    public ResultState getResultState() {

        ResultState resultStateObj = null;
        try {
            resultStateObj = JsonParser.getJsonParser().convertStatisticsResultState(resultState);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return resultStateObj;
    }

    public Boolean getIsLocked() {
        return isLocked;
    }

    /**
     * Reads fields directly, so gameState and resultState appear as their raw JSON strings, not
     * the decoded objects.
     */
    @Override
    public String toString() {
        String value = "";
        Class<?> _class = this.getClass();
        for (Field field : _class.getDeclaredFields()) {
            field.setAccessible(true);
            String name = field.getName();
            Object valueObj;
            try {
                valueObj = field.get(this);
                value += (" " + name + ":" + (valueObj != null ? valueObj.toString() : "null"));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return value;
    }
}
