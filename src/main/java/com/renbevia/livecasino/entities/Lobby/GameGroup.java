/*
 * Jackson binds GameName and Tables straight to the fields and skips unknown keys. A key missing
 * from the reply leaves its field null.
 */
package com.renbevia.livecasino.entities.Lobby;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One game's group of tables in the lobby reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GameGroup {

    @JsonProperty("GameName")
    private String gameName;
    @JsonProperty("Tables")
    private List<TableNew> tables;

    public String getGameName() {
        return gameName;
    }

    public List<TableNew> getTables() {
        return tables;
    }
}
