/*
 * Carries partner display and feature settings read from JSON by Jackson: feature and visibility
 * switches, a dark-theme flag, a logo scale, five color strings and an API flag. It exposes
 * getters only, so the values are fixed once mapped.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "AllowChat",
        "AllowTip",
        "AllowBetHistory",
        "ShowSignIn",
        "ShowCashier",
        "ShowPoweredBy",
        "ShowStatistics",
        "IsThemeDark",
        "LoaderLogoScaleValue",
        "MainColor",
        "SecondColor",
        "ActionColor",
        "BoxColor",
        "WarningColor",
        "IsApi"
})
public class PartnerSettings {

    // The flags are boxed Booleans, so a key missing from the JSON leaves null; unboxing one in a
    // condition such as if (getAllowChat()) then throws NullPointerException, so
    // Boolean.TRUE.equals is the way to test a value that may be absent.
    @JsonProperty("AllowChat")
    private Boolean allowChat;
    @JsonProperty("AllowTip")
    private Boolean allowTip;
    @JsonProperty("AllowBetHistory")
    private Boolean allowBetHistory;
    @JsonProperty("ShowSignIn")
    private Boolean showSignIn;
    @JsonProperty("ShowCashier")
    private Boolean showCashier;
    @JsonProperty("ShowPoweredBy")
    private Boolean showPoweredBy;
    @JsonProperty("ShowStatistics")
    private Boolean showStatistics;
    @JsonProperty("IsThemeDark")
    private Boolean isThemeDark;
    // Stored as given; no range is checked, so zero or negative values pass through unchanged, and
    // a missing key leaves null.
    @JsonProperty("LoaderLogoScaleValue")
    private Double loaderLogoScaleValue;
    // Colors are kept as raw strings with no format check, and any of them may be null.
    @JsonProperty("MainColor")
    private String mainColor;
    @JsonProperty("SecondColor")
    private String secondColor;
    @JsonProperty("ActionColor")
    private String actionColor;
    @JsonProperty("BoxColor")
    private String boxColor;
    @JsonProperty("WarningColor")
    private String warningColor;
    @JsonProperty("IsApi")
    private Boolean isApi;

    public Boolean getAllowChat() {
        return allowChat;
    }

    public Boolean getAllowTip() {
        return allowTip;
    }

    public Boolean getAllowBetHistory() {
        return allowBetHistory;
    }

    public Boolean getShowSignIn() {
        return showSignIn;
    }

    public Boolean getShowCashier() {
        return showCashier;
    }

    public Boolean getShowPoweredBy() {
        return showPoweredBy;
    }

    public Boolean getShowStatistics() {
        return showStatistics;
    }

    public Boolean getIsThemeDark() {
        return isThemeDark;
    }

    public Double getLoaderLogoScaleValue() {
        return loaderLogoScaleValue;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getSecondColor() {
        return secondColor;
    }

    public String getActionColor() {
        return actionColor;
    }

    public String getBoxColor() {
        return boxColor;
    }

    public String getWarningColor() {
        return warningColor;
    }

    public Boolean getIsApi() {
        return isApi;
    }

}
