package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One transaction of a history reply. id is the operation type, dateTime epoch seconds; amounts
 * are texts, a withdrawal starting with '-'. dateFormatter is the shown date, set by the list.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class History {
    @JsonProperty("id") private String id;
    @JsonProperty("date_time") private String dateTime;
    @JsonProperty("amount") private String amount;
    @JsonProperty("balance") private String balance;
    @JsonProperty("operation_name") private String operationName;
    @JsonProperty("bet_id") private String betId;
    @JsonProperty("round") private String round;
    @JsonProperty("game") private String game;
    @JsonIgnore private String dateFormatter;

    public String getId() { return id; }
    public String getDateTime() { return dateTime; }
    public String getAmount() { return amount; }
    public String getBalance() { return balance; }
    public String getOperationName() { return operationName; }
    public String getBet_id() { return betId; }
    public String getRound() { return round; }
    public String getGame() { return game; }
    public String getDateFormatter() { return dateFormatter; }
    public void setDateFormatter(String dateFormatter) { this.dateFormatter = dateFormatter; }
}
