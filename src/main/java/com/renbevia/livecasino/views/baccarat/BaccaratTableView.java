/*
 * Lays out a baccarat table of seven bet boxes and turns taps on them into bets, drawing the
 * staked chips, per-box limit notices and round results. Each bet button sits at a slot index in
 * betViews but carries a selection id as its tag; win labels, chip views, the stake map and the
 * bet history are all keyed by that selection id, and getBetSlot maps back to the slot. A tap runs
 * sign-in, bettability, pair-exclusion and balance checks, commits through the table's bet limit
 * manager, appends a HistoryItem and calls updateBets, which redraws only the boxes whose total
 * changed. The table is assigned only in updateWithTableData, so that call must come before any
 * tap or bet update.
 */
package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.BetLimit;
import com.renbevia.livecasino.entities.BoxCoordinate;
import com.renbevia.livecasino.entities.HistoryItem;
import com.renbevia.livecasino.entities.Results;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.views.ChipView;
import com.renbevia.livecasino.views.TableViewBase;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Custom view for Baccarat table viewing.
 */

public class BaccaratTableView extends TableViewBase {
    private static final String TAG = BaccaratTableView.class.getSimpleName();
    private ViewGroup view;
    /**
     * Indexed by slot 1..7 with index 0 unused; each view's tag holds the selection id it bets on.
     */
    private final ImageView[] betViews = new ImageView[8];
    /**
     * Zero-based, so the notice for slot k sits at index k - 1.
     */
    private final RelativeLayout[] boxNotifyCont = new RelativeLayout[7];
    /**
     * Sum of all staked amounts, rebuilt by setCurrentBets and used in the balance check.
     */
    private double currentBet;
    /**
     * Like chipViews, indexed directly by selection id 1..7, with index 0 unused.
     */
    private final TextView[] winViews = new TextView[8];
    private final TextView[] pointViews = new TextView[2];
    private final ChipView[] chipViews = new ChipView[8];
    private BaccaratTable table;
    /**
     * Stake last drawn per selection id; clearBoxMap seeds ids 1..7 with zero so the unboxing
     * reads in handleBoxClick and updateBets find a value.
     */
    private Map<Integer, Double> boxBetMap = new HashMap<>();
    /**
     * Stays -1 until the first tap, then holds the selection id of the last tapped box.
     */
    private int currentBoxId = -1;
    private ImageView titleTheBonus;
    private ImageView sumBonusTitle;
    private RelativeLayout theBonusWin;
    private RelativeLayout sumBonusWin;
    private CoinList currentChipNumber;

    public BaccaratTableView(Context context) {
        super(context);
        init();
    }

    public BaccaratTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaccaratTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    /**
     * Inflates the layout, wires the tagged bet buttons and starts all win labels and chips
     * hidden.
     */
    private void init() {
        view = (ViewGroup) inflate(getContext(), R.layout.baccarat_table_view, this);
        // Slot and selection id differ for some buttons: bcBet0View fills slot 1 but bets on
        // selection 2, and bcBet5View fills slot 6 but bets on selection 7.
        betViews[1] = (ImageView) findViewById(R.id.bcBet0View);
        betViews[1].setTag(2);
        betViews[2] = (ImageView) findViewById(R.id.bcBet1View);
        betViews[2].setTag(1);
        betViews[3] = (ImageView) findViewById(R.id.bcBet2View);
        betViews[3].setTag(3);
        betViews[4] = (ImageView) findViewById(R.id.bcBet3View);
        betViews[4].setTag(4);
        betViews[5] = (ImageView) findViewById(R.id.bcBet4View);
        betViews[5].setTag(5);
        betViews[6] = (ImageView) findViewById(R.id.bcBet5View);
        betViews[6].setTag(7);
        betViews[7] = (ImageView) findViewById(R.id.bcBet6View);
        betViews[7].setTag(6);

        boxNotifyCont[0] = (RelativeLayout) findViewById(R.id.box_notification0);
        boxNotifyCont[1] = (RelativeLayout) findViewById(R.id.box_notification1);
        boxNotifyCont[2] = (RelativeLayout) findViewById(R.id.box_notification2);
        boxNotifyCont[3] = (RelativeLayout) findViewById(R.id.box_notification3);
        boxNotifyCont[4] = (RelativeLayout) findViewById(R.id.box_notification4);
        boxNotifyCont[5] = (RelativeLayout) findViewById(R.id.box_notification5);
        boxNotifyCont[6] = (RelativeLayout) findViewById(R.id.box_notification6);
        // Runs before any table exists, so only the zero stakes are seeded and the stack clear is
        // skipped.
        clearBoxMap();

        // Stored by selection id, so bcWin0TextView goes to index 2, matching bcBet0View, whose
        // tag is 2.
        winViews[1] = (TextView) findViewById(R.id.bcWin1TextView);
        winViews[2] = (TextView) findViewById(R.id.bcWin0TextView);
        winViews[3] = (TextView) findViewById(R.id.bcWin2TextView);
        winViews[4] = (TextView) findViewById(R.id.bcWin3TextView);
        winViews[5] = (TextView) findViewById(R.id.bcWin4TextView);
        winViews[6] = (TextView) findViewById(R.id.bcWin6TextView);
        winViews[7] = (TextView) findViewById(R.id.bcWin5TextView);

        chipViews[1] = (ChipView) findViewById(R.id.bcChipView1);
        chipViews[2] = (ChipView) findViewById(R.id.bcChipView0);
        chipViews[3] = (ChipView) findViewById(R.id.bcChipView2);
        chipViews[4] = (ChipView) findViewById(R.id.bcChipView3);
        chipViews[5] = (ChipView) findViewById(R.id.bcChipView4);
        chipViews[6] = (ChipView) findViewById(R.id.bcChipView6);
        chipViews[7] = (ChipView) findViewById(R.id.bcChipView5);

        pointViews[0] = (TextView) findViewById(R.id.bcPoint0TextView);
        pointViews[1] = (TextView) findViewById(R.id.bcPoint1TextView);

        theBonusWin = (RelativeLayout) findViewById(R.id.the_bonus);
        titleTheBonus = (ImageView) findViewById(R.id.the_bonus_title);
        sumBonusWin = (RelativeLayout) findViewById(R.id.sum_bonus_win);
        sumBonusTitle = (ImageView) findViewById(R.id.sum_bonus_title);

        for (int i = 1; i < winViews.length; i++) {
            winViews[i].setVisibility(INVISIBLE);
        }

        // Index 0 is skipped because these arrays use only indices 1..7.
        for (int i = 1; i < betViews.length; i++) {
            betViews[i].setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (!DataController.getInstance().isSignIn()) {
                        ViewController.getViewController().showWarningDialog(getContext().getString(R.string.dialog_please_sign_in_to_play));
                        AudioController.getInstance().playSound(AudioController.Type.Error, 100.0F);
                    } else {
                        // The tag is read only after the table accepts bets; the table must
                        // already be set by updateWithTableData or this call has no object.
                        if (table.canDoBet()) {
                            currentBoxId = (Integer) v.getTag();
                            handleBoxClick();
                            notifyOnBetListener();
                            // Selections 6 and 7 are the two bonus boxes that enableBonusButtons
                            // shows and hides.
                            if (currentBoxId == 7 || currentBoxId == 6) {
                                notifyOnBonusBetListener();
                            }
                        }
                    }
                }
            });

            chipViews[i].setVisibility(INVISIBLE);
        }
    }

    /**
     * Validates and places one chip on currentBoxId; nothing is recorded when the pair check or
     * the balance check fails.
     */
    private void handleBoxClick() {
        Log.e(TAG, "!!!handling box click");

        boolean isError = false;
        // Selections 4 and 5 exclude each other: tapping one while the other holds a non-zero
        // stake only shows the restriction dialog.
        if ((currentBoxId == 5 && boxBetMap.get(4) != 0) || (currentBoxId == 4 && boxBetMap.get(5) != 0)) {
            isError = true;
            ViewController.getViewController().showErrorDialog(
                    getContext().getResources()
                            .getString(R.string.pair_bet_restriction)
            );
        }
        if (!isError) {
            final UserProfileGlobal userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();

            String toastMessage;

            // Stores the position of the bet view tagged currentBoxId on the matching chip view.
            ImageView betView = betViews[getBetSlot(currentBoxId)];
            // The chip view of this selection is tagged with its button's on-screen position.
            chipViews[currentBoxId].setTag(new BoxCoordinate(
                            betView.getX(),
                            betView.getY())
            );

            final BetLimit currentBetLimit = table.getBetLimitManager().getBetLimit(currentBoxId);

            // The chip value comes from the chip index currently picked in
            // LiveDealerDataController.
            currentChipNumber = table.getCoinAtIndex(
                    LiveDealerDataController.getInstance().getCurrentChipIndex());

            double chipValue = currentChipNumber.getValue();
            double myBalance = userProfile.getCasinoBalance().getBalance();

            // The new chip must fit in the balance together with the existing stake: a balance of
            // 100 with 95 staked and a 10 chip gives 105 > 100, so the deposit warning is shown
            // and no bet is placed.
            if (myBalance < (getCurrentBet() + chipValue)) {
                toastMessage = getContext().getResources().getString(R.string.dialog_message_please_deposit);
                AudioController.getInstance().playSound(AudioController.Type.Error, 100.0F);
                ViewController.getViewController().showWarningDialog(toastMessage);
                return;
            } else {
                BetTemplate betTemplate = new BetTemplate();
                betTemplate.setSelectionId(currentBoxId);
                betTemplate.setBetAmount(chipValue);
                // The returned code picks the notice: 1 and 2 are box minimum and maximum shown
                // inside the box, 3 and 4 are table minimum and maximum shown as dialogs, and 0
                // shows nothing.
                int ci = table.getBetLimitManager().commitBet(betTemplate);
                switch (ci) {
                    case 0:
                        break;
                    case 1:
                        // Shows at most one decimal, so a minimum of 2.5 reads "2.5" and 10.0
                        // reads "10".
                        DecimalFormat decimalFormat = new DecimalFormat("###.#");
                        String min = decimalFormat.format(currentBetLimit.getMinBetAmount());

                        toastMessage = String.format(getContext().getResources().getString(R.string.box_limit_min), min);
                        setNotifyInBox(currentBoxId, toastMessage);
                        break;
                    case 2:
                        toastMessage = String.format(getContext().getResources().getString(R.string.box_limit_max), String.valueOf(currentBetLimit.getMaxBetAmount()));
                        AudioController.getInstance().playSound(AudioController.Type.Error, 100.0F);
                        setNotifyInBox(currentBoxId, toastMessage);
                        break;
                    case 3:
                        toastMessage = getContext().getResources().getString(R.string.min_table_bet);
                        AudioController.getInstance().playSound(AudioController.Type.Error, 100.0F);
                        ViewController.getViewController().showWarningDialog(toastMessage);
                        break;
                    case 4:
                        AudioController.getInstance().playSound(AudioController.Type.Error, 100.0F);
                        toastMessage = getContext().getResources().getString(R.string.max_table);
                        ViewController.getViewController().showWarningDialog(toastMessage);
                        break;
                }

                // Only a positive amount left on the template after commitBet is recorded in the
                // table's bet history and redrawn.
                if (betTemplate.getBetAmount() > 0) {
                    final HistoryItem betItem = new HistoryItem();
                    betItem.put(currentBoxId, betTemplate.getBetAmount());
                    table.getBets().add(betItem);
                    updateBets();
                }
            }
        }
    }

    /**
     * Linear search over the button tags; if no tag matches, the selection id itself is returned
     * as the slot.
     */
    private int getBetSlot(int selectionId) {
        for (int i = 1; i < betViews.length; i++) {
            if ((Integer) betViews[i].getTag() == selectionId) {
                return i;
            }
        }
        return selectionId;
    }

    /**
     * Shows a message in the box of the given selection for 3000 ms; a null message does nothing.
     */
    private void setNotifyInBox(final int currentBoxId, String toastMessage) {

        if (toastMessage != null) {
            // Subtracting 1 turns the 1-based slot into the 0-based notice index.
            final int index = getBetSlot(currentBoxId) - 1;
            boxNotifyCont[index].setVisibility(VISIBLE);
            getNotifyTextByIndex(index).setText(toastMessage);

            // hide the notification again after a delay
            Runnable re = new Runnable() {

                @Override
                public void run() {
                    boxNotifyCont[index].setVisibility(GONE);
                }
            };
            boxNotifyCont[index].postDelayed(re, 3000);
        }
    }

    /**
     * Returns the first TextView child of the notice container, or null when it has none.
     */
    public TextView getNotifyTextByIndex(int index) {
        TextView textView = null;
        int count = boxNotifyCont[index].getChildCount();
        for (int i = 0; i <= count; i++) {
            View view = boxNotifyCont[index].getChildAt(i);
            if (view instanceof TextView) {
                textView = (TextView) view;
                break;
            }
        }
        return textView;
    }

    /**
     * Update bet chips
     */
    public void updateBets() {
        // Totals every history item per selection id, then touches only the boxes whose total
        // differs from boxBetMap.
        if (table != null) {
            double[] values = new double[8];

            for (HistoryItem item : table.getBets()) {
                for (Integer key : item.getItems().keySet()) {
                    // Keys are selection ids from 1 to 7, so they fit the 8-entry array; several
                    // items on one id add up.
                    values[key] += item.getItems().get(key);
                }
            }
            for (int i = 1; i < values.length; i++) {
                final CoinList chip = table.getChipByValue(values[i]);
                if (boxBetMap.get(i) != values[i]) {
                    // The limit comes from the last tapped box, not from selection i.
                    BetLimit limit = table.
                            getBetLimitManager().
                            getBetLimit(currentBoxId);
                    System.out.println("currentBoxId=max" + limit.getMaxBetAmount() + "min=" + limit.getMinBetAmount() + "currentId" + currentBoxId);

                    //setting the bet chip to the board
                    chipViews[i].set(chip, table.getChipByValue(Math.abs(chip.getValue() - boxBetMap.get(i))),
                            chip.getValue() < limit.getMinBetAmount(), boxBetMap.get(i) > values[i]);
                    // Recording the total stops the same box from being redrawn again, and each
                    // changed id is pushed onto the table's bet stack.
                    boxBetMap.put(i, values[i]);
                    table.getStackBetId().push(i);
                }
                setCurrentBets(values);
            }
        }
    }

    /**
     * Adds up selections 1..7; index 0 never receives a bet.
     */
    private void setCurrentBets(double[] values) {
        currentBet = 0;
        for (int i = 1; i < values.length; i++) {
            currentBet += values[i];
        }
    }

    public double getCurrentBet() {
        return currentBet;
    }

    /**
     * Update with table data, like winner information
     */
    public void updateWithTableData(BaccaratTable table) {
        // Stores the table, shows both hands' points, and at status 6 marks each result box; at
        // other statuses it hides all win labels.
        Log.e(TAG, "!!!updating with tableData...");
        this.table = table;
        pointViews[0].setText(Integer.toString(table.getPlayerPoint()));
        pointViews[1].setText(Integer.toString(table.getBankerPoint()));

        if (table.getStatus() == 6) {

            for (Results results : table.getResultsList()) {
                String result = "";
                int resource = R.drawable.baccarat_lose_background;
                int resultIdGetter = results.getResultId();
                boolean isWin;

                // Result id 0 is a loss and 2 a win; any other id is a push, which still plays the
                // winning chip animation.
                switch (resultIdGetter) {
                    case 0:
                        result = getContext().getString(R.string.LOSE);
                        resource = R.drawable.baccarat_lose_background;
                        isWin = false;
                        break;
                    case 2:
                        result = getContext().getString(R.string.WIN);
                        resource = R.drawable.baccarat_win_background;
                        isWin = true;
                        break;
                    default:
                        result = getContext().getString(R.string.PUSH);
                        resource = R.drawable.baccarat_push_background;
                        isWin = true;
                        break;
                }

                final int id = results.getSelectionId();
                winViews[id].setVisibility(VISIBLE);
                winViews[id].setText(result);
                winViews[id].setBackgroundResource(resource);
                // Only boxes with a recorded stake animate their chips.
                if (boxBetMap.get(id) > 0) {
                    chipViews[id].chipFinishAnimation(isWin);
                }
                currentBet = 0.0;
            }
        } else {

            for (int i = 1; i < winViews.length; i++) {
                winViews[i].setVisibility(INVISIBLE);
            }
        }
    }

    public void endAnimationChipView() {
        for (int i = 1; i < chipViews.length; i++) {
            chipViews[i].endAnimation();
        }
    }

    public void startAnimationChipView() {
        for (int i = 1; i < chipViews.length; i++) {
            chipViews[i].startAnimation();
        }
    }

    public boolean isSpecialBetsEnabled() {
        // This reflects the visibility of betViews[6] only.
        return betViews[6].getVisibility() == VISIBLE;
    }

    /**
     * Shows or hides both bonus boxes, selections 6 and 7, with their titles and win panels
     * together.
     */
    public void enableBonusButtons(boolean isEnabled) {
        int status;
        if (isEnabled) {
            status = VISIBLE;
        } else {
            status = INVISIBLE;
        }
        betViews[7].setVisibility(status);
        theBonusWin.setVisibility(status);
        titleTheBonus.setVisibility(status);
        betViews[6].setVisibility(status);
        sumBonusWin.setVisibility(status);
        sumBonusTitle.setVisibility(status);
        if (isEnabled) {
            // These chips are shown and hidden through alpha, so their visibility setting is not
            // changed.
            chipViews[6].setAlpha(1);
            chipViews[7].setAlpha(1);
        } else {
            chipViews[6].setAlpha(0);
            chipViews[7].setAlpha(0);
        }
    }

    /**
     * Resets the recorded stake of every selection id 1..7 to zero and, once a table exists,
     * empties its bet stack.
     */
    public void clearBoxMap() {
        boxBetMap.put(2, 0.0);
        boxBetMap.put(1, 0.0);
        boxBetMap.put(3, 0.0);
        boxBetMap.put(4, 0.0);
        boxBetMap.put(5, 0.0);
        boxBetMap.put(7, 0.0);
        boxBetMap.put(6, 0.0);
        if (table != null) {
            table.getStackBetId().clear();
        }
    }
}
