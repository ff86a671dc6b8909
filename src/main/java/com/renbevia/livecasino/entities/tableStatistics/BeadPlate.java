/*
 * Models one bead plate entry made of three integer codes, R, BP and PP, read from JSON, with
 * unknown keys ignored. getIntValue packs the three codes into one integer by writing them side by
 * side as decimal text. toString lists the fields by reflection.
 */
package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.lang.reflect.Field;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
    "R",
    "BP",
    "PP"
})
public class BeadPlate {

    @JsonProperty("R")
    private Integer r;
    @JsonProperty("BP")
    private Integer bp;
    @JsonProperty("PP")
    private Integer pp;

    @JsonProperty("R")
    public Integer getR() {
        return r;
    }

    @JsonProperty("R")
    public void setR(Integer r) {
        this.r = r;
    }

    @JsonProperty("BP")
    public Integer getBP() {
        return bp;
    }

    @JsonProperty("BP")
    public void setBP(Integer bp) {
        this.bp = bp;
    }

    @JsonProperty("PP")
    public Integer getPP() {
        return pp;
    }

    @JsonProperty("PP")
    public void setPP(Integer pp) {
        this.pp = pp;
    }


    @Override
    public String toString() {
        String value = "";
        Class<?> _class = this.getClass();
        for (Field field : _class.getDeclaredFields()) {
            field.setAccessible(true);
            String name = field.getName();
            Object valueObj;
            try {
                valueObj = field.get(this);
                value += (" " + name + ":" + (valueObj != null ? valueObj.toString() : "null"));
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }

        return value;
    }

    // Joins the decimal text of r, bp and pp and parses it. For example r=1, bp=0, pp=1 gives
    // "101" and so 101, while r=0, bp=1, pp=1 gives "011" and so 11. r=12, bp=3, pp=4 gives 1234.
    // A null field appends "null", and parseInt then throws NumberFormatException.
    public Integer getIntValue() {
        StringBuilder builder = new StringBuilder();
        builder.append(r).append(bp).append(pp);
        return Integer.parseInt(builder.toString());
    }
}
