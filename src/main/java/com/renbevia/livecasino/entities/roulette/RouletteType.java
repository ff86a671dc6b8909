/*
 * Plain enum with two values, Classic and Racetrack.
 */
package com.renbevia.livecasino.entities.roulette;

public enum RouletteType {
	Classic, Racetrack;
}
