/*
 * Displays the rebet, double and clear buttons for one betting box, chosen by boxId. The two
 * update methods decide visibility from the table state and from the amounts stored at boxId in
 * the table's current bets and previous-round bets. Click handling is left to the caller through
 * the three listener setters, which must be called after construction because init creates the
 * buttons.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.blackjack.BlackjackPlayer;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;

public class SmallButtonsView extends LinearLayout {
    private ImageView rebetButton, doubleButton, clearButton;
    /**
     * Key into the merged bet maps. It stays 0 until setBoxId is called, so it must be set before
     * any update.
     */
    private int boxId;

    public SmallButtonsView(Context context) {
        super(context);
        init();
    }

    public SmallButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SmallButtonsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.small_buttons_view, this);
        rebetButton = (ImageView) findViewById(R.id.smallRebetButton);
        doubleButton = (ImageView) findViewById(R.id.smallDoubleButton);
        clearButton = (ImageView) findViewById(R.id.smallClearButton);
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    /**
     * Shows the row only for the seat owned by the current player, whose string id is parsed with
     * Integer.parseInt, and only while the table status is 0 or 1. A non-numeric id throws
     * NumberFormatException.
     */
    public void updateWithBlackjackData(BlackjackTable table, BlackjackPlayer player) {
        Player self = DataController.getPlayer();
        if (player.getId() == Integer.parseInt(self.getId()) && ((table.getStatus() == 0) || (table.getStatus() == 1))) {
            setVisibility(VISIBLE);
            // A bet already on the box allows clearing or doubling it, so rebet is removed.
            if (table.getBets().getMergedBets().get(boxId) > 0) {
                clearButton.setVisibility(VISIBLE);
                rebetButton.setVisibility(GONE);
                doubleButton.setVisibility(VISIBLE);
            } else {
                clearButton.setVisibility(GONE);
                doubleButton.setVisibility(GONE);
                if (table.getRebets().getMergedBets().get(boxId) > 0) {
                    rebetButton.setVisibility(VISIBLE);
                } else {
                    // With no current or previous bet, rebet is INVISIBLE rather than GONE, so the
                    // row keeps its width.
                    rebetButton.setVisibility(INVISIBLE);
                }
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    /**
     * Gated only by canDoBet. This method never changes the clear button, which keeps whatever
     * visibility it had before.
     */
    public void updateWithBaccaratData(Table table) {
        if (table.canDoBet()) {
            setVisibility(VISIBLE);
            if (table.getBets().getMergedBets().get(boxId) > 0) {
                rebetButton.setVisibility(GONE);
                doubleButton.setVisibility(VISIBLE);
            } else {
                doubleButton.setVisibility(GONE);
                rebetButton.setVisibility(VISIBLE);
                // Rebet is always shown when the box is empty, but it is enabled only if the
                // previous round had a bet on this box.
                if (table.getRebets().getMergedBets().get(boxId) > 0) {
                    rebetButton.setEnabled(true);
                } else {
                    rebetButton.setEnabled(false);
                }
            }
        } else {
            setVisibility(INVISIBLE);
        }
    }

    public void setOnRebetClickListener(View.OnClickListener onRebetClickListener) {
        rebetButton.setOnClickListener(onRebetClickListener);
    }

    public void setOnDoubleClickListener(View.OnClickListener onDoubleClickListener) {
        doubleButton.setOnClickListener(onDoubleClickListener);
    }

    public void setOnClearClickListener(View.OnClickListener onClearClickListener) {
        clearButton.setOnClickListener(onClearClickListener);
    }

    public int getBoxId() {
        return boxId;
    }
}
