package com.renbevia.livecasino.views.roulette;

/**
 * A roulette result number and its colour on the wheel.
 */
public class RouletteNumber {

    public enum Color {
        Green, Red, Black
    }

    private final int value;
    private final Color color;

    public RouletteNumber(int value, Color color) {
        this.value = value;
        this.color = color;
    }

    public int getValue() {
        return value;
    }

    public Color getColor() {
        return color;
    }
}
