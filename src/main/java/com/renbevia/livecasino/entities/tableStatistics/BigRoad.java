package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One cell of the big road: the bead plate's result and pairs, plus the natural flag (N) and the
 * ties counted on the cell (TC).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BigRoad extends BeadPlate {

    @JsonProperty("N")
    private Integer n;
    @JsonProperty("TC")
    private Integer tc;

    public Integer getN() {
        return n;
    }

    public Integer getTC() {
        return tc;
    }
}
