package com.renbevia.livecasino.entities.roulette;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An entry of the hot, cold and last-doubles lists of the result statistics. Nothing reads its
 * fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Numbers {
}
