package com.renbevia.livecasino.thirdview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The limits spinner of a lobby cell.
 */
public class LobbySpinner extends Spinner {

    public LobbySpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
