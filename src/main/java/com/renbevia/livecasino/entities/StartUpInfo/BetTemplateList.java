/*
 * Holds a named, id-tagged list of BetTemplate entries read from JSON by Jackson, with read-only
 * access to each part.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Id",
        "GroupId",
        "GroupName",
        "Name",
        "BetTemplate"
})
public class BetTemplateList {

    @JsonProperty("Id")
    private Integer id;
    // Typed Object, so Jackson stores whatever JSON type arrives here, such as a number, string,
    // map or null, and callers must check the runtime type before use; GroupName works the same
    // way.
    @JsonProperty("GroupId")
    private Object groupId;
    @JsonProperty("GroupName")
    private Object groupName;
    @JsonProperty("Name")
    private String name;
    // Stays null when the BetTemplate key is missing, so callers must check before iterating.
    @JsonProperty("BetTemplate")
    private List<BetTemplate> betTemplate = null;

    public Integer getId() {
        return id;
    }

    public Object getGroupId() {
        return groupId;
    }

    public Object getGroupName() {
        return groupName;
    }

    public String getName() {
        return name;
    }

    public List<BetTemplate> getBetTemplate() {
        return betTemplate;
    }
}
