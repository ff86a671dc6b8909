/*
 * Carries one entry read from JSON: status, market name, id, bonus id, message id and odd.
 * fromJson sets all of them at once, and the class exposes them through getters only.
 */
package com.renbevia.livecasino.entities;

import org.json.JSONObject;

public class Odd {
    private int bonusId;
    private int status;
    private String marketName;
    private int id;
    private int messageId;
    private int odd;

    public void fromJson(JSONObject oddJson) {
        this.status = oddJson.optInt("Status");
        this.marketName = oddJson.optString("MarketName");
        this.id = oddJson.optInt("Id");
        this.bonusId = oddJson.optInt("BonusId");
        this.messageId = oddJson.optInt("MessageId");
        // Odd is read as an int, so a fractional value keeps only its integer part, and 1.5
        // becomes 1. A missing key leaves 0, or "" for the market name.
        this.odd = oddJson.optInt("Odd");
    }

    public int getBonusId() {
        return bonusId;
    }

    public int getStatus() {
        return status;
    }

    public String getMarketName() {
        return marketName;
    }

    public int getId() {
        return id;
    }

    public int getMessageId() {
        return messageId;
    }

    public int getOdd() {
        return odd;
    }
}
