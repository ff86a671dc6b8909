package com.renbevia.livecasino.entities;

/**
 * The position of a bet box on the table, kept as a chip view's tag for its animations.
 */
public class BoxCoordinate {
    private final float posX;
    private final float posY;

    public BoxCoordinate(float posX, float posY) {
        this.posX = posX;
        this.posY = posY;
    }

    public float getPosX() {
        return posX;
    }

    public float getPosY() {
        return posY;
    }
}
