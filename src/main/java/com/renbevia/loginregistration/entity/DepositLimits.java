package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The player's deposit limits: the details of the deposit limits reply and the params of the
 * command that sets them. Amounts are kept as the texts typed or received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DepositLimits {
    @JsonProperty("max_single_deposit") private String maxSingleDeposit;
    @JsonProperty("max_day_deposit") private String maxDayDeposit;
    @JsonProperty("max_week_deposit") private String maxWeekDeposit;
    @JsonProperty("max_month_deposit") private String maxMonthDeposit;

    public String getMaxSingleDeposit() { return maxSingleDeposit; }
    public String getMaxDayDeposit() { return maxDayDeposit; }
    public String getMaxWeekDeposit() { return maxWeekDeposit; }
    public String getMaxMonthDeposit() { return maxMonthDeposit; }
    public void setMaxDayDeposit(String maxDayDeposit) { this.maxDayDeposit = maxDayDeposit; }
    public void setMaxWeekDeposit(String maxWeekDeposit) { this.maxWeekDeposit = maxWeekDeposit; }
    public void setMaxMonthDeposit(String maxMonthDeposit) { this.maxMonthDeposit = maxMonthDeposit; }
}
