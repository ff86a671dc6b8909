/*
 * Builds a roulette panel of fourteen round bet buttons (snake and split bets in black and red,
 * plus ten numbered special bets) and two labels for the last win and the current bet total.
 * Construction reads the colours, inflates the layout, styles and wires the buttons, registers the
 * view with the roulette fragment taken from the ViewController, then fills the type-to-view map
 * and draws the initial selection. A click is passed to the fragment only when the user is signed
 * in; after any click the highlights and amounts are redrawn from the fragment's special bet list
 * and table.
 */
package com.renbevia.livecasino.dialogs;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.SpecialBetsTypes;
import com.renbevia.livecasino.fragments.RouletteFragment;
import com.renbevia.livecasino.utils.IconsUtils;

import java.util.HashMap;

public class SpecialBetsDialogView extends RelativeLayout implements View.OnClickListener {

    /**
     * Labels showing the player's last win and current bets, each followed by the profile's
     * currency name; they are rewritten by updateLastCurrentBets.
     */
    private TextView lastWin;
    private TextView currentBets;
    /**
     * The four colour bet buttons; each gets an icon and a black or red circle fill in init.
     */
    private TextView snakeBetsBlack;
    private TextView snakeBetsRed;
    private TextView splitsBetsBlack;
    private TextView splitsBetsRed;
    /**
     * The ten numbered special bet buttons; each is drawn as a grey circle.
     */
    private TextView special0;
    private TextView special1;
    private TextView special2;
    private TextView special3;
    private TextView special4;
    private TextView special5;
    private TextView special6;
    private TextView special7;
    private TextView special8;
    private TextView special9;
    private final int setCornerRadius = 88;
    /**
     * Fragment that carries out the bets and holds the selected list and the table; it is fetched
     * once in init, and the click and highlight paths do nothing while it is null.
     */
    private RouletteFragment rouletteFragment;
    /**
     * Maps each bet type to its button so a type from the fragment's list can be turned into the
     * view whose outline is drawn; it is empty until initSpecialBetMap runs.
     */
    private HashMap<SpecialBetsTypes, View> specialBets;
    /**
     * Colour ints read from resources in the constructors: fills for the buttons, the outline for
     * a selected bet, and the colour used when clearing outlines.
     */
    private int black;
    private int red;
    private int grey;
    private int white;
    private int transparent;

    /**
     * The colours and the map must be set before init, because init paints the buttons with these
     * colours and fills the map.
     */
    public SpecialBetsDialogView(Context context) {
        super(context);
        black = context.getResources().getColor(R.color.bet_black);
        red = context.getResources().getColor(R.color.bet_red);
        grey = context.getResources().getColor(R.color.bet_grey);
        white = context.getResources().getColor(R.color.highlight_color);
        transparent = context.getResources().getColor(R.color.almost_transparent);
        specialBets = new HashMap<>();
        init();

    }

    public SpecialBetsDialogView(Context context, AttributeSet attrs) {
        super(context, attrs);
        black = context.getResources().getColor(R.color.bet_black);
        red = context.getResources().getColor(R.color.bet_red);
        grey = context.getResources().getColor(R.color.bet_grey);
        white = context.getResources().getColor(R.color.highlight_color);
        transparent = context.getResources().getColor(R.color.almost_transparent);
        specialBets = new HashMap<>();
        init();
    }

    public SpecialBetsDialogView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        black = context.getResources().getColor(R.color.bet_black);
        red = context.getResources().getColor(R.color.bet_red);
        grey = context.getResources().getColor(R.color.bet_grey);
        white = context.getResources().getColor(R.color.highlight_color);
        specialBets = new HashMap<>();
        init();
    }

    /**
     * Order matters here: views must be inflated before findViewById, backgrounds must be set by
     * initCircleButton before any outline is drawn, and the map must be filled before
     * showHideSelected reads it.
     */
    private void init() {
        inflate(getContext(), R.layout.special_bets_view, this);
        // Taken from the shared ViewController, so the fragment must already be created when this
        // view is built.
        rouletteFragment = ViewController.getViewController().getRouletteFragment();
        lastWin = (TextView) findViewById(R.id.last_win_roulette);

        currentBets = (TextView) findViewById(R.id.current_bets);

        snakeBetsBlack = (TextView) findViewById(R.id.snake_black);
        snakeBetsRed = (TextView) findViewById(R.id.snake_red);
        splitsBetsBlack = (TextView) findViewById(R.id.split_black);
        splitsBetsRed = (TextView) findViewById(R.id.split_red);

        IconsUtils.setIcon(splitsBetsRed, DataController.iconsConteyner.icon_set_split, IconsTypeEnum.icon_set_split);
        IconsUtils.setIcon(splitsBetsBlack, DataController.iconsConteyner.icon_set_split, IconsTypeEnum.icon_set_split);
        IconsUtils.setIcon(snakeBetsRed, DataController.iconsConteyner.icon_snakered, IconsTypeEnum.icon_snakered);
        IconsUtils.setIcon(snakeBetsBlack, DataController.iconsConteyner.icon_snakeblack, IconsTypeEnum.icon_snakeblack);

        initCircleButton(snakeBetsBlack, black);
        initCircleButton(snakeBetsRed, red);
        initCircleButton(splitsBetsBlack, black);
        initCircleButton(splitsBetsRed, red);

        special0 = (TextView) findViewById(R.id.special_0);
        special1 = (TextView) findViewById(R.id.special_1);
        special2 = (TextView) findViewById(R.id.special_2);
        special3 = (TextView) findViewById(R.id.special_3);
        special4 = (TextView) findViewById(R.id.special_4);
        special5 = (TextView) findViewById(R.id.special_5);
        special6 = (TextView) findViewById(R.id.special_6);
        special7 = (TextView) findViewById(R.id.special_7);
        special8 = (TextView) findViewById(R.id.special_8);
        special9 = (TextView) findViewById(R.id.special_9);

        initCircleButton(special0, grey);
        initCircleButton(special1, grey);
        initCircleButton(special2, grey);
        initCircleButton(special3, grey);
        initCircleButton(special4, grey);
        initCircleButton(special5, grey);
        initCircleButton(special6, grey);
        initCircleButton(special7, grey);
        initCircleButton(special8, grey);
        initCircleButton(special9, grey);

        snakeBetsBlack.setOnClickListener(this);
        snakeBetsRed.setOnClickListener(this);
        splitsBetsBlack.setOnClickListener(this);
        splitsBetsRed.setOnClickListener(this);
        special0.setOnClickListener(this);
        special1.setOnClickListener(this);
        special2.setOnClickListener(this);
        special3.setOnClickListener(this);
        special4.setOnClickListener(this);
        special5.setOnClickListener(this);
        special6.setOnClickListener(this);
        special7.setOnClickListener(this);
        special8.setOnClickListener(this);
        special9.setOnClickListener(this);

        // Registers this view with the fragment; this call is made before any null check of
        // rouletteFragment.
        rouletteFragment.setSpecialBetsView(this);
        initSpecialBetMap();
        // Draws outlines for bets that the fragment already lists, so a reopened panel shows the
        // earlier choices.
        showHideSelected();
    }

    /**
     * Each of the fourteen types gets exactly one key, matching the ids that onClick handles.
     */
    private void initSpecialBetMap() {
        specialBets.put(SpecialBetsTypes.snakeBetsBlack, snakeBetsBlack);
        specialBets.put(SpecialBetsTypes.snakeBetsRed, snakeBetsRed);
        specialBets.put(SpecialBetsTypes.splitsBetsBlack, splitsBetsBlack);
        specialBets.put(SpecialBetsTypes.splitsBetsRed, splitsBetsRed);
        specialBets.put(SpecialBetsTypes.special0, special0);
        specialBets.put(SpecialBetsTypes.special1, special1);
        specialBets.put(SpecialBetsTypes.special2, special2);
        specialBets.put(SpecialBetsTypes.special3, special3);
        specialBets.put(SpecialBetsTypes.special4, special4);
        specialBets.put(SpecialBetsTypes.special5, special5);
        specialBets.put(SpecialBetsTypes.special6, special6);
        specialBets.put(SpecialBetsTypes.special7, special7);
        specialBets.put(SpecialBetsTypes.special8, special8);
        specialBets.put(SpecialBetsTypes.special9, special9);
    }

    /**
     * Redraws the selection from scratch: it clears every outline, then gives a 2-pixel white
     * stroke to each type in the fragment's list. For example, a list of [special3, snakeBetsRed]
     * leaves just those two buttons outlined. Every type in the list must be a key of specialBets,
     * because a missing key yields a null view.
     */
    private void showHideSelected() {
        if (rouletteFragment != null) {
            hideAllSelected();
            if(rouletteFragment.getSpatialBetList() != null && rouletteFragment.getSpatialBetList().size() > 0) {
                GradientDrawable drawable;
                for (SpecialBetsTypes specialId : rouletteFragment.getSpatialBetList()) {
                    drawable = getDrawableBackground(specialBets.get(specialId));
                    drawable.setStroke(2, white);
                }
            }
        }
    }

    /**
     * Walks every mapped button and sets a zero-width stroke, so bets removed from the fragment's
     * list lose their outline.
     */
    private void hideAllSelected() {
        GradientDrawable drawable;
        for (View view : specialBets.values()) {
            drawable = getDrawableBackground(view);
            drawable.setStroke(0, transparent);
        }
    }

    /**
     * mutate() gives this view its own copy of the drawable state, since drawables loaded from one
     * resource share state by default. Without it, setting one button's colour or stroke could
     * change every button that uses tags_rounded_corners.
     */
    private void initCircleButton(View view, int color) {
        view.setBackgroundResource(R.drawable.tags_rounded_corners);
        view.getBackground().mutate();
        // The colour goes on the layer with id full_oval only, so other layers of the resource are
        // unchanged.
        GradientDrawable drawable = getDrawableBackground(view);
        drawable.setColor(color);
    }

    /**
     * Expects the background set by initCircleButton: a LayerDrawable with a GradientDrawable
     * layer whose id is full_oval. A view with any other background fails the cast.
     */
    private GradientDrawable getDrawableBackground(View view){
        LayerDrawable drawable = ((LayerDrawable) view.getBackground());
        return  (GradientDrawable) drawable.findDrawableByLayerId(R.id.full_oval);
    }

    @Override
    public void onClick(View v) {
        // With no fragment a click does nothing, not even a redraw.
        if(rouletteFragment != null){
            if(DataController.getInstance().isSignIn()) {
                // The view id picks the fragment method, and each call gets the bet type mapped to
                // that same button in specialBets.
                int i = v.getId();
                if (i == R.id.snake_black) {
                    rouletteFragment.doBlackSnake(SpecialBetsTypes.snakeBetsBlack);
                } else if (i == R.id.snake_red) {
                    rouletteFragment.doRedSnake(SpecialBetsTypes.snakeBetsRed);
                } else if (i == R.id.split_black) {
                    rouletteFragment.doBlackSplits(SpecialBetsTypes.splitsBetsBlack);
                } else if (i == R.id.split_red) {
                    rouletteFragment.doRedSplits(SpecialBetsTypes.splitsBetsRed);
                } else if (i == R.id.special_0) {
                    rouletteFragment.doSpecialBet0(SpecialBetsTypes.special0);
                } else if (i == R.id.special_1) {
                    rouletteFragment.doSpecialBet1(SpecialBetsTypes.special1);
                } else if (i == R.id.special_2) {
                    rouletteFragment.doSpecialBet2(SpecialBetsTypes.special2);
                } else if (i == R.id.special_3) {
                    rouletteFragment.doSpecialBet3(SpecialBetsTypes.special3);
                } else if (i == R.id.special_4) {
                    rouletteFragment.doSpecialBet4(SpecialBetsTypes.special4);
                } else if (i == R.id.special_5) {
                    rouletteFragment.doSpecialBet5(SpecialBetsTypes.special5);
                } else if (i == R.id.special_6) {
                    rouletteFragment.doSpecialBet6(SpecialBetsTypes.special6);
                } else if (i == R.id.special_7) {
                    rouletteFragment.doSpecialBet7(SpecialBetsTypes.special7);
                } else if (i == R.id.special_8) {
                    rouletteFragment.doSpecialBet8(SpecialBetsTypes.special8);
                } else if (i == R.id.special_9) {
                    rouletteFragment.doSpecialBet9(SpecialBetsTypes.special9);
                }
            }else{
                // Signed-out users get a warning dialog and no bet is placed.
                ViewController.getViewController().showWarningDialog(getResources().getString(R.string.dialog_please_sign_in_to_play));
            }
            // Runs after both branches, so the highlights and amounts are refreshed even when the
            // warning was shown.
            updateSpecialBets();
        }
    }

    /**
     * Public redraw of the outlines and both amount labels; onClick calls it after every handled
     * click.
     */
    public void updateSpecialBets(){
        showHideSelected();
        updateLastCurrentBets();
    }

    /**
     * Each label is formatted as value, space, currency name, so a last win of 15 with currency
     * name EUR reads "15 EUR". It needs a non-null fragment with a table and a loaded user
     * profile.
     */
    private void updateLastCurrentBets(){
        lastWin.setText(String.format("%s %s",rouletteFragment.getTable().getPlayerLastWin(),DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName()));
        currentBets.setText(String.format("%s %s",rouletteFragment.getTable().getCurrentBets(),DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName()));
    }
}
