/*
 * Lists the live game kinds, each holding a numeric id, a display name and a group name. fromId
 * and fromName scan values() in declaration order and return the first match, or null when none
 * matches.
 */
package com.renbevia.livecasino.entities;

public enum GameType {
    Roulette(110, "Live Roulette", "Roulette"),
    BlackJack(101, "Live Blackjack", "BlackJack"),
    Baccarat(108, "Live Baccarat", "Baccarat"),
    BaccaratAsian(121, "Live Asian Baccarat", "Asian Baccarat");


    private int id;
    private String name;
    private String groupName;

    GameType(int id, String name, String groupName) {
        this.id = id;
        this.name = name;
        this.groupName = groupName;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public static GameType fromId(final int id) {
        for (GameType type : GameType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }
        return null;
    }

    /**
     * The match is against the group name, not the display name, and ignores case, so "asian
     * baccarat" yields BaccaratAsian. A null argument throws NullPointerException before any
     * comparison is made.
     */
    public static GameType fromName(final String name) {
        for (GameType type : GameType.values()) {
            if (name.equalsIgnoreCase(type.getGroupName())) {
                return type;
            }
        }
        return null;
    }

    public String getGroupName() {
        return groupName;
    }
}
