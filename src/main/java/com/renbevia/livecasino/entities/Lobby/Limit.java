/*
 * Describes one betting limit read from JSON by Jackson: a category id, minimum and maximum
 * amounts both as numbers and as strings, and a URL. It has getters only, so Jackson fills the
 * private fields through their @JsonProperty annotations and other code can read them but not
 * change them.
 */
package com.renbevia.livecasino.entities.Lobby;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "LimitCategoryId",
        "MinBetAmount",
        "MaxBetAmount",
        "OpenUrl",
        "MinBetAmountString",
        "MaxBetAmountString"
})
public class Limit {

    @JsonProperty("LimitCategoryId")
    private Integer limitCategoryId;
    // The numeric and string amounts are mapped from separate keys; nothing here keeps
    // MinBetAmount and MinBetAmountString in agreement.
    @JsonProperty("MinBetAmount")
    private Double minBetAmount;
    @JsonProperty("MaxBetAmount")
    private Double maxBetAmount;
    @JsonProperty("OpenUrl")
    private String openUrl;
    @JsonProperty("MinBetAmountString")
    private String minBetAmountString;
    @JsonProperty("MaxBetAmountString")
    private String maxBetAmountString;

    public Integer getLimitCategoryId() {
        return limitCategoryId;
    }

    public Double getMinBetAmount() {
        return minBetAmount;
    }

    public Double getMaxBetAmount() {
        return maxBetAmount;
    }

    public String getOpenUrl() {
        return openUrl;
    }

    public String getMinBetAmountString() {
        return minBetAmountString;
    }

    public String getMaxBetAmountString() {
        return maxBetAmountString;
    }

}
