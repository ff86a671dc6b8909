/*
 * Shows one roulette result as a coloured tile: a number label over a background picked from the
 * number's colour, plus a win label. init inflates the layout and styles both labels once;
 * updateFromRouletteNumber then rewrites the text, background and win label visibility for each
 * result.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;

public class RouletteNumberView extends RelativeLayout {

    private TextView numberTextView, youWinTextView;

    public RouletteNumberView(Context context) {
        super(context);
        init(context);
    }

    public RouletteNumberView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RouletteNumberView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Sizes come from dimension resources already converted to pixels, so COMPLEX_UNIT_PX keeps
     * them from being scaled again; the number label starts as "0".
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.new_number_view, this);

        numberTextView = (TextView) findViewById(R.id.new_number_text_view);
        numberTextView.setText("0");
        numberTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.number_text_size));
        numberTextView.setIncludeFontPadding(false);
        numberTextView.setTextColor(getResources().getColor(R.color.new_number_text_color));

        youWinTextView = (TextView) findViewById(R.id.you_win_text_view);
        youWinTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimensionPixelSize(R.dimen.number_text_size_small));
        youWinTextView.setIncludeFontPadding(false);
        youWinTextView.setTextColor(getResources().getColor(R.color.new_number_text_color));
    }

    /**
     * A null number clears the text and shows the empty-tile background, leaving the win label's
     * visibility as it was. Otherwise the win label is visible only when youWin is true and
     * DataController.isMobile() returns true; every other combination hides it.
     */
    public void updateFromRouletteNumber(RouletteNumber rouletteNumber, boolean youWin) {
        if (rouletteNumber == null) {
            numberTextView.setText("");
            setBackgroundResource(R.drawable.roulette_number_none);
        } else {
            numberTextView.setText(Integer.toString(rouletteNumber.getValue()));
            if (!youWin) {
                youWinTextView.setVisibility(GONE);
            } else if (DataController.isMobile()) {
                youWinTextView.setVisibility(VISIBLE);
            } else {
                youWinTextView.setVisibility(GONE);
            }

            // Each of the three colour cases replaces the background; Red gives the text the red
            // colour resource, Green and Black the white one.
            switch (rouletteNumber.getColor()) {
                case Green:
                    setBackgroundResource(R.drawable.roulette_number_green);
                    numberTextView.setTextColor(getResources().getColor(R.color.text_white_text_icons_100));
                    break;
                case Red:
                    setBackgroundResource(R.drawable.roulette_number_red);
                    numberTextView.setTextColor(getResources().getColor(R.color.roulette_number_red));
                    break;
                case Black:
                    setBackgroundResource(R.drawable.roulette_number_black);
                    numberTextView.setTextColor(getResources().getColor(R.color.text_white_text_icons_100));
                    break;
            }
        }

    }


    /**
     * These two act on the number label only; the win label keeps the size set in init.
     */
    public void setTextSize(int unit, int size) {
        numberTextView.setTextSize(unit, size);
    }

    public void setText(String text) {
        numberTextView.setText(text);
    }

}
