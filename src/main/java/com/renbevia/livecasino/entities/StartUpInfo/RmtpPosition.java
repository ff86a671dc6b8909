/*
 * Holds a server URL and a stream name read from the JSON keys "serverUrl" and "streamName".
 * Jackson fills the private fields directly through their annotations and skips any unknown keys.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "serverUrl",
        "streamName"
})
public class RmtpPosition {

    @JsonProperty("serverUrl")
    private String serverUrl;
    @JsonProperty("streamName")
    private String streamName;

    public String getServerUrl() {
        return serverUrl;
    }

    public String getStreamName() {
        return streamName;
    }
}
