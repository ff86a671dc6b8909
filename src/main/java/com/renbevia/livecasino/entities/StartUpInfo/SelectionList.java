/*
 * Describes one selectable entry: its id, name, price, minimum and maximum bet amounts and a
 * nested list of SelectionDetail items. Jackson binds these from capitalised JSON keys into
 * private fields. With no setters, the getters only expose what was read, and any absent key
 * leaves its field null.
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
        "Price",
        "MinBetAmount",
        "MaxBetAmount",
        "SelectionDetails"
})
public class SelectionList {

    public static final int ROULETTE_NUMBERS_COUNT = 36;

    @JsonProperty("Id")
    private Integer id;
    @JsonProperty("Name")
    private String name;
    @JsonProperty("Price")
    private Double price;
    @JsonProperty("MinBetAmount")
    private Double minBetAmount;
    @JsonProperty("MaxBetAmount")
    private Double maxBetAmount;
    // Stays null, not empty, when "SelectionDetails" is absent, so check it before iterating.
    @JsonProperty("SelectionDetails")
    private List<SelectionDetail> selectionDetails = null;

    public Integer getId() {
        return id;
    }


    public String getName() {
        return name;
    }

    public Double getPrice() {
        return price;
    }

    public Double getMinBetAmount() {
        return minBetAmount;
    }

    public Double getMaxBetAmount() {
        return maxBetAmount;
    }


    public List<SelectionDetail> getSelectionDetails() {
        return selectionDetails;
    }

}
