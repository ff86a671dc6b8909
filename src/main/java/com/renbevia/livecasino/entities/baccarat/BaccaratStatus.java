/*
 * Maps numeric table status codes 1 and 0 to two enum values; getBaccaratStatus returns null for
 * any other code.
 */
package com.renbevia.livecasino.entities.baccarat;

public enum BaccaratStatus {
    BETTING_STARTED(1),
    PREPARE_TO_START_NEW_ROUND(0);

    private final int id;

    BaccaratStatus(int statusId) {
        this.id = statusId;
    }

    public static BaccaratStatus getBaccaratStatus(int status) {
        return (status == BETTING_STARTED.getId()) ? BETTING_STARTED : (status == PREPARE_TO_START_NEW_ROUND.getId()) ? PREPARE_TO_START_NEW_ROUND : null;
    }

    public int getId() {
        return id;
    }
}
