/*
 * Lists the video quality choices: automatic plus low, medium and high.
 */
package com.renbevia.livecasino.audio;

public enum VideoQuality {

    AUTO, LOW, MEDIUM, HIGH
}
