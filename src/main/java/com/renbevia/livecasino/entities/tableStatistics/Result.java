/*
 * Models one round result taken from JSON: integer codes R and N plus a Sel list of integers.
 * Unknown keys are ignored. Each key maps through @JsonProperty on its field and accessors.
 */
package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "R",
    "N",
    "Sel"
})
public class Result {

    @JsonProperty("R")
    private Integer r;
    @JsonProperty("N")
    private Integer n;
    // Stays null when the JSON has no "Sel" key, so callers must check it before iterating.
    @JsonProperty("Sel")
    private List<Integer> sel = null;

    @JsonProperty("R")
    public Integer getR() {
        return r;
    }

    @JsonProperty("R")
    public void setR(Integer r) {
        this.r = r;
    }

    @JsonProperty("N")
    public Integer getN() {
        return n;
    }

    @JsonProperty("N")
    public void setN(Integer n) {
        this.n = n;
    }

    @JsonProperty("Sel")
    public List<Integer> getSel() {
        return sel;
    }

    @JsonProperty("Sel")
    public void setSel(List<Integer> sel) {
        this.sel = sel;
    }

}
