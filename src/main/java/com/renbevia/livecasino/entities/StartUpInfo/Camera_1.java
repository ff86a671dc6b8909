/*
 * Groups the rtmp and webrtc stream settings read from JSON by Jackson; only rtmp can be replaced
 * afterwards, since webrtc has no setter and is filled through its field annotation.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "rtmp",
        "webrtc"
})
public class Camera_1 {

    @JsonProperty("rtmp")
    private Rtmp rtmp;
    @JsonProperty("webrtc")
    private Webrtc webrtc;

    public Rtmp getRtmp() {
        return rtmp;
    }

    public Webrtc getWebrtc() {
        return webrtc;
    }


    public void setRtmp(Rtmp rtmp) {
        this.rtmp = rtmp;
    }

}
