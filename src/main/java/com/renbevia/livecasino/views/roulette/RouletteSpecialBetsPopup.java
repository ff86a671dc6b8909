/*
 * Popup with four image buttons for special roulette bets, letting a caller attach a click
 * listener to each. Every constructor runs init, which inflates the layout, runs the base init and
 * then looks up the buttons. The setters rely on those lookups having been done.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.views.PopupBase;

public class RouletteSpecialBetsPopup extends PopupBase {

    private ImageButton blackSnakeButton, redSnakeButton, blackSplitsButton, redSplitsButton;

    public RouletteSpecialBetsPopup(final Context context) {
        super(context);
        init();
    }

    public RouletteSpecialBetsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteSpecialBetsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {

        // Inflation comes first so the findViewById calls below find the buttons.
        inflate(getContext(), R.layout.popup_roulette_special_bets, this);

        super.init();

        blackSnakeButton = (ImageButton) findViewById(R.id.blackSnakeButton);
        redSnakeButton = (ImageButton) findViewById(R.id.redSnakeButton);
        blackSplitsButton = (ImageButton) findViewById(R.id.blackSplitsButton);
        redSplitsButton = (ImageButton) findViewById(R.id.redSplitsButton);
    }

    /**
     * Each setter replaces any listener already set on that button.
     */
    public void setOnBlackSnakeButtonListener(View.OnClickListener listener) {
        blackSnakeButton.setOnClickListener(listener);
    }

    public void setOnRedSnakeButtonListener(View.OnClickListener listener) {
        redSnakeButton.setOnClickListener(listener);
    }

    public void setOnBlackSplitsButtonListener(View.OnClickListener listener) {
        blackSplitsButton.setOnClickListener(listener);
    }

    public void setOnRedSplitsButtonListener(View.OnClickListener listener) {
        redSplitsButton.setOnClickListener(listener);
    }

}
