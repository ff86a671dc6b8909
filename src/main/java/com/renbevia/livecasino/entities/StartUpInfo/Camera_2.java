/*
 * Holds only the rtmp stream settings; the field, getter and setter all carry the same "rtmp"
 * name, so Jackson treats them as one property both when reading and when writing.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "rtmp",
})
public class Camera_2 {

    @JsonProperty("rtmp")
    private Rtmp rtmp;


    @JsonProperty("rtmp")
    public Rtmp getRtmp() {
        return rtmp;
    }

    @JsonProperty("rtmp")
    public void setRtmp(Rtmp rtmp) {
        this.rtmp = rtmp;
    }

}
