/*
 * Draws a roulette betting table, turns touches on it into bets, and keeps the chip views in step
 * with the bet history held by the attached RouletteTable. A subclass builds the trigger map in
 * initializeTriggers; after each layout change a delayed runnable clears every chip and redraws
 * them from the history for this view's RouletteType. Touches are mapped through the inverse of
 * the scaling matrix into trigger coordinates. Each bet path checks the table flag, the balance
 * and market limits, commits the bets to the limit manager, adds a history item and then draws or
 * merges the chips. Undo, rebet, double, the preset multi-number bets and the result display work
 * on the same history and chip map.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.BetItem;
import com.renbevia.livecasino.entities.BetLimit;
import com.renbevia.livecasino.entities.SpecialBetsTypes;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.entities.roulette.MarketLimitHelper;
import com.renbevia.livecasino.entities.roulette.RouletteHistory;
import com.renbevia.livecasino.entities.roulette.RouletteHistoryItem;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.entities.roulette.RouletteTableLimitOld;
import com.renbevia.livecasino.utils.StringUtils;
import com.renbevia.livecasino.views.ChipView;
import com.renbevia.livecasino.views.TableViewBase;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class RouletteViewBase extends TableViewBase {
    public static final int MAGNIFIER_DELAY = 1000;
    private static final String TAG = RouletteViewBase.class.getSimpleName();
    // Maps a roulette number to the value of its straight-up trigger.
    public static int[] numToPoint = new int[37];
    private final RouletteType rouletteType;
    /**
     * Trigger hit areas keyed by trigger value, the same keys used by history items, chipsMap and
     * numToPoint; initializeTriggers fills it, and both touch handling and chip drawing look
     * triggers up here.
     */
    protected final Map<Integer, Trigger> triggers = new HashMap<>();
    protected HighlightView[] highlightViews;

    /**
     * Found in init(); onTouchEvent reads its visibility on every down or move event, so init()
     * must run before the first touch.
     */
    private ImageView betButton;

    /**
     * Built once on first use; neither this nor the inverse below is ever reset in this class, so
     * later changes to isMobile or the screen size do not reach them.
     */
    private Matrix cachedMatrix;
    private Matrix cachedInvertMatrix;
    protected RelativeLayout chipsLayout;
    /**
     * Trigger under the finger at the last down or move. It is not cleared on ACTION_UP, so it
     * stays set until the next down or move event replaces or clears it.
     */
    private Trigger lastTrigger;
    /**
     * One chip view per trigger value. Each view here is also a child of chipsLayout, and every
     * add path removes the old view for a key before it puts a new one.
     */
    private Map<Integer, ChipView> chipsMap = new HashMap<>();
    private OnUpdateListener onUpdateListener;
    /**
     * Created when the view is constructed, so posted runnables run on the thread that built the
     * view.
     */
    private final Handler handler = new Handler();
    /**
     * Rebuilds every chip from history after layout. It clears first because loadHistory adds onto
     * existing chips, and repeated layout changes would otherwise stack the amounts twice.
     */
    private Runnable historyRunnable = new Runnable() {
        @Override
        public void run() {
            removeChipViews();
            loadHistory();
            notifyOnUpdateListener();
        }
    };

    private long lastDownTime;
    /**
     * Chooses the fixed mobile scale in getMatrix. It only matters if it is set before that method
     * first runs.
     */
    private boolean isMobile;
    /**
     * Set from outside through setTable. Touch handling and every bet, undo and chip method
     * dereference it, so it must be set before any of them run.
     */
    private RouletteTable table;

    static {
        // Filled once at class load. The array is public, static and mutable, so any write to it
        // changes getTriggerByNumber and removeLoseAllChips for every instance.
        numToPoint[0] = 0;
        numToPoint[1] = 98;
        numToPoint[2] = 50;
        numToPoint[3] = 2;
        numToPoint[4] = 100;
        numToPoint[5] = 52;
        numToPoint[6] = 4;
        numToPoint[7] = 102;
        numToPoint[8] = 54;
        numToPoint[9] = 6;
        numToPoint[10] = 104;
        numToPoint[11] = 56;
        numToPoint[12] = 8;
        numToPoint[13] = 106;
        numToPoint[14] = 58;
        numToPoint[15] = 10;
        numToPoint[16] = 108;
        numToPoint[17] = 60;
        numToPoint[18] = 12;
        numToPoint[19] = 110;
        numToPoint[20] = 62;
        numToPoint[21] = 14;
        numToPoint[22] = 112;
        numToPoint[23] = 64;
        numToPoint[24] = 16;
        numToPoint[25] = 114;
        numToPoint[26] = 66;
        numToPoint[27] = 18;
        numToPoint[28] = 116;
        numToPoint[29] = 68;
        numToPoint[30] = 20;
        numToPoint[31] = 118;
        numToPoint[32] = 70;
        numToPoint[33] = 22;
        numToPoint[34] = 120;
        numToPoint[35] = 72;
        numToPoint[36] = 24;
    }

    /**
     * All three constructors only store the roulette type and read the mobile flag; triggers, the
     * bet button and the table are set up later by init, onLayout and setTable.
     */
    public RouletteViewBase(Context context, AttributeSet attrs, int defStyle, RouletteType rouletteType) {
        super(context, attrs, defStyle);
        this.rouletteType = rouletteType;
        checkForMobile(context);

    }

    public RouletteViewBase(Context context, AttributeSet attrs, RouletteType rouletteType) {
        super(context, attrs);
        this.rouletteType = rouletteType;
        checkForMobile(context);

    }

    public RouletteViewBase(Context context, RouletteType rouletteType) {
        super(context);
        this.rouletteType = rouletteType;
        checkForMobile(context);

    }

    /**
     * The display size is read into a local Point, but the flag comes only from
     * DataController.isMobile().
     */
    private void checkForMobile(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        isMobile = DataController.isMobile();
    }

    /**
     * Subclasses call this once their layout holds a view with id betButton. A missing view leaves
     * betButton null, and the first touch then fails.
     */
    protected void init() {
        betButton = (ImageView) findViewById(R.id.betButton);
    }

    /**
     * Trigger rectangles depend on the laid-out size, so triggers are rebuilt only when the bounds
     * change, and chips are redrawn afterwards against the new trigger centers.
     */
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (changed) {
            initializeTriggers();
            // Posting with a 100 ms delay lets the chip rebuild run after this layout pass has
            // returned rather than inside it. Each change posts another run; the clearing step
            // keeps repeated runs from doubling the chips.
            handler.postDelayed(historyRunnable, 100);
        }
    }

    /**
     * Replays every history item stored for this view's type. addChip sums onto any chip already
     * on a trigger, so two items of 5 and 10 on one trigger give one chip worth 15. History keys
     * with no matching trigger are skipped.
     */
    protected void loadHistory() {
        RouletteHistory rouletteHistory = getTable().getRouletteHistory();
        List<RouletteHistoryItem> historyItems = rouletteHistory.getHistory(rouletteType);
        for (RouletteHistoryItem historyItem : historyItems) {
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                Trigger trigger = triggers.get(triggerValue);
                if (trigger != null) {
                    addChip(trigger, historyItem.getItems().get(triggerValue));
                }
            }
        }
    }

    /**
     * On mobile the table is only scaled by 0.52. On other devices it is scaled to 0.8 by 0.7 and
     * then shifted so the point (w/2, 0) stays fixed. For w = 1000, sPX = -(0.5)(800 - 1000) =
     * 100, so x = 500 maps to 500 * 0.8 + 100 = 500. With py = 0, sPY is 0.
     */
    public Matrix getMatrix() {
        if (cachedMatrix == null) {
            cachedMatrix = new Matrix();

            if (isMobile) {
                float sX = 0.52f;
                float sY = 0.52f;
                cachedMatrix.postScale(sX, sY);
            } else {
                float w = getResources().getDimensionPixelSize(R.dimen.roulette_render_width);
                float h = getResources().getDimensionPixelSize(R.dimen.roulette_render_height);
                float px = w / 2;
                float py = 0;

                float tableFinalWidth = DataController.getInstance().getDeviceWidth() / 1.2f;
                float f = tableFinalWidth / w;

                float sX = 0.8f;
                float sY = 0.7f;
                cachedMatrix.postScale(sX, sY);

                // The general form keeps the pivot (px, py) in place after scaling; only the x
                // shift is nonzero while py is 0.
                float sPX = -(px / w) * (sX * w - w);
                float sPY = -(py / h) * (sY * h - h);

                System.out.println(":sPY: " + sPY + "sPX " + sPX);
                cachedMatrix.postTranslate(sPX, sPY);
            }
        }
        return cachedMatrix;
    }

    /**
     * Cached from the first getMatrix result. onTouchEvent uses it to turn view coordinates back
     * into the unscaled space the trigger rectangles are defined in.
     */
    public Matrix getInvertMatrix() {
        if (cachedInvertMatrix == null) {
            cachedInvertMatrix = new Matrix();
            getMatrix().invert(cachedInvertMatrix);
        }
        return cachedInvertMatrix;
    }

    /**
     * Returns -1 only when getIdentifier throws. An unknown name makes getIdentifier itself return
     * 0, so callers have to treat both values as not found.
     */
    public int getResourceId(String pVariableName, String pResourcename, String pPackageName) {
        int id = -1;
        try {
            id = getResources().getIdentifier(pVariableName, pResourcename, pPackageName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * Down and move events pick the trigger under the finger; while the bet button is showing, a
     * down or move event instead resolves that button. An up event places a bet on the last
     * trigger picked. Every path returns true, so the view keeps receiving the rest of the
     * gesture.
     */
    public boolean onTouchEvent(MotionEvent event) {
        float points[] = new float[]{event.getX(), event.getY()};
        // Triggers are hit-tested in unscaled table space. With the mobile scale of 0.52, a touch
        // at x = 52 maps back to x = 100.
        getInvertMatrix().mapPoints(points);
        int x = (int) points[0];
        int y = (int) points[1];

        boolean hasUpdate = false;
        if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
            // This branch runs only while a trigger is pending and the button is visible. The
            // first down or move event then either bets, if it lands on the button, or simply
            // dismisses the button.
            if (betButton.getVisibility() == VISIBLE && lastTrigger != null && canDoBet()) {
                Rect rect = new Rect();
                betButton.getGlobalVisibleRect(rect);
                // The button is tested in raw screen coordinates because getGlobalVisibleRect
                // reports screen positions, not positions in the scaled table space.
                if (rect.contains((int) event.getRawX(), (int) event.getRawY())) {
                    int currentChipIndex = LiveDealerDataController.getInstance().getCurrentChipIndex();
                    addChipWithHistory(lastTrigger, table.getCoinAtIndex(currentChipIndex));
                    notifyOnBetListener();
                }
                // Whether or not the button was hit, the pending trigger is dropped and the button
                // hidden, so one tap resolves it.
                lastTrigger = null;
                betButton.setVisibility(INVISIBLE);
                hasUpdate = true;
            } else {

                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Signed-out users get a warning and betting is switched off on the table. The
                    // event is consumed without picking a trigger or notifying the update
                    // listener.
                    if (!DataController.getInstance().isSignIn()) {
                        ViewController.getViewController().showWarningDialog(getResources().getString(R.string.dialog_please_sign_in_to_play));
                        setCanDoBet(false);
                        return true;
                    }
                    lastDownTime = System.currentTimeMillis();
                    betButton.setVisibility(INVISIBLE);
                    hasUpdate = true;
                }

                // Hides the magnifier of the previous trigger before the new hit test, so at most
                // one trigger is shown at a time.
                if (lastTrigger != null) {
                    lastTrigger.setVisibility(INVISIBLE);
                }
                lastTrigger = null;

                // The first trigger in HashMap iteration order whose rectangle holds the point
                // wins. Where rectangles overlap, which trigger is picked does not follow from the
                // insertion order.
                Collection<Trigger> all = triggers.values();
                for (Trigger trigger : all) {
                    if (trigger != null) {
                        if (trigger.getRect().contains(x, y)) {
                            hasUpdate = true;
                            lastTrigger = trigger;
                            // The trigger is only made visible while dragging and betting is
                            // allowed; a plain down event picks the trigger without showing it.
                            if (event.getAction() == MotionEvent.ACTION_MOVE) {//show magnifier
                                if (canDoBet()) {
                                    trigger.setVisibility(VISIBLE);
                                }
                            }
                            break;
                        }
                    }
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (lastTrigger != null) {
                // The bet is placed only if the table still allows betting and
                // RouletteRenderView.isBetBlocked is false. The trigger is hidden either way.
                if (canDoBet() && !RouletteRenderView.isBetBlocked) {
                    int currentChipIndex = LiveDealerDataController.getInstance().getCurrentChipIndex();
                    addChipWithHistory(lastTrigger, table.getCoinAtIndex(currentChipIndex));

                    notifyOnBetListener();
                }

                lastTrigger.setVisibility(INVISIBLE);
            }
            hasUpdate = true;
        }

        if (hasUpdate) {
            notifyOnUpdateListener();
        }
        return true;
    }

    /**
     * Builds one history item from a single chip placed on one trigger. Ordinary triggers below
     * 200 also pull in their related triggers, then go through the limit manager and the balance
     * check. Triggers at 200 or above expand into component bets through addMapBets. If the item
     * passes, it is stored and its chips are drawn.
     */
    private void addChipWithHistory(Trigger trigger, CoinList newChip) {
        if (trigger != null) {
            Log.e(TAG, "!!! trigger isn't null");
            RouletteHistory rouletteHistory = getTable().getRouletteHistory();

            RouletteHistoryItem historyItem = new RouletteHistoryItem();

            // Increments the table step once per placement. The main trigger, its related triggers
            // and any map templates all share this step id, because addMapBets reads the same
            // value back through getStepId.
            int stepId = table.incrementStep();

            trigger.setBetAmount(newChip.getValue());
            trigger.setStepId(stepId);

            // Values below 200 are single-table triggers; from 200 up, the map cases in addMapBets
            // and removeMapBets apply.
            if (trigger.getValue() < 200) {
                historyItem.put(trigger.getValue(), newChip.getValue());
                historyItem.add(trigger.getBetTemplate());

                if (trigger.getRelatedTriggerValues().size() > 0) {
                    int count = rouletteHistory.getNeighboursCount();
                    // Reads neighbours-count * 2 entries from the related list. With a count of 2
                    // that is indices 0–3, so the list must hold at least that many values, and
                    // each value must have a trigger, because getTriggerWithBetAndStep
                    // dereferences it.
                    for (int i = 0; i < count * 2; i++) {
                        int num = trigger.getRelatedTriggerValues().get(i);

                        Trigger currentNeighbour = getTriggerWithBetAndStep(num, stepId, newChip.getValue());
                        historyItem.put(num, newChip.getValue());
                        historyItem.add(currentNeighbour.getBetTemplate());
                    }
                }

                // commitBet sees the bets before the balance check below. When the balance check
                // fails, the method returns after the limit manager has already been given these
                // bets.
                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                // Because of short-circuiting, a commit code that handleCommitCode rejects stops
                // here, and canDoBet never runs or shows its balance alert. A passing canDoBet may
                // also lower item amounts to the market maximum.
                if (!handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit) || !canDoBet(historyItem)) {
                    return;
                }
            } else {
                // Map triggers are only balance- and limit-checked through canDoBet; no commitBet
                // call is made on this path.
                addMapBets(trigger.getValue(), newChip.getValue(), historyItem);

                if (!canDoBet(historyItem)) {
                    return;
                }
                // After canDoBet has had the chance to clamp the components, the map trigger's own
                // entry is set to the item's total bet sum.
                historyItem.put(trigger.getValue(), historyItem.getAllBetsSum());
            }

            // The item goes into history while it still holds every component entry.
            rouletteHistory.addHistoryItem(rouletteType, historyItem);

            if (trigger.getValue()>=200){
                // Stripping the component entries leaves the map trigger's own total as the entry
                // the chip loop below draws, instead of one chip per component.
                removeMapBets(trigger.getValue(), historyItem);
            }

            // Each item entry is added onto any chip already on that trigger, so the drawn chip
            // shows the running total for the trigger.
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                Trigger t = triggers.get(triggerValue);
                if (t != null) {
                    addChip(t, historyItem.getItems().get(t.getValue()));
                }
            }
        }
    }

    /**
     * Merges value into the chip already shown on the trigger and replaces its view. For example,
     * an existing 5 plus a new 10 asks the table for the chip worth 15. If the resulting chip
     * value is 0 or less, the old view is removed and no new one is drawn.
     */
    private void addChip(Trigger trigger, double value) {
        if (trigger == null) {
            return;
        }
        ChipView currentChipView = chipsMap.get(trigger.getValue());
        // A trigger with no chip view, or a chip view that returns no CoinList, starts from value
        // alone.
        CoinList currentChip = (currentChipView == null) ? null : currentChipView.getChipTableNumber();

        if (currentChip == null) {
            currentChip = table.getChipByValue(value);
        } else {
            currentChip = table.getChipByValue(currentChip.getValue() + value);
        }

        // The old view is removed before the new one is added, so chipsLayout never holds two
        // chips for one trigger key.
        removeChipView(trigger.getValue());
        if (currentChip.getValue() > 0) {
            int size = (int) getResources().getDimension(R.dimen.small_chip_size);
            PointF cp = trigger.getCenter();
            int cx = (int) cp.x;
            int cy = (int) cp.y;


            ChipView chipView = new ChipView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            // Layout margins put the chip's top-left corner so its center falls on the trigger
            // center. With center (120, 80) and size 40, the margins are (100, 60).
            layoutParams.setMargins(cx - size / 2, cy - size / 2, 0, 0);
            chipView.setLayoutParams(layoutParams);
            Log.e(TAG, "!!!calling is invalid....");
            chipView.set(currentChip, null, true, false);
            chipsLayout.addView(chipView);

            chipsMap.put(trigger.getValue(), chipView);

        }
    }

    /**
     * Same merge-and-replace steps as addChip. The only difference is the third argument passed to
     * ChipView.set: false here, true in addChip.
     */
    private void addWinnerChip(Trigger trigger, double value) {
        if (trigger == null) {
            return;
        }

        ChipView currentChipView = chipsMap.get(trigger.getValue());
        CoinList currentChip = (currentChipView == null) ? null : currentChipView.getChipTableNumber();

        if (currentChip == null) {
            currentChip = table.getChipByValue(value);
        } else {
            currentChip = table.getChipByValue(currentChip.getValue() + value);
        }

        removeChipView(trigger.getValue());

        if (currentChip.getValue() > 0) {
            int size = (int) getResources().getDimension(R.dimen.small_chip_size);
            PointF cp = trigger.getCenter();
            int cx = (int) cp.x;
            int cy = (int) cp.y;

            ChipView chipView = new ChipView(getContext());
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
            layoutParams.setMargins(cx - size / 2, cy - size / 2, 0, 0);
            chipView.setLayoutParams(layoutParams);
            chipView.set(currentChip, null, false, false);
            chipsLayout.addView(chipView);
            chipsMap.put(trigger.getValue(), chipView);
        }
    }

    /**
     * Drops both the view and the map entry for one trigger. A key with no chip leaves chipsMap
     * unchanged.
     */
    private void removeChipView(Integer triggerValue) {
        chipsLayout.removeView(chipsMap.get(triggerValue));
        chipsMap.remove(triggerValue);
    }

    /**
     * Pops this view's newest history item and subtracts each of its amounts from the chips on
     * screen. For example, a 15 chip minus an undone 10 becomes a 5 chip, and a result of 0 or
     * less removes the chip. The return value is the popped item's special bet type, or none when
     * the history is empty.
     */
    public SpecialBetsTypes undoBet() {
        SpecialBetsTypes betType = SpecialBetsTypes.none;

        RouletteHistory rouletteHistory = getTable().getRouletteHistory();
        // The emptiness check uses getHistorySize on the whole history, while the pop is for this
        // view's type only.
        if (rouletteHistory.getHistorySize() > 0) {
            RouletteHistoryItem historyItem = rouletteHistory.popHistoryItem(rouletteType);
            betType = historyItem.getBetsTypes();
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                Trigger trigger = triggers.get(triggerValue);
                if (trigger != null) {
                    ChipView currentChipView = chipsMap.get(trigger.getValue());
                    CoinList currentChip = (currentChipView == null) ? null : currentChipView.getChipTableNumber();

                    CoinList newChip = null;
                    if (currentChip != null) {
                        // With no chip on screen for the trigger, newChip stays null and nothing
                        // is redrawn for it, even though the history item is already popped.
                        newChip = table.getChipByValue(currentChip.getValue() - historyItem.getItems().get(triggerValue));
                    }

                    removeChipView(trigger.getValue());
                    if (newChip != null && newChip.getValue() > 0) {
                        int size = (int) getResources().getDimension(R.dimen.small_chip_size);
                        PointF cp = triggers.get(trigger.getValue()).getCenter();
                        int cx = (int) cp.x;
                        int cy = (int) cp.y;

                        ChipView chipView = new ChipView(getContext());
                        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(size, size);
                        layoutParams.setMargins(cx - size / 2, cy - size / 2, 0, 0);
                        chipView.setLayoutParams(layoutParams);
                        // A chip that falls below its market minimum after the undo is redrawn
                        // with the invalid flag, and the error listener gets the amount and the
                        // minimum it must reach.
                        boolean isInvalid = isInvalid(trigger);
                        chipView.set(newChip, null, isInvalid, false);
                        chipsLayout.addView(chipView);

                        chipsMap.put(trigger.getValue(), chipView);

                        if (isInvalid) {
                            RouletteTableLimitOld limit = table.getMarketLimit(MarketLimitHelper.getTriggerRelatedCount(trigger.getValue()));
                            notifyOnErrorListener(0, String.format("Bet for %s is lower than min limit for %s, please increase the bet to %s",
                                    StringUtils.getMoneyString(newChip.getValue(), table.getCurrencySymbol()),
                                    limit.getMarketName(),
                                    StringUtils.getMoneyString(limit.getMinBet(), table.getCurrencySymbol())));
                        } else {
                            // A valid remaining chip clears the error text by sending null.
                            notifyOnErrorListener(0, null);
                        }
                    }
                }
            }
        }
        return betType;
    }

    /**
     * Clears the views and the shared history together; removeChipViews alone leaves history
     * intact so it can be replayed.
     */
    public void removeAllChips() {
        removeChipViews();
        getTable().getRouletteHistory().clearHistory();
    }

    private void removeChipViews() {
        for (ChipView chipView : chipsMap.values()) {
            chipsLayout.removeView(chipView);
        }
        chipsMap.clear();
    }

    /**
     * Removes chips whose stored bet fails the market minimum, both from the screen and from
     * history. Triggers with no market limit are kept.
     */
    public void removeInvalidChips() {
        RouletteHistory rouletteHistory = getTable().getRouletteHistory();
        List<Integer> invalidTriggers = new ArrayList<>();
        for (Integer triggerValue : chipsMap.keySet()) {
            RouletteTableLimitOld limit = table.getMarketLimit(MarketLimitHelper.getTriggerRelatedCount(triggerValue));
            if (limit != null && rouletteHistory.isInvalid(triggerValue, limit.getMinBet())) {
                chipsLayout.removeView(chipsMap.get(triggerValue));
                invalidTriggers.add(triggerValue);
            }
        }

        // Map entries are removed in a second pass because removing from chipsMap while iterating
        // its keySet would throw ConcurrentModificationException.
        for (Integer triggerValue : invalidTriggers) {
            chipsMap.remove(triggerValue);
            rouletteHistory.removeTrigger(triggerValue);
        }
    }

    /**
     * Replays the rebet items for both roulette types into history, then draws only the item that
     * matches this view's type.
     */
    public void doRebet() {
        RouletteHistory rouletteHistory = getTable().getRouletteHistory();
        RouletteHistoryItem classicHistoryItem = rouletteHistory.getRebetHistoryItem(RouletteType.Classic);
        RouletteHistoryItem racetrackHistoryItem = rouletteHistory.getRebetHistoryItem(RouletteType.Racetrack);
        RouletteHistoryItem historyItem = classicHistoryItem;
        // Only the classic item is null-checked and balance-checked, and canDoBet may clamp its
        // amounts. On a racetrack view the racetrack item must also be non-null, or the chip loop
        // dereferences null.
        if (historyItem != null && canDoBet(historyItem)) {
            rouletteHistory.addHistoryItem(classicHistoryItem, racetrackHistoryItem);

            if (rouletteType == RouletteType.Classic) {
                historyItem = classicHistoryItem;
            } else {
                historyItem = racetrackHistoryItem;
            }
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                Trigger trigger = triggers.get(triggerValue);
                if (trigger != null) {
                    addChip(trigger, historyItem.getItems().get(triggerValue));
                }
            }
        }
    }

    /**
     * mergeHistory builds the item for the double from this view's history. After the balance
     * check and possible clamping, it is stored as a new history item and drawn on top of the
     * existing chips.
     */
    public void doDouble() {
        RouletteHistory rouletteHistory = getTable().getRouletteHistory();
        RouletteHistoryItem historyItem = rouletteHistory.mergeHistory(rouletteType);
        if (historyItem != null && canDoBet(historyItem)) {
            rouletteHistory.addHistoryItem(rouletteType, historyItem);
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                Trigger trigger = triggers.get(triggerValue);
                if (trigger != null) {
                    addChip(trigger, historyItem.getItems().get(triggerValue));
                }
            }
        }
    }

    /**
     * Places the current chip on eleven fixed triggers as one history item of type snakeBetsBlack.
     * The same pattern is used by every preset method below: table gate, new step id, balance and
     * limit check, bet templates set to the chip amount, commitBet, commit-code check, then store
     * and draw.
     */
    public void addBlackSnake() {
        if (canDoBet()) {
            // The step is taken before any check, so a bet rejected later still advances the table
            // step.
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(50, chipNumber.getValue());
            historyItem.put(4, chipNumber.getValue());
            historyItem.put(54, chipNumber.getValue());
            historyItem.put(104, chipNumber.getValue());
            historyItem.put(106, chipNumber.getValue());
            historyItem.put(16, chipNumber.getValue());
            historyItem.put(116, chipNumber.getValue());
            historyItem.put(118, chipNumber.getValue());
            historyItem.put(72, chipNumber.getValue());
            historyItem.put(61, chipNumber.getValue());
            historyItem.put(66, chipNumber.getValue());
            // canDoBet may lower the per-trigger item amounts to the market maximum, but the
            // templates below are still set to the full chip value.
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(17);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                // The limit is looked up from the first template and is read only for the
                // minimum-limit message. The template list for this id must not be empty, or
                // get(0) throws.
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());

                // A false result leaves the item out of history and draws no chips. Warnings for
                // codes 1 to 4 still let the bet through.
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.snakeBetsBlack);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    // triggers.get returns null for a value with no trigger, and addChip returns
                    // early on null, so a missing trigger only skips that chip.
                    addChip(triggers.get(50), historyItem.getItems().get(50));
                    addChip(triggers.get(4), historyItem.getItems().get(4));
                    addChip(triggers.get(54), historyItem.getItems().get(54));
                    addChip(triggers.get(104), historyItem.getItems().get(104));
                    addChip(triggers.get(106), historyItem.getItems().get(106));
                    addChip(triggers.get(16), historyItem.getItems().get(16));
                    addChip(triggers.get(116), historyItem.getItems().get(116));
                    addChip(triggers.get(118), historyItem.getItems().get(118));
                    addChip(triggers.get(72), historyItem.getItems().get(72));
                    addChip(triggers.get(61), historyItem.getItems().get(61));
                    addChip(triggers.get(66), historyItem.getItems().get(66));
                }
            }
        }
    }

    /**
     * Same flow as addBlackSnake, with twelve fixed triggers, template id 16 and type
     * snakeBetsRed.
     */
    public void addRedSnake() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(98, chipNumber.getValue());
            historyItem.put(52, chipNumber.getValue());
            historyItem.put(6, chipNumber.getValue());
            historyItem.put(8, chipNumber.getValue());
            historyItem.put(58, chipNumber.getValue());
            historyItem.put(108, chipNumber.getValue());
            historyItem.put(110, chipNumber.getValue());
            historyItem.put(64, chipNumber.getValue());
            historyItem.put(18, chipNumber.getValue());
            historyItem.put(20, chipNumber.getValue());
            historyItem.put(70, chipNumber.getValue());
            historyItem.put(120, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(16);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.snakeBetsRed);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(98), historyItem.getItems().get(98));
                    addChip(triggers.get(52), historyItem.getItems().get(52));
                    addChip(triggers.get(6), historyItem.getItems().get(6));
                    addChip(triggers.get(8), historyItem.getItems().get(8));
                    addChip(triggers.get(58), historyItem.getItems().get(58));
                    addChip(triggers.get(108), historyItem.getItems().get(108));
                    addChip(triggers.get(110), historyItem.getItems().get(110));
                    addChip(triggers.get(64), historyItem.getItems().get(64));
                    addChip(triggers.get(18), historyItem.getItems().get(18));
                    addChip(triggers.get(20), historyItem.getItems().get(20));
                    addChip(triggers.get(70), historyItem.getItems().get(70));
                    addChip(triggers.get(120), historyItem.getItems().get(120));
                }
            }
        }
    }

    /**
     * Same flow as the snake bets, with seven triggers, template id 19 and type splitsBetsBlack.
     */
    public void addBlackSplits() {
        if (canDoBet()) {
            // getStepId reuses the current step instead of advancing it, so this preset shares its
            // step id with the most recent placement.
            int stepId = table.getStepId();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(55, chipNumber.getValue());
            historyItem.put(80, chipNumber.getValue());
            historyItem.put(105, chipNumber.getValue());
            historyItem.put(61, chipNumber.getValue());
            historyItem.put(67, chipNumber.getValue());
            historyItem.put(92, chipNumber.getValue());
            historyItem.put(117, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(19);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.splitsBetsBlack);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(55), historyItem.getItems().get(55));
                    addChip(triggers.get(80), historyItem.getItems().get(80));
                    addChip(triggers.get(105), historyItem.getItems().get(105));
                    addChip(triggers.get(61), historyItem.getItems().get(61));
                    addChip(triggers.get(67), historyItem.getItems().get(67));
                    addChip(triggers.get(92), historyItem.getItems().get(92));
                    addChip(triggers.get(117), historyItem.getItems().get(117));
                }
            }
        }
    }

    /**
     * Same flow as addBlackSplits, with four triggers, template id 18, type splitsBetsRed and the
     * current step id.
     */
    public void addRedSplits() {
        if (canDoBet()) {
            int stepId = table.getStepId();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(7, chipNumber.getValue());
            historyItem.put(109, chipNumber.getValue());
            historyItem.put(13, chipNumber.getValue());
            historyItem.put(19, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(18);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.splitsBetsRed);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(7), historyItem.getItems().get(7));
                    addChip(triggers.get(109), historyItem.getItems().get(109));
                    addChip(triggers.get(13), historyItem.getItems().get(13));
                    addChip(triggers.get(19), historyItem.getItems().get(19));
                }
            }
        }
    }

    /**
     * Returns false only when the existing bets plus this item's total would exceed the casino
     * balance. For example, with a balance of 100, existing bets of 80 and a new 30, 110 > 100 is
     * rejected. Otherwise it returns true, after it has lowered any trigger amount that would go
     * past its market maximum.
     */
    private boolean canDoBet(RouletteHistoryItem historyItem) {
        LiveDealerDataController liveDealerDataController = LiveDealerDataController.getInstance();

        UserProfileGlobal user = DataController.getInstance().getProfileData().getUserProfileGlobal();
        RouletteHistory rouletteHistory = getTable().getRouletteHistory();

        // The alert text reports the balance and the bets already in history, not the new total.
        if (rouletteHistory.getAllBets() + historyItem.getAllBetsSum() > user.getCasinoBalance().getBalance()) {
            showAlert(String.format("The available balance %s is not enough to put bet for %s",
                    StringUtils.getMoneyString(user.getCasinoBalance().getBalance(), table.getCurrencySymbol()), StringUtils.getMoneyString(rouletteHistory.getAllBets(), table.getCurrencySymbol())));
            return false;
        } else {
            for (Integer triggerValue : historyItem.getItems().keySet()) {
                // Limits are looked up by the trigger's related count from MarketLimitHelper, so
                // triggers with the same count share one market limit. Triggers without a limit
                // are not capped.
                RouletteTableLimitOld limit = getTable().getMarketLimit(MarketLimitHelper.getTriggerRelatedCount(triggerValue));
                if (limit != null) {
                    double currentBets = rouletteHistory.getTriggerBets(triggerValue);
                    double newBetValue = historyItem.getItems().get(triggerValue);
                    if (currentBets + newBetValue > limit.getMaxBet()) {
                        showAlert(String.format("Bet for %s is greater than max limit for %s, your bet is auto-corrected to %s",
                                StringUtils.getMoneyString(currentBets + newBetValue, table.getCurrencySymbol()),
                                StringUtils.getMoneyString(limit.getMaxBet(), table.getCurrencySymbol()),
                                StringUtils.getMoneyString(limit.getMaxBet(), table.getCurrencySymbol())));
                        // Rewrites the item amount in place to the room left under the maximum.
                        // With a max of 50, existing bets of 40 and a new 20, the entry becomes
                        // 10. Callers draw chips from these lowered amounts.
                        historyItem.put(triggerValue, limit.getMaxBet() - currentBets);
                    }
                }
            }
        }
        return true;
    }

    private void showAlert(String text) {
        notifyOnErrorListener(0, text);
    }

    /**
     * Reads the table's betting-open flag; the one-argument overload above checks balance and
     * limits instead.
     */
    private boolean canDoBet() {

        return table.canDoBet();
    }

    /**
     * Called from the touch handler when the user is not signed in, so later down, move and up
     * events skip bet placement until the flag is set back.
     */
    private void setCanDoBet(boolean canDoBet) {
        table.setCanDoBet(canDoBet);
    }

    /**
     * Must fill triggers with hit rectangles for the current size; it is called on every layout
     * change before the chips are redrawn.
     */
    protected abstract void initializeTriggers();

    /**
     * Map triggers are never reported as invalid. Other triggers are checked against their market
     * minimum, or 0.00 if the market has no limit.
     */
    private boolean isInvalid(Trigger trigger) {
        if (trigger.isMap()) {
            return false;
        } else {
            Log.e(TAG, "!!!" + MarketLimitHelper.getTriggerRelatedCount(trigger.getValue()));
            Log.e(TAG, "!!! trigger value: " + trigger.getValue());
            RouletteTableLimitOld limit = table.getMarketLimit(MarketLimitHelper.getTriggerRelatedCount(trigger.getValue()));
            double minBet = (limit == null) ? 0.00 : limit.getMinBet();
            return getTable().getRouletteHistory().isInvalid(trigger.getValue(), minBet);
        }
    }

    /**
     * Expands a map trigger into component entries and bet templates, all at betValue and the
     * current step id. Values other than 200–205 add nothing, which leaves only the trigger's own
     * total, set later by the caller.
     */
    private void addMapBets(Integer triggerValue, double betValue, RouletteHistoryItem newHistoryItem) {
        final int stepId = table.getStepId();
        switch (triggerValue) {
            case 202:
            case 203:
                newHistoryItem.add(98, betValue);
                newHistoryItem.add(5, betValue);
                newHistoryItem.add(59, betValue);
                newHistoryItem.add(61, betValue);
                newHistoryItem.add(119, betValue);
                // betTemplates is declared in this case and assigned again in each later case, as
                // Java switch-block scoping allows.
                List<BetTemplate> betTemplates = table.getBetTemplate(2);
                setBetTemplatesAmountAndStep(betTemplates, stepId, betValue);
                newHistoryItem.addBets(betTemplates);
                break;
            case 204:
            case 205:
                newHistoryItem.add(53, betValue);
                newHistoryItem.add(80, betValue);
                newHistoryItem.add(107, betValue);
                newHistoryItem.add(40, betValue);
                newHistoryItem.add(19, betValue);
                newHistoryItem.add(23, betValue);

                betTemplates = table.getBetTemplate(3);
                setBetTemplatesAmountAndStep(betTemplates, stepId, betValue);
                newHistoryItem.addBets(betTemplates);
                break;

            case 200:
                newHistoryItem.add(1, betValue);
                newHistoryItem.add(9, betValue);
                newHistoryItem.add(71, betValue);
                newHistoryItem.add(66, betValue);

                betTemplates = table.getBetTemplate(4);
                setBetTemplatesAmountAndStep(betTemplates, stepId, betValue);
                newHistoryItem.addBets(betTemplates);
                break;

            // add is called twice with the same betValue for triggers 25 and 91 in this case.
            case 201:
                newHistoryItem.add(25, betValue);
                newHistoryItem.add(25, betValue);
                newHistoryItem.add(101, betValue);
                newHistoryItem.add(9, betValue);
                newHistoryItem.add(13, betValue);
                newHistoryItem.add(111, betValue);
                newHistoryItem.add(71, betValue);
                newHistoryItem.add(91, betValue);
                newHistoryItem.add(91, betValue);

                betTemplates = table.getBetTemplate(1);
                setBetTemplatesAmountAndStep(betTemplates, stepId, betValue);
                newHistoryItem.addBets(betTemplates);

                break;
        }
    }

    /**
     * Removes the same component keys that addMapBets adds for each value. For 201, each key is
     * removed once, even where addMapBets added it twice.
     */
    private void removeMapBets(Integer triggerValue, RouletteHistoryItem newHistoryItem) {
        switch (triggerValue) {
            case 202:
            case 203:
                newHistoryItem.remove(98);
                newHistoryItem.remove(5);
                newHistoryItem.remove(59);
                newHistoryItem.remove(61);
                newHistoryItem.remove(119);

                break;
            case 204:
            case 205:
                newHistoryItem.remove(53);
                newHistoryItem.remove(80);
                newHistoryItem.remove(107);
                newHistoryItem.remove(40);
                newHistoryItem.remove(19);
                newHistoryItem.remove(23);


                break;

            case 200:
                newHistoryItem.remove(1);
                newHistoryItem.remove(9);
                newHistoryItem.remove(71);
                newHistoryItem.remove(66);

                break;

            case 201:
                newHistoryItem.remove(25);
                newHistoryItem.remove(101);
                newHistoryItem.remove(9);
                newHistoryItem.remove(13);
                newHistoryItem.remove(111);
                newHistoryItem.remove(71);
                newHistoryItem.remove(91);

                break;
        }
    }


    /**
     * Converts a roulette number to its trigger. For example, 5 reads numToPoint[5] = 52 and
     * returns triggers.get(52). Numbers outside 0–36 throw ArrayIndexOutOfBoundsException, and an
     * unbuilt trigger gives null.
     */
    public Trigger getTriggerByNumber(int number) {
        return triggers.get(numToPoint[number]);
    }

    /**
     * Only one listener is kept; a new call replaces the old one, and null stops notifications.
     */
    public void setOnUpdateListener(OnUpdateListener onUpdateListener) {
        this.onUpdateListener = onUpdateListener;
    }

    /**
     * Runs after touches that changed something and after each history rebuild, so the listener
     * can refresh totals or controls.
     */
    private void notifyOnUpdateListener() {
        if (onUpdateListener != null) {
            onUpdateListener.onUpdate();
        }
    }

    public boolean isMobile() {
        return isMobile;
    }

    /**
     * Has no effect on a matrix that getMatrix has already cached.
     */
    public void setIsMobile(boolean isMobile) {
        this.isMobile = isMobile;
    }


    /**
     * After a result, removes from chipsLayout the view of every chip whose trigger's related
     * values do not include the winning number's point. For example, for number 1 a chip stays
     * only if its trigger lists 98. The chipsMap entries are kept, so removeChipViews and addChip
     * still find these keys.
     */
    public void removeLoseAllChips(int number) {
        int newNumberPoint = numToPoint[number];
        for (Integer integer : chipsMap.keySet()) {
            int values = integer;
            boolean isLose = true;

            // Every key in chipsMap must still have a trigger in triggers, or this dereference
            // throws.
            for (Integer integer1 : triggers.get(values).getRelatedValues()) {
                int allValues = integer1;
                if (allValues == newNumberPoint) {
                    isLose = false;
                    break;
                }
            }
            if (isLose) {
                chipsLayout.removeView(chipsMap.get(values));
            }
        }
    }

    /**
     * Adds each win amount onto the chip already on its trigger. Bet ids with no trigger are
     * skipped by addWinnerChip's null check, and a null or empty list does nothing.
     */
    public void showWinnerChips(List<BetItem> lastWinsList) {
        if (lastWinsList != null && lastWinsList.size() > 0) {
            for (int i = 0; i < lastWinsList.size(); i++) {
                addWinnerChip(triggers.get(lastWinsList.get(i).getId()), lastWinsList.get(i).getAmount());
            }
        }
    }

    public RouletteTable getTable() {
        return table;
    }

    public void setTable(RouletteTable table) {
        this.table = table;
    }

    /**
     * Places the current chip on four fixed triggers as one item of type special0 with template id
     * 6, following the same checks as the snake bets.
     */
    public void addSpecialBet0() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(0, chipNumber.getValue());
            historyItem.put(104, chipNumber.getValue());
            historyItem.put(62, chipNumber.getValue());
            historyItem.put(20, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(6);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {

                    historyItem.setBetsTypes(SpecialBetsTypes.special0);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(0), historyItem.getItems().get(0));
                    addChip(triggers.get(104), historyItem.getItems().get(104));
                    addChip(triggers.get(62), historyItem.getItems().get(62));
                    addChip(triggers.get(20), historyItem.getItems().get(20));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 7 and type special1.
     */
    public void addSpecialBet1() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(98, chipNumber.getValue());
            historyItem.put(56, chipNumber.getValue());
            historyItem.put(14, chipNumber.getValue());
            historyItem.put(118, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(7);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special1);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(98), historyItem.getItems().get(98));
                    addChip(triggers.get(56), historyItem.getItems().get(56));
                    addChip(triggers.get(14), historyItem.getItems().get(14));
                    addChip(triggers.get(118), historyItem.getItems().get(118));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 8 and type special2.
     */
    public void addSpecialBet2() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(50, chipNumber.getValue());
            historyItem.put(8, chipNumber.getValue());
            historyItem.put(112, chipNumber.getValue());
            historyItem.put(70, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(8);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special2);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(50), historyItem.getItems().get(50));
                    addChip(triggers.get(8), historyItem.getItems().get(8));
                    addChip(triggers.get(112), historyItem.getItems().get(112));
                    addChip(triggers.get(70), historyItem.getItems().get(70));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 9 and type special3.
     */
    public void addSpecialBet3() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(2, chipNumber.getValue());
            historyItem.put(106, chipNumber.getValue());
            historyItem.put(64, chipNumber.getValue());
            historyItem.put(22, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(9);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special3);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(2), historyItem.getItems().get(2));
                    addChip(triggers.get(106), historyItem.getItems().get(106));
                    addChip(triggers.get(64), historyItem.getItems().get(64));
                    addChip(triggers.get(22), historyItem.getItems().get(22));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 10 and type special4.
     */
    public void addSpecialBet4() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(100, chipNumber.getValue());
            historyItem.put(58, chipNumber.getValue());
            historyItem.put(16, chipNumber.getValue());
            historyItem.put(120, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(10);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special4);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(100), historyItem.getItems().get(100));
                    addChip(triggers.get(58), historyItem.getItems().get(58));
                    addChip(triggers.get(16), historyItem.getItems().get(16));
                    addChip(triggers.get(120), historyItem.getItems().get(120));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 11 and type special5.
     */
    public void addSpecialBet5() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(52, chipNumber.getValue());
            historyItem.put(10, chipNumber.getValue());
            historyItem.put(114, chipNumber.getValue());
            historyItem.put(72, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(11);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special5);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(52), historyItem.getItems().get(52));
                    addChip(triggers.get(10), historyItem.getItems().get(10));
                    addChip(triggers.get(114), historyItem.getItems().get(114));
                    addChip(triggers.get(72), historyItem.getItems().get(72));
                }
            }
        }
    }

    /**
     * Same flow with four triggers, template id 12 and type special6.
     */
    public void addSpecialBet6() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(4, chipNumber.getValue());
            historyItem.put(108, chipNumber.getValue());
            historyItem.put(66, chipNumber.getValue());
            historyItem.put(24, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(12);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special6);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(4), historyItem.getItems().get(4));
                    addChip(triggers.get(108), historyItem.getItems().get(108));
                    addChip(triggers.get(66), historyItem.getItems().get(66));
                    addChip(triggers.get(24), historyItem.getItems().get(24));
                }
            }
        }
    }

    /**
     * Same flow with three triggers, template id 13 and type special7.
     */
    public void addSpecialBet7() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(102, chipNumber.getValue());
            historyItem.put(60, chipNumber.getValue());
            historyItem.put(18, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(13);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special7);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(102), historyItem.getItems().get(102));
                    addChip(triggers.get(60), historyItem.getItems().get(60));
                    addChip(triggers.get(18), historyItem.getItems().get(18));
                }
            }
        }
    }

    /**
     * Same flow with three triggers, template id 14 and type special8.
     */
    public void addSpecialBet8() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(54, chipNumber.getValue());
            historyItem.put(12, chipNumber.getValue());
            historyItem.put(116, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(14);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special8);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(54), historyItem.getItems().get(54));
                    addChip(triggers.get(12), historyItem.getItems().get(12));
                    addChip(triggers.get(116), historyItem.getItems().get(116));
                }
            }
        }
    }

    /**
     * Same flow with three triggers, template id 15 and type special9.
     */
    public void addSpecialBet9() {
        if (canDoBet()) {
            int stepId = table.incrementStep();

            RouletteHistory rouletteHistory = getTable().getRouletteHistory();
            CoinList chipNumber = table.getCoinAtIndex(LiveDealerDataController.getInstance().getCurrentChipIndex());
            RouletteHistoryItem historyItem = new RouletteHistoryItem();
            historyItem.put(6, chipNumber.getValue());
            historyItem.put(110, chipNumber.getValue());
            historyItem.put(68, chipNumber.getValue());
            if (canDoBet(historyItem)) {
                List<BetTemplate> betTemplates = table.getBetTemplate(15);
                setBetTemplatesAmountAndStep(betTemplates, stepId, chipNumber.getValue());
                historyItem.addBets(betTemplates);
                BetLimit betLimit = table.getBetLimitManager().getBetLimit(historyItem.getBets().get(0));

                int comitBet = table.getBetLimitManager().commitBet(historyItem.getBets());
                if (handleCommitCode(comitBet, historyItem.getBets().get(0).getBetAmount(), betLimit)) {
                    historyItem.setBetsTypes(SpecialBetsTypes.special9);
                    rouletteHistory.addHistoryItem(rouletteType, historyItem);
                    addChip(triggers.get(6), historyItem.getItems().get(6));
                    addChip(triggers.get(110), historyItem.getItems().get(110));
                    addChip(triggers.get(68), historyItem.getItems().get(68));
                }
            }
        }
    }

    /**
     * Stamps the step and amount on a related trigger and returns it, so the caller can read its
     * bet template. triggerId must be a key in triggers, or the first setter throws.
     */
    private Trigger getTriggerWithBetAndStep(int triggerId, int stepId, Double betAmount) {
        Trigger trigger = triggers.get(triggerId);
        trigger.setStepId(stepId);
        trigger.setBetAmount(betAmount);
        return trigger;
    }

    /**
     * Sets every template to the same step and amount in place, before they are added to a history
     * item and committed.
     */
    private void setBetTemplatesAmountAndStep(List<BetTemplate> betTemplateList, int stepId, Double betAmount) {
        for (BetTemplate betTemplate : betTemplateList) {
            betTemplate.setStepId(stepId);
            betTemplate.setBetAmount(betAmount);
        }
    }

    // Commit codes: 5 - table limit, 2/4 - max limit, 1/3 - min limit.
    private boolean handleCommitCode(int commitCode, Double betAmount, BetLimit betLimit) {
        // A table-limit code always rejects the bet.
        if (commitCode == 5) {
            notifyOnErrorListener(0, getResources().getString(R.string.max_table));
            return false;
        } else if (commitCode == 4 || commitCode == 2) {
            // At the max limit, a zero amount is treated like the table limit and rejected; a
            // nonzero amount only shows the box-limit warning and lets the bet through.
            if (betAmount.equals(0.0)) {
                notifyOnErrorListener(0, getResources().getString(R.string.max_table));
                return false;
            } else {
                notifyOnErrorListener(0, String.format(getResources().getString(R.string.box_limit_max), String.valueOf(betAmount)));
            }
            return true;
        } else if (commitCode == 1 || commitCode == 3) {
            // Minimum-limit codes only warn, and betLimit must be non-null here. The return value
            // is true, so the bet is still stored.
            notifyOnErrorListener(0, String.format(getResources().getString(R.string.box_limit_min), String.valueOf(betLimit.getMinBetAmount())));
            return true;
        }
        // Any other code, including 0, accepts the bet without a message.
        return true;
    }

    /**
     * Callback with no arguments, sent after touches that change the table and after each chip
     * rebuild from history.
     */
    public interface OnUpdateListener {
        public void onUpdate();
    }


}
