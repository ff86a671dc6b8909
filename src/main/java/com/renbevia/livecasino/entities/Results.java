/*
 * Maps one result entry through @JsonProperty names on its fields, and @JsonPropertyOrder fixes
 * the key order when Jackson writes it. Every value uses a boxed type, so a key missing from the
 * input leaves null rather than 0. Callers that unbox getters such as getDealerAmount or
 * getSelectionId into primitives must check for null first.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "SelectionId",
        "ResultId",
        "SelectionValues",
        "DealerAmount",
        "ClientAmount",
        "SelectionDetailId"
})


public class Results {

    @JsonProperty("SelectionId")
    private Integer selectionId;
    @JsonProperty("ResultId")
    private Integer resultId;
    // SelectionValues stays as a single string. Nothing here splits or parses it.
    @JsonProperty("SelectionValues")
    private String selectionValues;
    // The dealer and client amounts are separate nullable values, and the class derives nothing
    // from either of them.
    @JsonProperty("DealerAmount")
    private Double dealerAmount;
    @JsonProperty("ClientAmount")
    private Double clientAmount;
    @JsonProperty("SelectionDetailId")
    private Integer selectionDetailId;

    public void setSelectionId(Integer selectionId) {
        this.selectionId = selectionId;
    }

    public Integer getSelectionId() {
        return selectionId;
    }

    public void setResultId(Integer resultId) {
        this.resultId = resultId;
    }

    public Integer getResultId() {
        return resultId;
    }

    public void setSelectionValues(String selectionValues) {
        this.selectionValues = selectionValues;
    }

    public String getSelectionValues() {
        return selectionValues;
    }

    public void setDealerAmount(Double dealerAmount) {
        this.dealerAmount = dealerAmount;
    }

    public Double getDealerAmount() {
        return dealerAmount;
    }

    public void setClientAmount(Double clientAmount) {
        this.clientAmount = clientAmount;
    }

    public Double getClientAmount() {
        return clientAmount;
    }

    public void setSelectionDetailId(Integer selectionDetailId) {
        this.selectionDetailId = selectionDetailId;
    }

    public Integer getSelectionDetailId() {
        return selectionDetailId;
    }
}
