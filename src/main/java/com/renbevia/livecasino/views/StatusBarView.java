/*
 * Builds the betting status bar: it inflates its layout, wires each button to play a sound and
 * then forward the action to one OnButtonListener, and shows either the balance or a sign-in
 * button. The chip strip is filled from the coin list of the table held by
 * LiveDealerDataController. The arrow buttons scroll the strip by one chip width, and the scroll
 * listener snaps the strip to a chip edge and enables or disables the arrows. updateBetButtons
 * reads the current table's bet and rebet counts to choose which action buttons are shown and
 * enabled. Clicks made before setOnButtonListener is called still play their sound but are not
 * forwarded.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.WelcomeViewActivity;
import com.renbevia.livecasino.adapters.ChipsAdapter;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.entities.Table;
import com.rey.material.widget.Button;

import it.sephiroth.android.library.widget.AbsHListView;
import it.sephiroth.android.library.widget.AdapterView;
import it.sephiroth.android.library.widget.HListView;

import java.util.List;

/**
 * Outside edit mode every child view is looked up in init; in the layout editor only
 * balanceContainer is found, and the other view fields stay null.
 */
public class StatusBarView extends RelativeLayout {
    private Context context;
    private Button signIn;
    private Button doubleButton;
    private Button rebetButton;
    private ToggleButton racetrackToggleButton;
    private ToggleButton favoriteToggleButton;
    private Button clearButton;
    private Button undoButton;
    private TextView balance;
    private ImageButton chipLeftButton;
    private ImageButton chipRightButton;
    private HListView chipsListView;
    private ChipsAdapter chipsAdapter;

    private LinearLayout balanceContainer;

    /**
     * Stays null until setOnButtonListener is called, which is why every handler checks it before
     * forwarding.
     */
    private OnButtonListener onButtonListener;
    /**
     * Item count of the chip list, taken when the adapter is attached; updateChipsButtons compares
     * the last visible index against it.
     */
    private int listChildCount = 0;
    private LiveDealerDataController liveDealerDataManager;

    /**
     * Number of chips treated as visible at once, used to turn the first visible index into the
     * last one; for example, first index 2 gives last index 2 + 5 - 1 = 6.
     */
    private final int VISIBILITY_COUNT = 5;

    /**
     * Receives every status bar action; the index passed to onChipClicked is the adapter position
     * of an active chip.
     */
    public interface OnButtonListener {
        void onDoubleClicked();
        void onUndoClicked();
        void onRebetClicked();
        void onClearClicked();
        void favoriteToggleButton(boolean value);
        void racetrackToggleButton(boolean value);
        void onChipClicked(int index);
    }

    /**
     * The null check covers edit mode, where balance is never looked up; the string concatenation
     * turns a null argument into the text "null".
     */
    public void setBalance(String balanceVal) {
        if (balance != null) {
            balance.setText("" + balanceVal);
        }
    }

    /**
     * Keeps exactly one of the two toggles visible; INVISIBLE rather than GONE keeps the hidden
     * toggle's space, so swapping them does not shift neighbouring views.
     */
    public void showHideRacetrackView(boolean needShow) {
        if (needShow) {
            racetrackToggleButton.setVisibility(View.VISIBLE);
            favoriteToggleButton.setVisibility(View.INVISIBLE);
        } else {
            racetrackToggleButton.setVisibility(View.INVISIBLE);
            favoriteToggleButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * All three constructors end in init, so each inflation path wires the view the same way.
     */
    public StatusBarView(Context context) {
        super(context);
        init(context);
    }

    public StatusBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StatusBarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * The layout must be inflated before any findViewById call, or every lookup would return null.
     */
    private void init(Context context) {
        inflate(getContext(), R.layout.status_bar_view, this);

        balanceContainer = (LinearLayout) findViewById(R.id.balance_container);
        if (!isInEditMode()) {
            // Registers this instance as the current status view so other code can reach it
            // through ViewController.
            ViewController.getViewController().setCurrentStatusView(this);
            signIn = (Button) findViewById(R.id.signin);
            balance = (TextView) findViewById(R.id.balance);
            doubleButton = (Button) findViewById(R.id.doubleButton);
            doubleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Chip, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.onDoubleClicked();
                    }
                }
            });

            rebetButton = (Button) findViewById(R.id.rebetButton);
            rebetButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Chip, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.onRebetClicked();
                    }
                }
            });

            undoButton = (Button) findViewById(R.id.undoButton);
            undoButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Cancel, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.onUndoClicked();
                    }
                }
            });

            clearButton = (Button) findViewById(R.id.clearButton);
            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Cancel, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.onClearClicked();
                    }
                }
            });

            clearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Cancel, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.onClearClicked();
                    }
                }
            });

            // The left arrow scrolls by the negative width of the first visible chip; the scroll
            // is posted so it runs on a later pass of the UI thread's message queue.
            chipLeftButton = (ImageButton) findViewById(R.id.chipLeftButton);
            chipLeftButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                    View child = chipsListView.getChildAt(0);
                    final int pos = -child.getWidth();
                    chipsListView.post(new Runnable() {
                        @Override
                        public void run() {
                            chipsListView.smoothScrollBy(pos, 200);
                            chipsListView.smoothScrollBy(pos, 200);
                        }
                    });
                }
            });

            chipRightButton = (ImageButton) findViewById(R.id.chipRightButton);
            chipRightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                    View child = chipsListView.getChildAt(0);
                    // Uses the first child's width as the width of one chip, so the strip moves
                    // forward by one chip.
                    final int pos = child.getWidth();
                    chipsListView.post(new Runnable() {
                        @Override
                        public void run() {
                            chipsListView.smoothScrollBy(pos, 200);
                        }
                    });
                }
            });

            signIn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Uses the context passed to the constructor, not the field, to start the
                    // welcome screen.
                    Intent intent = new Intent(context, WelcomeViewActivity.class);
                    context.startActivity(intent);
                }
            });

            // Android calls onCheckedChanged for programmatic setChecked calls as well as user
            // taps, so changing this toggle in code also plays the click and notifies the
            // listener.
            favoriteToggleButton = (ToggleButton) findViewById(R.id.bonus_bet);
            favoriteToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean needFavoriteNumber) {
                    AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.favoriteToggleButton(needFavoriteNumber);
                    }
                }
            });

            racetrackToggleButton = (ToggleButton) findViewById(R.id.racetrack);
            racetrackToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean needToShowRacetrackView) {
                    AudioController.getInstance().playSound(AudioController.Type.Click, 1.0f);
                    if (onButtonListener != null) {
                        onButtonListener.racetrackToggleButton(needToShowRacetrackView);
                    }
                }
            });

            initChipsListViewFavoriteBtn();
        }
    }



    /**
     * The data controller must be stored before drowChipsList runs, because that method reads the
     * current table through it.
     */
    private void initChipsListViewFavoriteBtn() {
        System.out.println("initChipsListViewFavoriteBtn: ");
        liveDealerDataManager = LiveDealerDataController.getInstance();
        chipsListView = (HListView) findViewById(R.id.chipsListView);


        chipsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on inactive chips are ignored completely: no sound, no selection change and
                // no callback.
                if (chipsAdapter.getItem(position).isActive()) {
                    AudioController.getInstance().playSound(AudioController.Type.Chip, 1.0f);
                    chipsAdapter.setSelectedIndex(position);
                    // Refreshes the adapter's rows so the selection highlight moves to the tapped
                    // chip.
                    chipsAdapter.notifyDataSetChanged();
                    if (onButtonListener != null) {
                        onButtonListener.onChipClicked(position);
                    }
                }
            }
        });
        // Attaches the adapter before the scroll listener is installed, so onScroll reads a list
        // that is already filled.
        drowChipsList();
        chipsListView.setOnScrollListener(new AbsHListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsHListView view, int scrollState) {
                // snap to the nearest chip once scrolling stops
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The first child's left edge is zero or negative when it is partly scrolled
                    // off. With width 100 and left -30, 30 < 50, so pos is -30 and the strip
                    // scrolls back to show that chip fully. With left -70, pos is 100 - 70 = 30,
                    // so the strip scrolls forward and the next chip lines up with the edge.
                    View v = view.getChildAt(0);
                    final int pos;
                    if (-v.getLeft() < v.getWidth() / 2) {
                        pos = v.getLeft();
                    } else {
                        pos = v.getWidth() + v.getLeft();
                    }
                    view.post(new Runnable() {
                        @Override
                        public void run() {
                            view.smoothScrollBy(pos, 200);
                        }
                    });
                }
            }

            @Override
            public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // A first chip that is more than half hidden is counted as gone. With width 100
                // and left -60, -60 < -50, so the first visible index 0 becomes 1 and the last
                // visible index becomes 1 + 5 - 1 = 5.
                View firstVisibleChild = view.getChildAt(0);
                int visibleCount;
                if (firstVisibleChild != null && firstVisibleChild.getLeft() < (-firstVisibleChild.getWidth() / 2)) {
                    visibleCount = firstVisibleItem + 1;
                } else {
                    visibleCount = firstVisibleItem;
                }
                updateChipsButtons(visibleCount + VISIBILITY_COUNT - 1);
            }
        });
    }

    /**
     * Builds a new adapter from the current table's coin list and replaces any earlier adapter.
     * The selected index is corrected before the adapter is attached, so the first drawing already
     * shows an active chip selected.
     */
    private void drowChipsList() {
        Table table = liveDealerDataManager.getCurrentTable();
        final List<CoinList> chips = table.getCoinLists();

        chipsAdapter = new ChipsAdapter(getContext() , chips);
        correctSelectedIndex();
        chipsListView.setAdapter(chipsAdapter);
        listChildCount = chipsListView.getCount();
    }

    /**
     * If the selected chip is inactive, selection moves to the first active chip. If no chip is
     * active, the index is left unchanged, and an empty list returns at once. The coin list is
     * read from the current table, not from the adapter, so both are expected to hold the same
     * list.
     */
    public void correctSelectedIndex(){
        List<CoinList> chips =  liveDealerDataManager.getCurrentTable().getCoinLists();
        if (chips.size() == 0 || chips.get(chipsAdapter.getSelectedIndex()).isActive()) {
            return;
        }

        for (int i = 0; i < chips.size(); i++){
            if (chips.get(i).isActive()) {
                chipsAdapter.setSelectedIndex(i);
                break;
            }
        }
    }

    /**
     * last is the index of the last visible chip. With 8 chips, last 7 gives 7 + 1 == 8, so the
     * right arrow is disabled because the end is reached. The left arrow is disabled only when
     * last equals 4, which means the strip is at its start.
     */
    private void updateChipsButtons(int last) {
        if ((last + 1) == listChildCount) {
            chipRightButton.setImageResource(R.drawable.icon_chip_arrow_right);
            chipRightButton.setEnabled(false);
        } else {
            chipRightButton.setImageResource(R.drawable.icon_chip_arrow_right_selected);
            chipRightButton.setEnabled(true);
        }

        // An empty adapter disables both arrows, overriding the right-arrow state set just above.
        if (chipsAdapter.getCount() == 0) {
            chipLeftButton.setImageResource(R.drawable.icon_chip_arrow_left);
            chipLeftButton.setEnabled(false);

            chipRightButton.setImageResource(R.drawable.icon_chip_arrow_right);
            chipRightButton.setEnabled(false);

            return;
        }

        if (last == VISIBILITY_COUNT - 1) {
            chipLeftButton.setImageResource(R.drawable.icon_chip_arrow_left);
            chipLeftButton.setEnabled(false);
        } else {
            chipLeftButton.setImageResource(R.drawable.icon_chip_arrow_left_selected);
            chipLeftButton.setEnabled(true);
        }
    }

    /**
     * Rebet and double share one slot: showing one sets the other to GONE, so only one of them
     * takes space.
     */
    public void setRebetVisible(){
        rebetButton.setVisibility(VISIBLE);
        doubleButton.setVisibility(GONE);
    }

    public void setDoubleVisible(){
        doubleButton.setVisibility(VISIBLE);
        rebetButton.setVisibility(GONE);
    }

    public void setOnButtonListener(OnButtonListener onButtonListener) {
        this.onButtonListener = onButtonListener;
    }

    public void setUndoEnabled(boolean enabled) {
        undoButton.setEnabled(enabled);
    }

    public void setClearEnabled(boolean enabled) {
        clearButton.setEnabled(enabled);
    }

    /**
     * First chooses between the balance and the sign-in button. Then it sets the action buttons
     * from the table state: when bets are open and chips are placed, it shows double with undo and
     * clear enabled. When bets are open and nothing is placed, rebet is shown and enabled only if
     * a previous round's bets exist. When bets are closed, rebet is shown disabled and undo and
     * clear are off.
     */
    public void updateBetButtons() {
        if (DataController.getInstance().isSignIn()) {
            balanceContainer.setVisibility(VISIBLE);
            signIn.setVisibility(GONE);
        } else {
            balanceContainer.setVisibility(GONE);
            signIn.setVisibility(VISIBLE);
        }
        // This local variable shadows the field and fetches the controller again; both refer to
        // the controller's current table.
        LiveDealerDataController liveDealerDataManager = LiveDealerDataController.getInstance();
        Table table = liveDealerDataManager.getCurrentTable();
        if (table.canDoBet()) {
            if (table.getBets().getCurrentBets() > 0) {
                setDoubleVisible();
                setUndoEnabled(true);
                setClearEnabled(true);
            } else {
                setRebetVisible();
                if (table.getRebets().getCurrentBets() > 0) {
                    setRebetEnabled(true);
                } else {
                    setRebetEnabled(false);
                }
                setUndoEnabled(false);
                setClearEnabled(false);
            }
        } else {
            setRebetVisible();
            setRebetEnabled(false);
            setUndoEnabled(false);
            setClearEnabled(false);
        }
    }

    public void setRebetEnabled(boolean enabled) {
        rebetButton.setEnabled(enabled);
    }

    /**
     * Calling setChecked on the returned toggle triggers its change listener, which plays the
     * click sound and notifies the listener.
     */
    public ToggleButton getfavoriteButton() {
        return this.favoriteToggleButton;
    }

    public ChipsAdapter getChipsAdapter() {
        return chipsAdapter;
    }

    /**
     * Rebuilds the chip strip from whatever table is current at the time of the call, with a fresh
     * adapter and a corrected selection.
     */
    public void updateStatusBarView() {
        drowChipsList();
    }
}
