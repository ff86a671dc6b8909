/*
 * Holds a dealer's id, nickname and gender flag as read from JSON by Jackson; the Boolean gender
 * is null when the key is absent, and there are no setters.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Id",
        "NickName",
        "Gender"
})
public class Dealer {

    @JsonProperty("Id")
    private Integer id;
    @JsonProperty("NickName")
    private String nickName;
    @JsonProperty("Gender")
    private Boolean gender;

    public Integer getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public Boolean getGender() {
        return gender;
    }

}
