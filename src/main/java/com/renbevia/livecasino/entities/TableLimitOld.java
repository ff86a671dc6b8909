/*
 * Holds one market's limit: name, id, min and max bet, a pay-out string and a list of PayOut
 * entries. It is filled either by fromJson from an org.json object or by Jackson through the
 * annotated setters, and only subclasses can be instantiated. For missing keys fromJson writes NaN
 * or 0, while Jackson leaves the current value.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public abstract class TableLimitOld {

    protected String marketName;
    @JsonProperty("PayOut")
    protected String payOut;
    /**
     * Primitive doubles start at 0.0 and stay so under Jackson when the key is absent, but
     * fromJson sets NaN, and any comparison such as amount >= minBet is then false.
     */
    protected double minBet;
    protected double maxBet;
    protected int marketId;
    /**
     * Starts as an empty list; fromJson clears and refills this same instance, while setPayOut
     * replaces the reference.
     */
    protected List<PayOut> payOuts = new ArrayList<>();

    /**
     * Fills the fields from an org.json object. Missing keys do not throw: optString gives "",
     * optDouble gives NaN and optInt gives 0.
     */
    public void fromJson(JSONObject jsonObject) {
        this.marketId = jsonObject.optInt("MarketId");
        this.marketName = jsonObject.optString("MarketName");
        this.minBet = jsonObject.optDouble("MinBetAmount");
        this.maxBet = jsonObject.optDouble("MaxBetAmount");

        this.payOut = jsonObject.optString("PayOut");

        //If there is no pay outs object return
        JSONArray payOutsArray = jsonObject.optJSONArray("PayOuts");

        // Cleared before the null check so entries from an earlier call never survive, even when
        // the new JSON has no PayOuts; an empty PayOuts array also ends with an empty list.
        payOuts.clear();
        if (payOutsArray == null) {
            return;
        }

        for (int i = 0; i < payOutsArray.length(); i++) {
            JSONObject payOutObject = payOutsArray.optJSONObject(i);

            String payOutsKind = payOutObject.optString("Kind");
            String payOutsPayOut = payOutObject.optString("PayOut");

            // Entries keep the array order; a missing Kind or PayOut key becomes the empty string.
            payOuts.add(new PayOut(payOutsKind, payOutsPayOut));
        }
    }

    public int getMarketId() {
        return marketId;
    }

    @JsonProperty("MarketId")
    public void setMarketId(int marketId) {
        this.marketId = marketId;
    }

    /**
     * Setters for jackson mapping
     */
    @JsonProperty("PayOuts")
    public void setPayOut(List<PayOut> payOutses) {
        payOuts = payOutses;
    }

    @JsonProperty("MaxBetAmount")
    public void setMaxBet(double maxBet) {
        this.maxBet = maxBet;
    }

    @JsonProperty("MinBetAmount")
    public void setMinBet(double minBet) {
        this.minBet = minBet;
    }

    @JsonProperty("MarketName")
    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }


    @JsonProperty("PayOut")
    public String getPayOut() {
        return payOut;
    }

    public String getMarketName() {
        return marketName;
    }

    public double getMinBet() {
        return minBet;
    }

    public double getMaxBet() {
        return maxBet;
    }


    /**
     * Returns the live list, so a holder of this reference sees it emptied and refilled by a later
     * fromJson call.
     */
    public List<PayOut> getPayOuts() {
        return payOuts;
    }

}
