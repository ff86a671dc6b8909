/*
 * Holds baccarat table statistics bound from JSON by Jackson: current and last shoe data,
 * per-round results, bead plate entries and four road grids. Each property is tied to a
 * capitalised JSON key through @JsonProperty on its field, getter and setter, so a rename has to
 * change all three. BigRoad is a list of lists of BigRoad objects, and the other three roads are
 * lists of lists of Integer. toString walks the declared fields by reflection for debug output.
 */
package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Unlike the entry classes, this class has no ignoreUnknown setting, so whether an extra JSON key
 * is accepted depends on how the mapper is configured.
 */
public class BaccaratTableStatistics {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonProperty("CurrentShoes")
    @JsonPropertyOrder({
        "CurrentShoes",
        "LastShoes",
        "Results",
        "BeadPlate",
        "BigRoad",
        "BigEyeBoy",
        "SmallRoad",
        "CockroachPig"
    })
    private CurrentShoes currentShoes;
    @JsonProperty("LastShoes")
    private LastShoes lastShoes;
    /**
     * The list fields start as null, so a key missing from the JSON leaves its getter returning
     * null, not an empty list.
     */
    @JsonProperty("Results")
    private List<Result> results = null;
    @JsonProperty("BeadPlate")
    private List<BeadPlate> beadPlate = null;
    @JsonProperty("BigRoad")
    private List<List<BigRoad>> bigRoad = null;
    /**
     * The three Integer roads keep the JSON nesting exactly: each inner list is one nested array
     * from the payload.
     */
    @JsonProperty("BigEyeBoy")
    private List<List<Integer>> bigEyeBoy = null;
    @JsonProperty("SmallRoad")
    private List<List<Integer>> smallRoad = null;
    @JsonProperty("CockroachPig")
    private List<List<Integer>> cockroachPig = null;

    @JsonProperty("CurrentShoes")
    public CurrentShoes getCurrentShoes() {
        return currentShoes;
    }

    @JsonProperty("CurrentShoes")
    public void setCurrentShoes(CurrentShoes currentShoes) {
        this.currentShoes = currentShoes;
    }

    @JsonProperty("LastShoes")
    public LastShoes getLastShoes() {
        return lastShoes;
    }

    @JsonProperty("LastShoes")
    public void setLastShoes(LastShoes lastShoes) {
        this.lastShoes = lastShoes;
    }

    @JsonProperty("Results")
    public List<Result> getResults() {
        return results;
    }

    @JsonProperty("Results")
    public void setResults(List<Result> results) {
        this.results = results;
    }

    @JsonProperty("BeadPlate")
    public List<BeadPlate> getBeadPlate() {
        return beadPlate;
    }

    @JsonProperty("BeadPlate")
    public void setBeadPlate(List<BeadPlate> beadPlate) {
        this.beadPlate = beadPlate;
    }

    @JsonProperty("BigRoad")
    public List<List<BigRoad>> getBigRoad() {
        return bigRoad;
    }

    @JsonProperty("BigRoad")
    public void setBigRoad(List<List<BigRoad>> bigRoad) {
        this.bigRoad = bigRoad;
    }

    @JsonProperty("BigEyeBoy")
    public List<List<Integer>> getBigEyeBoy() {
        return bigEyeBoy;
    }

    @JsonProperty("BigEyeBoy")
    public void setBigEyeBoy(List<List<Integer>> bigEyeBoy) {
        this.bigEyeBoy = bigEyeBoy;
    }

    @JsonProperty("SmallRoad")
    public List<List<Integer>> getSmallRoad() {
        return smallRoad;
    }

    @JsonProperty("SmallRoad")
    public void setSmallRoad(List<List<Integer>> smallRoad) {
        this.smallRoad = smallRoad;
    }

    @JsonProperty("CockroachPig")
    public List<List<Integer>> getCockroachPig() {
        return cockroachPig;
    }

    @JsonProperty("CockroachPig")
    public void setCockroachPig(List<List<Integer>> cockroachPig) {
        this.cockroachPig = cockroachPig;
    }


    /**
     * Builds a string of " name:value" pairs, one per declared field, in the order
     * getDeclaredFields gives, which the JVM does not fix. A null field prints as "null", so an
     * empty instance starts " currentShoes:null lastShoes:null". Lists print through their
     * elements' own toString. When reading a field throws, the stack trace is printed and that
     * field is left out.
     */
    @Override
    public String toString() {
        String value = "";
        Class<?> _class = this.getClass();
        for (Field field : _class.getDeclaredFields()) {
            // The fields are private, so without this field.get would throw
            // IllegalAccessException.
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
}
