/*
 * Defines three stream quality levels, each carrying the label string that getValue returns. The
 * levels are ordered 360p, 404p, 720p, and getNextLow and getNextHigh step one level along that
 * order.
 */
package com.renbevia.livecasino.entities;

import java.util.ArrayList;
import java.util.List;

public enum StreamQuality {
    _360P("360p"),
    _404P("404p"),
    _720P("720p");

    private String value;

    StreamQuality(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /**
     * Returns null from _360P, the lowest level, so callers must check the result before using it.
     */
    public StreamQuality getNextLow() {
        StreamQuality streamQuality = null;
        switch (this) {
            case _360P:
                break;
            case _404P:
                streamQuality = _360P;
                break;
            case _720P:
                streamQuality = _404P;
                break;
        }
        return streamQuality;
    }

    /**
     * Returns null from _720P, the highest level.
     */
    public StreamQuality getNextHigh() {
        StreamQuality streamQuality = null;
        switch (this) {
            case _360P:
                streamQuality = _404P;
                break;
            case _404P:
                streamQuality = _720P;
                break;
            case _720P:
                break;
        }
        return streamQuality;
    }

    /**
     * Builds a new list of labels in declaration order, giving ["360p", "404p", "720p"].
     */
    public static List<String> getValuesList() {
        List<String> list = new ArrayList<String>();
        for (StreamQuality name : StreamQuality.values()) {
            list.add(name.getValue());
        }
        return list;
    }
}
