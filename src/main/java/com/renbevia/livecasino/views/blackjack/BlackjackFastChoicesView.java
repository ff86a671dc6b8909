/*
 * Row of five quick-action buttons that send a fast-choice request for the box set through
 * setBoxId. updateButtons hides every button and then shows only those whose codes, from 1 to 5,
 * appear in the list. A click plays a sound and marks the current table as not showing fast
 * choices. It then sends the button's code, the box id and the player's id and token, and hides
 * the whole row once the request returns.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.service.LiveGamesServiceClient;

import java.util.List;

public class BlackjackFastChoicesView extends LinearLayout {

    /**
     * Read when a button is clicked, so a later setBoxId call affects listeners that are already
     * attached.
     */
    private int boxId;
    /**
     * Slot i carries event code i + 1, and both updateButtons and the click listeners depend on
     * this order.
     */
    private final ImageButton[] imageButtons = new ImageButton[5];

    public BlackjackFastChoicesView(Context context) {
        super(context);
        init();
    }

    public BlackjackFastChoicesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlackjackFastChoicesView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        inflate(getContext(), R.layout.blackjack_fast_choices_view, this);
        // In edit mode the slots stay null and no listeners are attached.
        if (!isInEditMode()) {
            imageButtons[0] = (ImageButton) findViewById(R.id.hitFastChoiceButton);
            imageButtons[1] = (ImageButton) findViewById(R.id.standFastChoiceButton);
            imageButtons[2] = (ImageButton) findViewById(R.id.doubleFastChoiceButton);
            imageButtons[3] = (ImageButton) findViewById(R.id.splitFastChoiceButton);
            imageButtons[4] = (ImageButton) findViewById(R.id.surrenderFastChoiceButton);

            initButtonsListeners();
        }
    }

    public void updateButtons(List<Integer> fastChoices) {
        for (int i = 0; i < imageButtons.length; i++) {
            imageButtons[i].setVisibility(GONE);
        }

        int index;
        for (Integer fastChoice : fastChoices) {
            index = fastChoice;
            // A code of 3 shows slot 2, the double button. A code outside 1 to 5 throws
            // ArrayIndexOutOfBoundsException, and a null entry throws when it is unboxed.
            imageButtons[index - 1].setVisibility(VISIBLE);
        }
    }

    public void initButtonsListeners() {
        // The player is read once when the listeners are attached, so every later click sends that
        // object's id and token.
        final Player user = DataController.getPlayer();

        for (int i = 0; i < imageButtons.length; i++) {
            // Copied into a final local so that each listener keeps its own code: hit in slot 0
            // sends 1 and surrender in slot 4 sends 5.
            final int eventId = i + 1;
            imageButtons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);

                    LiveDealerDataController liveDealerDataManager = LiveDealerDataController.getInstance();
                    BlackjackTable blackjackTable = (BlackjackTable) liveDealerDataManager.getCurrentTable();
                    // Cleared before the request, and restored below if the request throws.
                    blackjackTable.setCanShowFastChoice(false);
                    try {

                        LiveGamesServiceClient liveService = DataController.getInstance().getLiveGamesService();
                        // The player id string must parse as an int. If it does not, the
                        // NumberFormatException is caught below like any other failure.
                        liveService.doBlackJackFastChoice(
                                blackjackTable.getId(),
                                true,
                                eventId,
                                true,
                                boxId,
                                true,
                                Integer.parseInt(user.getId()),
                                true,
                                user.getToken()
                        );
                    } catch (Exception e) {
                        e.printStackTrace();
                        blackjackTable.setCanShowFastChoice(true);
                        return;
                    }

                    // Runs only when the request did not throw. INVISIBLE keeps the view's space
                    // in the layout.
                    setVisibility(View.INVISIBLE);
                }
            });
        }
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }
}
