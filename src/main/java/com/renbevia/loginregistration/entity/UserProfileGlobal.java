/*
 * Holds the signed-in player as one mutable object. The two-argument constructor fills id and
 * token, Jackson fills the keyed fields from a profile list, and setters change single fields
 * later. The three JsonIgnore casino fields are neither filled nor cleared by parsing, so only
 * their setters reach them.
 */
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in player: created from the login reply (user_id, auth_token), then filled from the
 * profile replies. The casino token, id and balance come from later calls; until the balance reply
 * the casino balance is 0.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserProfileGlobal {
    /**
     * Filled from the key id by Jackson or from userId by the constructor; with no setter, a
     * different id needs a new object.
     */
    @JsonProperty("id") private String id;
    @JsonProperty("auth_token") private String authToken;
    @JsonProperty("username") private String username;
    @JsonProperty("first_name") private String firstName;
    @JsonProperty("last_name") private String lastName;
    @JsonProperty("nickname") private String nickname;
    @JsonProperty("phone") private String phone;
    @JsonProperty("city") private String city;
    @JsonProperty("address") private String address;
    @JsonProperty("country_code") private String countryCode;
    @JsonProperty("currency_name") private String currencyName;
    /**
     * The main balance, separate from casinoBalance below; a reply without this key leaves it 0.
     */
    @JsonProperty("balance") private float balance;
    /**
     * Stays 0 when the reply has no unread_count, the int default.
     */
    @JsonProperty("unread_count") private int unreadCount;
    @JsonIgnore private String casinoToken;
    @JsonIgnore private String casinoId;
    /**
     * Starts as an empty balance rather than null, so getCasinoBalance().getBalance() gives 0
     * before any balance reply; setCasinoBalance can still put null here.
     */
    @JsonIgnore private UserCasinoBalance casinoBalance = new UserCasinoBalance();

    /**
     * Used by Jackson when it parses a profile list; every field starts unset, apart from the
     * empty casino balance.
     */
    public UserProfileGlobal() {
    }

    /**
     * Sets only id and auth token; the other keyed fields stay null or 0 until a profile reply is
     * parsed into another object.
     */
    public UserProfileGlobal(String userId, String authToken) {
        this.id = userId;
        this.authToken = authToken;
    }

    public String getId() { return id; }
    public String getUsername() { return username; }
    public String getFirstName() { return firstName; }
    public String getLastName() { return lastName; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getCountryCode() { return countryCode; }
    public String getCurrencyName() { return currencyName; }
    public float getBalance() { return balance; }
    public void setBalance(float balance) { this.balance = balance; }
    public int getUnreadCount() { return unreadCount; }
    public String getCasinoToken() { return casinoToken; }
    public void setCasinoToken(String casinoToken) { this.casinoToken = casinoToken; }
    public void setCasinoId(String casinoId) { this.casinoId = casinoId; }
    public UserCasinoBalance getCasinoBalance() { return casinoBalance; }
    public void setCasinoBalance(UserCasinoBalance casinoBalance) { this.casinoBalance = casinoBalance; }
}
