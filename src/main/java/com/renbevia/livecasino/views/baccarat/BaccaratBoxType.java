/*
 * Baccarat bet boxes, each with the numeric id and name used to look it up. Every lookup scans
 * values() in order. Ids do not follow declaration order: Tie is 0, Player 1, Banker 2.
 */
package com.renbevia.livecasino.views.baccarat;

public enum BaccaratBoxType {
    Player(1, "Player"),
    Tie(0, "Tie"),
    Banker(2, "Banker"),
    PlayerPair(3, "PlayerPair"),
    BankerPair(4, "BankerPair"),
    SumBonus(6, "SumBonus"),
    TieBonus(5, "TieBonus");

    private int id;
    private String name;

    BaccaratBoxType(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * An id matching no box, such as 7, gives null, so callers must check the result.
     */
    public static BaccaratBoxType fromId(int id) {
        for (BaccaratBoxType type : BaccaratBoxType.values()) {
            if (type.getId() == id) {
                return type;
            }
        }

        return null;
    }

    /**
     * An unknown id gives an empty string instead of null.
     */
    public static String getNameById(int id) {
        for (BaccaratBoxType gameType : BaccaratBoxType.values()) {
            if (gameType.getId() == id) {
                return gameType.getName();
            }
        }
        return "";
    }

    /**
     * Matching is case-sensitive. An unknown or null name gives -1, because equals(null) is false.
     */
    public static int getIdByName(String name) {
        for (BaccaratBoxType gameType : BaccaratBoxType.values()) {
            if (gameType.getName().equals(name)) {
                return gameType.getId();
            }
        }
        return -1;
    }
}
