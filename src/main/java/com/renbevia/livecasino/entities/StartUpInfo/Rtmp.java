/*
 * Pairs two RtmpPosition entries under the JSON keys "v" and "h", bound through the annotated
 * getter and setter pairs. On output a null entry is left out. The class lacks ignoreUnknown, so
 * extra input keys fail unless the mapper allows them.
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
public class Rtmp {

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
