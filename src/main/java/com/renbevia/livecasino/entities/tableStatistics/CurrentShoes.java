package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Counts of a shoe: player (P), banker (B) and tie (T) wins, naturals (N) and hands (H).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CurrentShoes {

    @JsonProperty("P")
    private int p;
    @JsonProperty("B")
    private int b;
    @JsonProperty("T")
    private int t;
    @JsonProperty("N")
    private int n;
    @JsonProperty("H")
    private int h;

    public int getP() {
        return p;
    }

    public int getB() {
        return b;
    }

    public int getT() {
        return t;
    }

    public int getN() {
        return n;
    }

    public int getH() {
        return h;
    }
}
