/*
 * Holds one game-state snapshot that Jackson reads from or writes to JSON. Every property is boxed
 * or a list, so a key absent from the input stays null. The JSON keys are capitalised, e.g.
 * RoundId, and the @JsonProperty on each private field ties that key to the camel-case field and
 * its getter and setter. Keys this class doesn't know are skipped on reading instead of failing,
 * and output lists the properties in the order named by @JsonPropertyOrder. Getters and setters
 * only read and store the field; nothing is validated or defaulted.
 */
package com.renbevia.livecasino.entities.roulette;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
"WonNumbers",
"SpinForce",
"IsComplete",
"CommandId",
"RoundId",
"IsSuspended",
"RemainingRounds",
"RoundResult",
"NextCommand",
"NextCommandDelay",
"State"
})
public class GameState {

    // Stays null, not an empty list, when WonNumbers is missing from the JSON.
    @JsonProperty("WonNumbers")
    private List<Integer> wonNumbers = null;
    @JsonProperty("SpinForce")
    private Integer spinForce;
    // Boolean rather than boolean, so there are three states: true, false, and null when
    // IsComplete was absent; unboxing it directly in an if throws on null.
    @JsonProperty("IsComplete")
    private Boolean isComplete;
    @JsonProperty("CommandId")
    private Integer commandId;
    @JsonProperty("RoundId")
    private Integer roundId;
    @JsonProperty("IsSuspended")
    private Boolean isSuspended;
    @JsonProperty("RemainingRounds")
    private Integer remainingRounds;
    @JsonProperty("RoundResult")
    private Integer roundResult;
    @JsonProperty("NextCommand")
    private Integer nextCommand;
    // Like the other numeric fields this is an Integer; auto-unboxing a null NextCommandDelay into
    // an int throws NullPointerException, so check it first.
    @JsonProperty("NextCommandDelay")
    private Integer nextCommandDelay;
    // State is an integer code, and this class gives its values no meaning.
    @JsonProperty("State")
    private Integer state;

    /**
     *
     * @return
     * The wonNumbers
     */
    public List<Integer> getWonNumbers() {
        // Returns the stored list itself, so a caller's changes show up in this object.
        return wonNumbers;
    }

    /**
     *
     * @param wonNumbers
     * The WonNumbers
     */
    public void setWonNumbers(List<Integer> wonNumbers) {
        // Keeps the caller's list reference as given, without copying, so later changes to that
        // list are visible here.
        this.wonNumbers = wonNumbers;
    }

    /**
     *
     * @return
     * The spinForce
     */
    public Integer getSpinForce() {
        return spinForce;
    }

    /**
     *
     * @param spinForce
     * The SpinForce
     */
    public void setSpinForce(Integer spinForce) {
        this.spinForce = spinForce;
    }

    /**
     *
     * @return
     * The isComplete
     */
    public Boolean getIsComplete() {
        return isComplete;
    }

    /**
     *
     * @param isComplete
     * The IsComplete
     */
    public void setIsComplete(Boolean isComplete) {
        this.isComplete = isComplete;
    }

    /**
     *
     * @return
     * The commandId
     */
    public Integer getCommandId() {
        return commandId;
    }

    /**
     *
     * @param commandId
     * The CommandId
     */
    public void setCommandId(Integer commandId) {
        this.commandId = commandId;
    }

    /**
     *
     * @return
     * The roundId
     */
    public Integer getRoundId() {
        return roundId;
    }

    /**
     *
     * @param roundId
     * The RoundId
     */
    public void setRoundId(Integer roundId) {
        this.roundId = roundId;
    }

    /**
     *
     * @return
     * The isSuspended
     */
    public Boolean getIsSuspended() {
        return isSuspended;
    }

    /**
     *
     * @param isSuspended
     * The IsSuspended
     */
    public void setIsSuspended(Boolean isSuspended) {
        this.isSuspended = isSuspended;
    }

    /**
     *
     * @return
     * The remainingRounds
     */
    public Integer getRemainingRounds() {
        return remainingRounds;
    }

    /**
     *
     * @param remainingRounds
     * The RemainingRounds
     */
    public void setRemainingRounds(Integer remainingRounds) {
        this.remainingRounds = remainingRounds;
    }

    /**
     *
     * @return
     * The roundResult
     */
    public Integer getRoundResult() {
        return roundResult;
    }

    /**
     *
     * @param roundResult
     * The RoundResult
     */
    public void setRoundResult(Integer roundResult) {
        this.roundResult = roundResult;
    }

    /**
     *
     * @return
     * The nextCommand
     */
    public Integer getNextCommand() {
        return nextCommand;
    }

    /**
     *
     * @param nextCommand
     * The NextCommand
     */
    public void setNextCommand(Integer nextCommand) {
        this.nextCommand = nextCommand;
    }

    /**
     *
     * @return
     * The nextCommandDelay
     */
    public Integer getNextCommandDelay() {
        return nextCommandDelay;
    }

    /**
     *
     * @param nextCommandDelay
     * The NextCommandDelay
     */
    public void setNextCommandDelay(Integer nextCommandDelay) {
        this.nextCommandDelay = nextCommandDelay;
    }

    /**
     *
     * @return
     * The state
     */
    public Integer getState() {
        return state;
    }

    /**
     *
     * @param state
     * The State
     */
    public void setState(Integer state) {
        this.state = state;
    }

}
