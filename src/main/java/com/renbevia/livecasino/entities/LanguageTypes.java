/*
 * Converts between two-letter locale codes and language constants, in both directions. An unknown
 * code yields ENG. A constant without its own case, such as the one named LanguageTypes, maps back
 * to "en".
 */
package com.renbevia.livecasino.entities;

public enum LanguageTypes {
    ENG, RUS, ARM, TUR, LanguageTypes;

    public static LanguageTypes getLanguageTypeByLocale(String language) {
        // A String switch on null throws NullPointerException instead of falling to the default,
        // so callers must pass a non-null code.
        switch (language) {
            case "en":
                return LanguageTypes.ENG;
            case "ru":
                return LanguageTypes.RUS;
            case "hy":
                return LanguageTypes.ARM;
            case "tr":
                return LanguageTypes.TUR;
            default:
                return LanguageTypes.ENG;
        }
    }

    public static String getLocaleByLanguageType(LanguageTypes languageType) {
        switch (languageType) {
            case ENG:
                return "en";
            case RUS:
                return "ru";
            case ARM:
                return "hy";
            case TUR:
                return "tr";
            default:
                return "en";
        }
    }
}
