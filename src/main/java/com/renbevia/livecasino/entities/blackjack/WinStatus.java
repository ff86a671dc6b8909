/*
 * Possible results of a blackjack hand, each with a fixed string value and a localized string
 * resource for display.
 */
package com.renbevia.livecasino.entities.blackjack;

import android.content.Context;

import com.renbevia.livecasino.R;

/**
 * Constant order is significant: BlackjackPlayer maps a server index n to values()[n + 1], so
 * inserting or reordering constants changes that mapping.
 */
public enum WinStatus {
    Lose("Lose"), Bust("Bust"), Win("Win"), Bj("Bj"), Push("Push"), Pass("Pass");
    private final String stringValue;

    WinStatus(String stringValue) {
        this.stringValue = stringValue;
    }

    public String getStringValue() {
        return stringValue;
    }

    public String getLocalizedString(Context context) {
        switch (this) {
            case Lose:
                return context.getString(R.string.LOSE);
            case Bust:
                return context.getString(R.string.BUST);
            case Win:
                return context.getString(R.string.WIN);
            case Bj:
                return context.getString(R.string.BJ);
            case Push:
                return context.getString(R.string.PUSH);
            case Pass:
                return context.getString(R.string.PASS);
            // Every current constant has its own case; this branch returns the raw string value
            // for any constant that lacks one.
            default:
                return getStringValue();
        }
    }
}
