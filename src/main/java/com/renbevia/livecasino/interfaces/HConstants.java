/*
 * Holds the shared log tag constant that logging code can use.
 */
package com.renbevia.livecasino.interfaces;

public interface HConstants {
    static final String LOG = "HK_LOG";
}
