/*
 * Takes Android Resources but reads and stores nothing from them.
 */
package com.renbevia.livecasino.entities.constants;

import android.content.res.Resources;

public class ApplicationConstants {

    public ApplicationConstants(Resources res) {

    }
}
