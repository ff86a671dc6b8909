/*
 * Pairs a kind with a payout string. Jackson fills it through the no-argument constructor and the
 * setters bound to the Kind and PayOut keys. The two-argument constructor builds it directly.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)

public class PayOut {

    private String kind;
    private String payOut;


    public PayOut(){}
    public PayOut(String kind,String payOut){
        this.kind = kind;
        this.payOut = payOut;
    }

    @JsonProperty("PayOut")
    public void setPayOut(String payOut) {
        this.payOut = payOut;
    }


    @JsonProperty("Kind")
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getKind() {
        return kind;
    }

    public String getPayOut() {
        return payOut;
    }
}
