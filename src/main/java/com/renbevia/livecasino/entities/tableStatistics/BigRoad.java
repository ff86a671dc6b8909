package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A big road cell: the bead plate values plus the natural and tie count.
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
