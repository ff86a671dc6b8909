/*
 * Keeps one RouletteNumber for each value from 0 to 36, built once when the class loads, so every
 * caller asking for the same number gets the same instance rather than a new object. The class has
 * only static members and a private constructor, so it is used purely through getNumber.
 */
package com.renbevia.livecasino.entities.roulette;

import com.renbevia.livecasino.views.roulette.RouletteNumber;
import com.renbevia.livecasino.views.roulette.RouletteNumber.Color;

import java.util.HashMap;
import java.util.Map;

/**
 * Class used to precache RouletteNumber elements.
 */
public class RouletteNumbersCache {

    /**
     * Filled only by the static initializer below and read only by getNumber, so after class
     * loading nothing writes to this HashMap.
     */
    private static final Map<Integer, RouletteNumber> numbers = new HashMap<>();

    static {
        // Zero is the only Green entry, and 1 to 36 are each Red or Black.
        numbers.put(0, new RouletteNumber(0, Color.Green));
        numbers.put(1, new RouletteNumber(1, Color.Red));
        numbers.put(2, new RouletteNumber(2, Color.Black));
        numbers.put(3, new RouletteNumber(3, Color.Red));
        numbers.put(4, new RouletteNumber(4, Color.Black));
        numbers.put(5, new RouletteNumber(5, Color.Red));
        numbers.put(6, new RouletteNumber(6, Color.Black));
        numbers.put(7, new RouletteNumber(7, Color.Red));
        numbers.put(8, new RouletteNumber(8, Color.Black));
        numbers.put(9, new RouletteNumber(9, Color.Red));
        numbers.put(10, new RouletteNumber(10, Color.Black));
        // Colour doesn't follow parity across the range: 10 and 11 are both Black and 18 and 19
        // are both Red, so colours must come from this table rather than from number % 2.
        numbers.put(11, new RouletteNumber(11, Color.Black));
        numbers.put(12, new RouletteNumber(12, Color.Red));
        numbers.put(13, new RouletteNumber(13, Color.Black));
        numbers.put(14, new RouletteNumber(14, Color.Red));
        numbers.put(15, new RouletteNumber(15, Color.Black));
        numbers.put(16, new RouletteNumber(16, Color.Red));
        numbers.put(17, new RouletteNumber(17, Color.Black));
        numbers.put(18, new RouletteNumber(18, Color.Red));
        numbers.put(19, new RouletteNumber(19, Color.Red));
        numbers.put(20, new RouletteNumber(20, Color.Black));
        numbers.put(21, new RouletteNumber(21, Color.Red));
        numbers.put(22, new RouletteNumber(22, Color.Black));
        numbers.put(23, new RouletteNumber(23, Color.Red));
        numbers.put(24, new RouletteNumber(24, Color.Black));
        numbers.put(25, new RouletteNumber(25, Color.Red));
        numbers.put(26, new RouletteNumber(26, Color.Black));
        numbers.put(27, new RouletteNumber(27, Color.Red));
        numbers.put(28, new RouletteNumber(28, Color.Black));
        numbers.put(29, new RouletteNumber(29, Color.Black));
        numbers.put(30, new RouletteNumber(30, Color.Red));
        numbers.put(31, new RouletteNumber(31, Color.Black));
        numbers.put(32, new RouletteNumber(32, Color.Red));
        numbers.put(33, new RouletteNumber(33, Color.Black));
        numbers.put(34, new RouletteNumber(34, Color.Red));
        numbers.put(35, new RouletteNumber(35, Color.Black));
        numbers.put(36, new RouletteNumber(36, Color.Red));
    }

    /**
     * Private so the class can't be instantiated.
     */
    private RouletteNumbersCache() {
    }

    /**
     * Returns the precached {@link RouletteNumber} element identified by the given number.
     *
     * @param number the identifier of {@link RouletteNumber} element.
     * @return the {@link RouletteNumber} element, or null if the number is not in the
     * range 0-36 inclusive.
     */
    public static RouletteNumber getNumber(int number) {
        // The int is autoboxed to an Integer key, so for example getNumber(37) or getNumber(-1)
        // finds no key and returns null.
        return numbers.get(number);
    }
}
