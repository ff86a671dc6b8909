/*
 * Describes one bet selection that maps to and from JSON through Jackson, plus a stepId that lives
 * only in memory. Objects are built empty by Jackson, with selection data only, or fully, and
 * copy() produces a duplicate that can be changed through the setters without touching the source.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "SelectionId",
        "SelectionDetailId",
        "SelectionValues",
        "BetAmount",
        "GroupId"
})
public class BetTemplate {

    @JsonProperty("SelectionId")
    private Integer selectionId;
    @JsonProperty("SelectionDetailId")
    private Integer selectionDetailId;
    @JsonProperty("SelectionValues")
    private String selectionValues;
    @JsonProperty("BetAmount")
    private Double betAmount;
    @JsonProperty("GroupId")
    private Integer groupId;
    // Excluded from JSON in both directions, so it is set only through the six-argument
    // constructor or setStepId and is null after deserialization.
    @JsonIgnore
    private Integer stepId;

    // Leaves betAmount and stepId null; the amount can be filled later with setBetAmount.
    public BetTemplate(Integer selectionId, Integer selectionDetailId, String selectionValues, Integer groupId) {
        super();
        this.selectionId = selectionId;
        this.selectionDetailId = selectionDetailId;
        this.selectionValues = selectionValues;
        this.betAmount = null;
        this.groupId = groupId;
        this.stepId = null;
    }

    public BetTemplate(Integer selectionId, Integer selectionDetailId, String selectionValues, Double betAmount, Integer groupId, Integer stepId) {
        super();
        this.selectionId = selectionId;
        this.selectionDetailId = selectionDetailId;
        this.selectionValues = selectionValues;
        this.betAmount = betAmount;
        this.groupId = groupId;
        this.stepId = stepId;

    }

    // Jackson needs this no-argument constructor, since the other constructors carry no creator
    // annotation; every field starts null.
    public BetTemplate() {
        super();
        this.selectionId = null;
        this.selectionDetailId = null;
        this.selectionValues = null;
        this.betAmount = null;
        this.groupId = null;
        this.stepId = null;

    }

    public void setSelectionId(Integer selectionId) {
        this.selectionId = selectionId;
    }

    public void setSelectionDetailId(Integer selectionDetailId) {
        this.selectionDetailId = selectionDetailId;
    }

    public void setSelectionValues(String selectionValues) {
        this.selectionValues = selectionValues;
    }

    public void setBetAmount(Double betAmount) {
        this.betAmount = betAmount;
    }

    public void setGroupId(Integer groupId) {
        this.groupId = groupId;
    }

    public void setStepId(Integer stepId) {
        this.stepId = stepId;
    }

    public Integer getSelectionId() {
        return selectionId;
    }

    public Integer getSelectionDetailId() {
        return selectionDetailId;
    }

    public String getSelectionValues() {
        return selectionValues;
    }

    public Double getBetAmount() {
        return betAmount;
    }

    public Integer getGroupId() {
        return groupId;
    }

    public Integer getStepId() {
        return stepId;
    }

    // Copies each field by reference; all are immutable Integer, Double or String values, so later
    // setter calls on either object never affect the other. Example: calling setBetAmount(5.0) on
    // the copy leaves the original amount unchanged.
    public BetTemplate copy() {
        BetTemplate betTemplate = new BetTemplate(this.selectionId, this.selectionDetailId, this.selectionValues, this.betAmount, this.groupId, this.stepId);
        return betTemplate;
    }

}
