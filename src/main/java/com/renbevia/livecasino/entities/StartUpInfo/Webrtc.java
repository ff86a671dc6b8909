/*
 * Holds two RtmpPosition entries under the JSON keys "v" and "h", accessed through annotated
 * getters and setters. Null entries are omitted when written out. Without ignoreUnknown, any other
 * key fails on read unless the mapper permits it.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "v",
        "h"
})
public class Webrtc {

    @JsonProperty("v")
    private RtmpPosition v;
    @JsonProperty("h")
    private RtmpPosition h;

    @JsonProperty("v")
    public RtmpPosition getV() {
        return v;
    }

    @JsonProperty("v")
    public void setV(RtmpPosition v) {
        this.v = v;
    }

    @JsonProperty("h")
    public RtmpPosition getH() {
        return h;
    }

    @JsonProperty("h")
    public void setH(RtmpPosition h) {
        this.h = h;
    }

}
