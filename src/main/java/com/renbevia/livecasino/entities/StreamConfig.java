/*
 * Holds one stream's settings as a Jackson-mapped bean, binding each private field to a
 * capitalized JSON key through @JsonProperty on the field, its getter and its setter. When reading
 * JSON, Jackson fills the object through the setters. When writing, it reads the getters and emits
 * keys in the order given by @JsonPropertyOrder.
 */
package com.renbevia.livecasino.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

/**
 * NON_NULL leaves any null field out of the written JSON, so an unset field produces no key at all
 * instead of a null value.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
"CameraNumber",
"Protocol",
"Quality",
"ServerLocationId",
"ServerUrl",
"StreamName"
})
public class StreamConfig {

// Integer rather than int, so an absent CameraNumber stays null and is then skipped on output.
@JsonProperty("CameraNumber")
private Integer cameraNumber;
@JsonProperty("Protocol")
private String protocol;
@JsonProperty("Quality")
private String quality;
@JsonProperty("ServerLocationId")
private String serverLocationId;
@JsonProperty("ServerUrl")
private String serverUrl;
@JsonProperty("StreamName")
private String streamName;

/**
* The CameraNumber
*/
@JsonProperty("CameraNumber")
public Integer getCameraNumber() {
return cameraNumber;
}

/**
* The CameraNumber
*/
@JsonProperty("CameraNumber")
public void setCameraNumber(Integer cameraNumber) {
this.cameraNumber = cameraNumber;
}

/**
* The Protocol
*/
@JsonProperty("Protocol")
public String getProtocol() {
return protocol;
}

/**
* The Protocol
*/
@JsonProperty("Protocol")
public void setProtocol(String protocol) {
this.protocol = protocol;
}

/**
* The Quality
*/
@JsonProperty("Quality")
public String getQuality() {
return quality;
}

/**
* The Quality
*/
@JsonProperty("Quality")
public void setQuality(String quality) {
this.quality = quality;
}

/**
* The ServerLocationId
*/
@JsonProperty("ServerLocationId")
public String getServerLocationId() {
return serverLocationId;
}

/**
* The ServerLocationId
*/
@JsonProperty("ServerLocationId")
public void setServerLocationId(String serverLocationId) {
this.serverLocationId = serverLocationId;
}

/**
* The ServerUrl
*/
@JsonProperty("ServerUrl")
public String getServerUrl() {
return serverUrl;
}

/**
* The ServerUrl
*/
@JsonProperty("ServerUrl")
public void setServerUrl(String serverUrl) {
this.serverUrl = serverUrl;
}

/**
* The StreamName
*/
@JsonProperty("StreamName")
public String getStreamName() {
return streamName;
}

/**
* The StreamName
*/
@JsonProperty("StreamName")
public void setStreamName(String streamName) {
this.streamName = streamName;
}

}
