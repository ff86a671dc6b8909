/*
 * An account record that Jackson fills from capitalised JSON keys through annotated setters.
 * Unknown keys are ignored. Many values come paired with a matching ...Specified flag, which the
 * class only stores and returns. The string id is separate from the integer id1 and externalId,
 * and only the string id drives hasId, getPlayerId and hasPlayerId. Error details arrive in the
 * same object, as hasError, errorId, errorValue and errorDescription.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Player {
    /**
     * Each Specified flag is set on its own, apart from its value, and nothing here links the two.
     * A value of 0 or false can therefore sit beside a flag of either state, and callers must read
     * the flag to tell "sent as zero" from "not sent".
     */
    private boolean balanceSpecified;
    private double coin;
    private boolean coinSpecified;
    private String country;
    private String currency;
    private String email;
    private int externalId;
    private boolean externalIdSpecified;
    private boolean gender;
    private boolean genderSpecified;
    private int id1;
    private boolean id1Specified;
    /**
     * Kept as the raw string from the payload. It is not converted to LanguageTypes here.
     */
    private String languageId;
    private boolean locked;
    private boolean lockedSpecified;
    private String name;
    private String nickName;
    private int partnerId;
    private boolean partnerIdSpecified;
    private String token;
    private String userName;
    private double virtualAmount;
    private boolean virtualAmountSpecified;
    private String errorDescription;
    private int errorId;
    private boolean errorIdSpecified;
    private String errorValue;
    private boolean hasError;
    private boolean hasErrorSpecified;
    /**
     * The player id as text. getPlayerId parses it into an int whenever it is called.
     */
    private String id;
    private String ref;

    /**
     * Checks only that the id is present. For id "0", hasId is true but hasPlayerId is false.
     */
    public boolean hasId() {
        return id != null && !id.isEmpty();
    }

    /**
     * Each setter's annotation names the JSON key it binds. Renaming a method leaves the binding
     * unchanged, but editing an annotation changes which key fills the field.
     */
    @JsonProperty("BalanceSpecified")
    public void setBalanceSpecified(boolean balanceSpecified) {
        this.balanceSpecified = balanceSpecified;
    }

    @JsonProperty("Coin")
    public void setCoin(double coin) {
        this.coin = coin;
    }

    @JsonProperty("CoinSpecified")
    public void setCoinSpecified(boolean coinSpecified) {
        this.coinSpecified = coinSpecified;
    }

    @JsonProperty("Country")
    public void setCountry(String country) {
        this.country = country;
    }

    @JsonProperty("Currency")
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    @JsonProperty("Email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JsonProperty("ErrorDescription")
    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    @JsonProperty("ErrorId")
    public void setErrorId(int errorId) {
        this.errorId = errorId;
    }

    @JsonProperty("ErrorIdSpecified")
    public void setErrorIdSpecified(boolean errorIdSpecified) {
        this.errorIdSpecified = errorIdSpecified;
    }

    @JsonProperty("ErrorValue")
    public void setErrorValue(String errorValue) {
        this.errorValue = errorValue;
    }

    @JsonProperty("ExternalId")
    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    @JsonProperty("ExternalIdSpecified")
    public void setExternalIdSpecified(boolean externalIdSpecified) {
        this.externalIdSpecified = externalIdSpecified;
    }

    @JsonProperty("Gender")
    public void setGender(boolean gender) {
        this.gender = gender;
    }

    @JsonProperty("GenderSpecified")
    public void setGenderSpecified(boolean genderSpecified) {
        this.genderSpecified = genderSpecified;
    }

    /**
     * Stored as sent. Nothing here checks it against errorId, errorValue or errorDescription.
     */
    @JsonProperty("HasError")
    public void setHasError(boolean hasError) {
        this.hasError = hasError;
    }

    @JsonProperty("HasErrorSpecified")
    public void setHasErrorSpecified(boolean hasErrorSpecified) {
        this.hasErrorSpecified = hasErrorSpecified;
    }

    @JsonProperty("Id1")
    public void setId1(int id1) {
        this.id1 = id1;
    }

    @JsonProperty("Id1Specified")
    public void setId1Specified(boolean id1Specified) {
        this.id1Specified = id1Specified;
    }

    /**
     * The id arrives as a string and is stored without parsing, so a non-numeric id is accepted at
     * this point.
     */
    @JsonProperty("Id")
    public void setId(String id) {
        this.id = id;
    }

    @JsonProperty("LanguageId")
    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    @JsonProperty("Locked")
    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    @JsonProperty("LockedSpecified")
    public void setLockedSpecified(boolean lockedSpecified) {
        this.lockedSpecified = lockedSpecified;
    }

    @JsonProperty("Name")
    public void setName(String name) {
        this.name = name;
    }

    @JsonProperty("NickName")
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @JsonProperty("PartnerId")
    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    @JsonProperty("PartnerIdSpecified")
    public void setPartnerIdSpecified(boolean partnerIdSpecified) {
        this.partnerIdSpecified = partnerIdSpecified;
    }

    @JsonProperty("Ref")
    public void setRef(String ref) {
        this.ref = ref;
    }

    @JsonProperty("Token")
    public void setToken(String token) {
        this.token = token;
    }

    @JsonProperty("UserName")
    public void setUserName(String userName) {
        this.userName = userName;
    }

    @JsonProperty("VirtualAmount")
    public void setVirtualAmount(double virtualAmount) {
        this.virtualAmount = virtualAmount;
    }

    @JsonProperty("VirtualAmountSpecified")
    public void setVirtualAmountSpecified(boolean virtualAmountSpecified) {
        this.virtualAmountSpecified = virtualAmountSpecified;
    }

    public boolean isBalanceSpecified() {
        return balanceSpecified;
    }

    public double getCoin() {
        return coin;
    }

    public boolean isCoinSpecified() {
        return coinSpecified;
    }

    public String getCountry() {
        return country;
    }

    public String getCurrency() {
        return currency;
    }

    public String getEmail() {
        return email;
    }

    public String getErrorDescription() {
        return errorDescription;
    }

    public int getErrorId() {
        return errorId;
    }

    public boolean isErrorIdSpecified() {
        return errorIdSpecified;
    }

    public String getErrorValue() {
        return errorValue;
    }

    public int getExternalId() {
        return externalId;
    }

    public boolean isExternalIdSpecified() {
        return externalIdSpecified;
    }

    public boolean isGender() {
        return gender;
    }

    public boolean isGenderSpecified() {
        return genderSpecified;
    }

    public boolean hasError() {
        return hasError;
    }

    public boolean hasErrorSpecified() {
        return hasErrorSpecified;
    }

    public int getId1() {
        return id1;
    }

    public boolean isId1Specified() {
        return id1Specified;
    }

    public String getId() {
        return id;
    }

    public String getLanguageId() {
        return languageId;
    }

    public boolean isLocked() {
        return locked;
    }

    public boolean isLockedSpecified() {
        return lockedSpecified;
    }

    public String getName() {
        return name;
    }

    public String getNickName() {
        return nickName;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public boolean isPartnerIdSpecified() {
        return partnerIdSpecified;
    }

    public String getRef() {
        return ref;
    }

    public String getToken() {
        return token;
    }

    public String getUserName() {
        return userName;
    }

    public double getVirtualAmount() {
        return virtualAmount;
    }

    public boolean isVirtualAmountSpecified() {
        return virtualAmountSpecified;
    }

    /**
     * Returns 0 for a null or empty id. Otherwise it calls Integer.parseInt, which throws
     * NumberFormatException for text such as "abc" or for a value beyond int range, such as
     * "3000000000".
     */
    public int getPlayerId() {
        return this.id != null && !this.id.isEmpty() ? Integer.parseInt(this.id) : 0;
    }

    /**
     * Zero counts as no id, so both a missing id and "0" give false. A non-numeric id throws here,
     * through getPlayerId.
     */
    public boolean hasPlayerId() {
        return getPlayerId() != 0;
    }

    /**
     * Lists each field by hand, so a new field must be added to this string as well. String values
     * are wrapped in single quotes, and a null shows as null.
     */
    @Override
    public String toString() {
        return "Player{" +
                "balance=" +
                ", balanceSpecified=" + balanceSpecified +
                ", coin=" + coin +
                ", coinSpecified=" + coinSpecified +
                ", country='" + country + '\'' +
                ", currency='" + currency + '\'' +
                ", email='" + email + '\'' +
                ", externalId=" + externalId +
                ", externalIdSpecified=" + externalIdSpecified +
                ", gender=" + gender +
                ", genderSpecified=" + genderSpecified +
                ", id1=" + id1 +
                ", id1Specified=" + id1Specified +
                ", languageId='" + languageId + '\'' +
                ", locked=" + locked +
                ", lockedSpecified=" + lockedSpecified +
                ", name='" + name + '\'' +
                ", nickName='" + nickName + '\'' +
                ", partnerId=" + partnerId +
                ", partnerIdSpecified=" + partnerIdSpecified +
                ", token='" + token + '\'' +
                ", userName='" + userName + '\'' +
                ", virtualAmount=" + virtualAmount +
                ", virtualAmountSpecified=" + virtualAmountSpecified +
                ", errorDescription='" + errorDescription + '\'' +
                ", errorId=" + errorId +
                ", errorIdSpecified=" + errorIdSpecified +
                ", errorValue='" + errorValue + '\'' +
                ", hasError=" + hasError +
                ", hasErrorSpecified=" + hasErrorSpecified +
                ", id='" + id + '\'' +
                ", ref='" + ref + '\'' +
                '}';
    }
}
