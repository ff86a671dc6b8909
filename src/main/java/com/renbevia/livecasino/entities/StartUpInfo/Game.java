/*
 * Holds a game's id, name and tables, read by Jackson with unknown keys ignored. Tables are typed
 * Object, so each entry stays in Jackson's untyped form, such as a map, and the list stays null
 * when the key is missing.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Id",
        "Name",
        "Tables"
})
public class Game {

    @JsonProperty("Id")
    private Integer id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Tables")
    private List<Object> tables = null;

    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Object> getTables() {
        return tables;
    }

}
