/*
 * Declares an empty settings class with no fields or methods.
 */
package com.renbevia.livecasino.entities.settings;

public class ProfileSettings {
}
