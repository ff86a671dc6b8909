package com.renbevia.livecasino.entities.roulette;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * Unknown JSON fields are skipped rather than failing the parse. The fields are boxed, so any key
 * missing from the JSON stays null. Serialisation writes the four keys in the listed order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
	"DealerId",
	"StateId",
	"IsLocked",
	"RoundId"
})
public class TableInState {

	@JsonProperty("DealerId")
	private Integer	dealerId;
	@JsonProperty("StateId")
	private Integer	stateId;
	@JsonProperty("IsLocked")
	private Boolean	isLocked;
	@JsonProperty("RoundId")
	private Integer	roundId;

	/**
	 * @return The dealerId
	 */
	public Integer getDealerId() {
		return dealerId;
	}

	/**
	 * @param dealerId The DealerId
	 */
	public void setDealerId(Integer dealerId) {
		this.dealerId = dealerId;
	}

	/**
	 * @return The stateId
	 */
	public Integer getStateId() {
		return stateId;
	}

	/**
	 * @param stateId The StateId
	 */
	public void setStateId(Integer stateId) {
		this.stateId = stateId;
	}

	/**
	 * @return The isLocked
	 */
	public Boolean getIsLocked() {
		return isLocked;
	}

	/**
	 * @param isLocked The IsLocked
	 */
	public void setIsLocked(Boolean isLocked) {
		this.isLocked = isLocked;
	}

	/**
	 * @return The roundId
	 */
	public Integer getRoundId() {
		return roundId;
	}

	/**
	 * @param roundId The RoundId
	 */
	public void setRoundId(Integer roundId) {
		this.roundId = roundId;
	}

}
