/*
 * Holds a table participant's id, nickname, current bet and last win, filled from JSON objects.
 * The two parsers read different keys. fromJson takes CurrentBetAmount and LastWinAmount.
 * fromRouletteJson takes WinAmount and leaves currentBetAmount as it was.
 */
package com.renbevia.livecasino.entities;

import com.renbevia.livecasino.utils.StringUtils;

import org.json.JSONObject;

public class LiveCasinoPlayer {
    private double currentBetAmount;

    private int id;
    private String nickName;
    private double lastWinAmount;

    public void fromJson(JSONObject jsonObject) {
        this.id = jsonObject.optInt("PlayerId");
        // optDouble with no fallback returns NaN, not 0, when a key is missing. An absent amount
        // is therefore stored as NaN.
        this.currentBetAmount = jsonObject.optDouble("CurrentBetAmount");
        // The current nickname is the fallback, so a message without NickName keeps the name from
        // earlier.
        this.nickName = jsonObject.optString("NickName", nickName);
        this.lastWinAmount = jsonObject.optDouble("LastWinAmount");
    }

    /**
     * The roulette payload sends the win under WinAmount rather than LastWinAmount. A missing key
     * again stores NaN.
     */
    public void fromRouletteJson(JSONObject jsonObject) {
        this.id = jsonObject.optInt("PlayerId");
        this.nickName = jsonObject.optString("NickName", nickName);
        this.lastWinAmount = jsonObject.optDouble("WinAmount");
    }

    public String getDisplayName() {
        // Treats the literal text "null" the same as an empty or missing name, returning "" in
        // every one of these cases.
        if (!StringUtils.isEmpty(nickName) && !nickName.equals("null")) {
            return nickName;
        } else {
            return "";
        }
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setCurrentBetAmount(double currentBetAmount) {
        this.currentBetAmount = currentBetAmount;
    }

    public double getCurrentBetAmount() {
        return currentBetAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getNickName() {
        return nickName;
    }

    public void setLastWinAmount(double lastWinAmount) {
        this.lastWinAmount = lastWinAmount;
    }

    public double getLastWinAmount() {
        return lastWinAmount;
    }
}
