/*
 * Holds round statistics that Jackson reads from or writes to JSON: last round results,
 * CountOfNumbers, Numbers lists for hot, cold and last doubles, and integer lists for RedBlack,
 * OddEven, HighLow, Columns, Dozens and Sectors. Each list stays null when its key is absent,
 * unknown keys are skipped, and @JsonProperty ties each capitalised JSON key to its field. Getters
 * and setters pass list references straight through. toString builds debug text by reflection over
 * the declared fields, so a new field appears there without editing it.
 */
package com.renbevia.livecasino.entities.roulette;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.lang.reflect.Field;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
"LastRoundResults",
"CountOfNumbers",
"HotNumbers",
"ColdNumbers",
"LastDoubles",
"RedBlack",
"OddEven",
"HighLow",
"Columns",
"Dozens",
"Sectors"
})
public class ResultState {

    @JsonProperty("LastRoundResults")
    private List<Integer> lastRoundResults = null;
    // Stays null when CountOfNumbers is absent, so callers must tell a missing list from an empty
    // one.
    @JsonProperty("CountOfNumbers")
    private List<Integer> countOfNumbers = null;
    // The element type is Numbers, so each entry is bound through that class's own mapping rather
    // than read as a plain integer.
    @JsonProperty("HotNumbers")
    private List<Numbers> hotNumbers = null;
    @JsonProperty("ColdNumbers")
    private List<Numbers> coldNumbers = null;
    @JsonProperty("LastDoubles")
    private List<Numbers> lastDoubles = null;
    @JsonProperty("RedBlack")
    private List<Integer> redBlack = null;
    @JsonProperty("OddEven")
    private List<Integer> oddEven = null;
    @JsonProperty("HighLow")
    private List<Integer> highLow = null;
    @JsonProperty("Columns")
    private List<Integer> columns = null;
    @JsonProperty("Dozens")
    private List<Integer> dozens = null;
    @JsonProperty("Sectors")
    private List<Integer> sectors = null;

    /**
     *
     * @return
     * The lastRoundResults
     */
    public List<Integer> getLastRoundResults() {
        // Returns the stored list, not a copy, so a caller editing it changes this object.
        return lastRoundResults;
    }

    /**
     *
     * @param lastRoundResults
     * The LastRoundResults
     */
    public void setLastRoundResults(List<Integer> lastRoundResults) {
        this.lastRoundResults = lastRoundResults;
    }

    /**
     *
     * @return
     * The countOfNumbers
     */
    public List<Integer> getCountOfNumbers() {
        return countOfNumbers;
    }

    /**
     *
     * @param countOfNumbers
     * The CountOfNumbers
     */
    public void setCountOfNumbers(List<Integer> countOfNumbers) {
        this.countOfNumbers = countOfNumbers;
    }

    /**
     *
     * @return
     * The hotNumbers
     */
    public List<Numbers> getHotNumbers() {
        return hotNumbers;
    }

    /**
     *
     * @param hotNumbers
     * The HotNumbers
     */
    public void setHotNumbers(List<Numbers> hotNumbers) {
        this.hotNumbers = hotNumbers;
    }

    /**
     *
     * @return
     * The coldNumbers
     */
    public List<Numbers> getColdNumbers() {
        return coldNumbers;
    }

    /**
     *
     * @param coldNumbers
     * The ColdNumbers
     */
    public void setColdNumbers(List<Numbers> coldNumbers) {
        this.coldNumbers = coldNumbers;
    }

    /**
     *
     * @return
     * The lastDoubles
     */
    public List<Numbers> getLastDoubles() {
        return lastDoubles;
    }

    /**
     *
     * @param lastDoubles
     * The LastDoubles
     */
    public void setLastDoubles(List<Numbers> lastDoubles) {
        this.lastDoubles = lastDoubles;
    }

    /**
     *
     * @return
     * The redBlack
     */
    public List<Integer> getRedBlack() {
        return redBlack;
    }

    /**
     *
     * @param redBlack
     * The RedBlack
     */
    public void setRedBlack(List<Integer> redBlack) {
        this.redBlack = redBlack;
    }

    /**
     *
     * @return
     * The oddEven
     */
    public List<Integer> getOddEven() {
        return oddEven;
    }

    /**
     *
     * @param oddEven
     * The OddEven
     */
    public void setOddEven(List<Integer> oddEven) {
        this.oddEven = oddEven;
    }

    /**
     *
     * @return
     * The highLow
     */
    public List<Integer> getHighLow() {
        return highLow;
    }

    /**
     *
     * @param highLow
     * The HighLow
     */
    public void setHighLow(List<Integer> highLow) {
        this.highLow = highLow;
    }

    /**
     *
     * @return
     * The columns
     */
    public List<Integer> getColumns() {
        return columns;
    }

    /**
     *
     * @param columns
     * The Columns
     */
    public void setColumns(List<Integer> columns) {
        this.columns = columns;
    }

    /**
     *
     * @return
     * The dozens
     */
    public List<Integer> getDozens() {
        return dozens;
    }

    /**
     *
     * @param dozens
     * The Dozens
     */
    public void setDozens(List<Integer> dozens) {
        this.dozens = dozens;
    }

    /**
     *
     * @return
     * The sectors
     */
    public List<Integer> getSectors() {
        return sectors;
    }

    /**
     *
     * @param sectors
     * The Sectors
     */
    public void setSectors(List<Integer> sectors) {
        this.sectors = sectors;
    }

    @Override
    public String toString() {
        // Each field adds a leading space, so the result starts with a space and is empty only
        // when there are no declared fields.
        String tmp = "";
        // getDeclaredFields covers only the runtime class, not its superclasses, and its order is
        // not guaranteed, so the field order in the text may differ from the declaration order.
        for (Field fld : this.getClass().getDeclaredFields()) {
            // Needed because the fields are private; without it fld.get would throw
            // IllegalAccessException.
            fld.setAccessible(true);
            String tname = fld.getName();
            try {
                Object tval = fld.get(this);
                // A field holding a list that prints as [3, 17] adds " lastRoundResults:[3, 17]",
                // and a null value prints as null.
                tmp = tmp + " " + tname + ":" + ((tval != null)?tval.toString():"null");
            } catch (IllegalArgumentException ex) {
                ex.printStackTrace();
            } catch (IllegalAccessException ex) {
                ex.printStackTrace();
            }
        }
        return tmp;
    }
}
