/*
 * Which roulette layout is in use: Classic or Racetrack.
 */
package com.renbevia.livecasino.views.roulette;

public enum RouletteType {
    Classic,
    Racetrack
}
