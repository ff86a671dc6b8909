package com.renbevia.livecasino.entities.tableStatistics;

/**
 * The same counts for the last finished shoe.
 */
public class LastShoes extends CurrentShoes {
}
