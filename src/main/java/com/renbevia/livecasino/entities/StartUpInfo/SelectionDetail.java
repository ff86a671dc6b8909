/*
 * A selection's Id and Price as Jackson reads them. The boxed types leave either one null when its
 * key is missing.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SelectionDetail {

    @JsonProperty("Id")
    private Integer id;
    @JsonProperty("Price")
    private Double price;

    public Integer getId() {
        return id;
    }

    public Double getPrice() {
        return price;
    }
}
