/*
 * Holds a new player's details as texts that callers set one by one and that Jackson writes out by
 * field. Each field goes under its snake_case JsonProperty key, and a null field is left out of
 * the JSON. When a reply is read back, unknown keys are skipped. There are no getters, so the data
 * is reached only through Jackson's access to the annotated fields.
 */
package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A new player's details, sent as user_info of the registration command and read back from the
 * profile settings reply.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class RegistrationUserProfile {
    /**
     * The wire key comes from the annotation, not the field name: renaming the field changes
     * nothing sent, but changing "username" does.
     */
    @JsonProperty("username") private String userName;
    /**
     * When a reply has no password key, this stays null, and NON_NULL then leaves it out of any
     * JSON written from this object.
     */
    @JsonProperty("password") private String password;
    @JsonProperty("email") private String email;
    @JsonProperty("first_name") private String firstName;
    @JsonProperty("middle_name") private String middleName;
    @JsonProperty("last_name") private String lastName;
    @JsonProperty("gender") private String gender;
    @JsonProperty("birth_date") private String birthDate;
    @JsonProperty("country") private String country;
    @JsonProperty("country_code") private String countryCode;
    @JsonProperty("city") private String city;
    @JsonProperty("address") private String address;
    /**
     * Sent and read under the key phone, the same key that UserProfileGlobal reads into its phone
     * field.
     */
    @JsonProperty("phone") private String contactNumber;
    @JsonProperty("currency_name") private String currencyName;
    @JsonProperty("doc_number") private String docNumber;
    @JsonProperty("promo_code") private String promoCode;

    /**
     * Each setter replaces the field without a check, so an empty text is sent as an empty value
     * while null drops the key entirely.
     */
    public void setUserName(String userName) { this.userName = userName; }
    public void setPassword(String password) { this.password = password; }
    public void setEmail(String email) { this.email = email; }
    public void setFirstName(String firstName) { this.firstName = firstName; }
    public void setMiddleName(String middleName) { this.middleName = middleName; }
    public void setLastName(String lastName) { this.lastName = lastName; }
    public void setGender(String gender) { this.gender = gender; }
    public void setBirthDate(String birthDate) { this.birthDate = birthDate; }
    public void setCountry(String country) { this.country = country; }
    public void setCountryCode(String countryCode) { this.countryCode = countryCode; }
    public void setCity(String city) { this.city = city; }
    public void setAddress(String address) { this.address = address; }
    public void setContactNumber(String contactNumber) { this.contactNumber = contactNumber; }
    public void setCurrencyName(String currencyName) { this.currencyName = currencyName; }
    public void setDocNumber(String docNumber) { this.docNumber = docNumber; }
    public void setPromoCode(String promoCode) { this.promoCode = promoCode; }
}
