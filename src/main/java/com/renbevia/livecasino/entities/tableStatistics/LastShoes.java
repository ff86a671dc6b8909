package com.renbevia.livecasino.entities.tableStatistics;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The previous shoe's counts, in the same shape as the current shoe's.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LastShoes extends CurrentShoes {
}
