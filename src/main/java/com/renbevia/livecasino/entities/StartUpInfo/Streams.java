/*
 * Maps the JSON keys "1" and "2" to a Camera_1 and a Camera_2 value through the annotated
 * get1/set1 and get2/set2 pairs. Any other keys are skipped on read.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "1",
        "2"
})
public class Streams {

    @JsonProperty("1")
    private Camera_1 camera1;
    @JsonProperty("2")
    private Camera_2 camera2;

    @JsonProperty("1")
    public Camera_1 get1() {
        return camera1;
    }

    @JsonProperty("1")
    public void set1(Camera_1 camera1) {
        this.camera1 = camera1;
    }

    @JsonProperty("2")
    public Camera_2 get2() {
        return camera2;
    }

    @JsonProperty("2")
    public void set2(Camera_2 camera2) {
        this.camera2 = camera2;
    }

}
