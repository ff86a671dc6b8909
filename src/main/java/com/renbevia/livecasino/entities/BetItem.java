package com.renbevia.livecasino.entities;

/**
 * One winning box of the last round: the box (selection) id and the amount won on it.
 */
public class BetItem {
    private final int id;
    private final double amount;

    public BetItem(int id, double amount) {
        this.id = id;
        this.amount = amount;
    }

    public int getId() {
        return id;
    }

    public double getAmount() {
        return amount;
    }
}
