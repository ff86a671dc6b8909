package com.renbevia.livecasino.entities;

/**
 * The table's currency as given by the startup info.
 */
public class Currency {
    private String id;
    private String symbol;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }
}
