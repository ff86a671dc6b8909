/*
 * Each constant carries a fixed int, read through getId; the values are not unique ranks and
 * include 5000.
 */
package com.renbevia.livecasino.entities;

public enum ChatStatus {

    STATUS_PLAYER(30),
    STATUS_PITBOSS(10),
    STATUS_OTHER_PLAYER(0),
    RECEIVE_CALL_FREQUENCY(5000);

    private int id;

    ChatStatus(int id) {

        this.id = id;
    }

    public int getId() {
        return id;
    }
}
