package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's casino balance, from the balance reply or set by hand from the game server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserCasinoBalance {
    @JsonProperty("balance") private float balance;
    @JsonProperty("currency_id") private String currencyId;
    @JsonProperty("currency_symbol") private String currencySymbol;

    public float getBalance() { return balance; }
    public void setBalance(float balance) { this.balance = balance; }
    public void setCurrencyId(String currencyId) { this.currencyId = currencyId; }
    public void setCurrencySymbol(String currencySymbol) { this.currencySymbol = currencySymbol; }
}
