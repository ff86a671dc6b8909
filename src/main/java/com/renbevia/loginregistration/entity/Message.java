package com.renbevia.loginregistration.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One message of the inbox or sent list. checked is "1" once read; an info message (a notice
 * from the site) is never marked.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Message {
    @JsonProperty("id") private String id;
    @JsonProperty("subject") private String subject;
    @JsonProperty("body") private String body;
    @JsonProperty("date") private String date;
    @JsonProperty("checked") private String checked;
    @JsonProperty("info") private boolean info;

    public String getId() { return id; }
    public String getSubject() { return subject; }
    public String getBody() { return body; }
    public String getDate() { return date; }
    public String getChecked() { return checked; }
    public void setChecked(String checked) { this.checked = checked; }
    public boolean isInfo() { return info; }
}
