/*
 * Draws one seat (box) at the blackjack table, using the layout chosen by the boxId XML attribute.
 * updateWithPlayerData is the main entry point. When the player id is 0 it resets the seat to its
 * empty sit-here state. Otherwise it fills in the nickname, up to two point totals, up to two win
 * labels, the action icon and an own-or-other info badge. The close button and bet marker appear
 * only on the seat held by the current player. The holder toggles the chip, insurance,
 * special-bets and progress-bar parts through separate show, hide and listener methods.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.blackjack.BlackjackPlayer;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.entities.blackjack.WinStatus;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.views.ChipView;
import com.renbevia.livecasino.views.MatrixAnimation;

public class BlackjackPlayerView extends RelativeLayout {

    /**
     * Indexed by the table's current player status minus one: status 1 gives bj_hit and status 5
     * gives bj_surrender.
     */
    private static final int[] statusImages = new int[5];
    static {
        statusImages[0] = R.drawable.bj_hit;
        statusImages[1] = R.drawable.bj_stand;
        statusImages[2] = R.drawable.double_icon;
        statusImages[3] = R.drawable.bj_split;
        statusImages[4] = R.drawable.bj_surrender;
    }

    /**
     * Index 0 holds the box7 drawable and index 6 the box1 drawable. The three arrays below use
     * the same reversed order.
     */
    private static final int[] l7LeftImages = new int[7];
    static {
        l7LeftImages[0] = R.drawable.bj_l7_box7;
        l7LeftImages[1] = R.drawable.bj_l7_box6;
        l7LeftImages[2] = R.drawable.bj_l7_box5;
        l7LeftImages[3] = R.drawable.bj_l7_box4;
        l7LeftImages[4] = R.drawable.bj_l7_box3;
        l7LeftImages[5] = R.drawable.bj_l7_box2;
        l7LeftImages[6] = R.drawable.bj_l7_box1;
    }

    private static final int[] l7RightImages = new int[7];
    static {
        l7RightImages[0] = R.drawable.bj_l7_right_box7;
        l7RightImages[1] = R.drawable.bj_l7_right_box6;
        l7RightImages[2] = R.drawable.bj_l7_right_box5;
        l7RightImages[3] = R.drawable.bj_l7_right_box4;
        l7RightImages[4] = R.drawable.bj_l7_right_box3;
        l7RightImages[5] = R.drawable.bj_l7_right_box2;
        l7RightImages[6] = R.drawable.bj_l7_right_box1;
    }

    private static final int[] hbImages = new int[7];
    static {
        hbImages[0] = R.drawable.bj_hb_box7;
        hbImages[1] = R.drawable.bj_hb_box6;
        hbImages[2] = R.drawable.bj_hb_box5;
        hbImages[3] = R.drawable.bj_hb_box4;
        hbImages[4] = R.drawable.bj_hb_box3;
        hbImages[5] = R.drawable.bj_hb_box2;
        hbImages[6] = R.drawable.bj_hb_box1;
    }

    private static final int[] ppImages = new int[7];
    static {
        ppImages[0] = R.drawable.bj_pp_box7;
        ppImages[1] = R.drawable.bj_pp_box6;
        ppImages[2] = R.drawable.bj_pp_box5;
        ppImages[3] = R.drawable.bj_pp_box4;
        ppImages[4] = R.drawable.bj_pp_box3;
        ppImages[5] = R.drawable.bj_pp_box2;
        ppImages[6] = R.drawable.bj_pp_box1;
    }

    /**
     * Set only through setBoxId. init reads the boxId attribute into a local to choose the layout
     * and does not store it here.
     */
    private int boxId;
    private ImageView statusImageView;
    private ImageView playerInfoImageView;
    private View allowBetView;
    private View winSpringView;
    /**
     * One label per displayed win status. Statuses after the second are not shown.
     */
    private final TextView[] winTextViews = new TextView[2];
    private ChipView chipView;
    private ChipView leftChipView;
    private ChipView rightChipView;
    private ImageView leftTextImageView;
    private ImageView rightTextImageView;
    private TextView siteHereIcon;

    /**
     * Only the first two totals in the player's list are shown, and a total of 0 hides its label.
     */
    private final TextView[] pointsTextViews = new TextView[2];
    private TextView nicknameTextView;
    private View sitHereLayout;
    private ImageButton closeButton;
    private View specialBetsLayout;
    private View insuranceLayout;
    private ProgressBar progressBar;

    public BlackjackPlayerView(Context context) {
        super(context);
        init(null);
    }

    public BlackjackPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public BlackjackPlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.BlackjackPlayerView);
            // The value is -1 when the attribute is absent. Like any value outside 0 to 6, it
            // falls to the default layout.
            int boxId = typedArray.getInt(R.styleable.BlackjackPlayerView_boxId, -1);

            switch (boxId) {
                case 0:
                    inflate(getContext(), R.layout.blackjack_player_view0, this);
                    break;
                case 1:
                    inflate(getContext(), R.layout.blackjack_player_view1, this);
                    break;
                case 2:
                    inflate(getContext(), R.layout.blackjack_player_view2, this);
                    break;
                case 3:
                    inflate(getContext(), R.layout.blackjack_player_view3, this);
                    break;
                case 4:
                    inflate(getContext(), R.layout.blackjack_player_view4, this);
                    break;
                case 5:
                    inflate(getContext(), R.layout.blackjack_player_view5, this);
                    break;
                case 6:
                    inflate(getContext(), R.layout.blackjack_player_view6, this);
                    break;
                default:
                    inflate(getContext(), R.layout.blackjack_player_view, this);
                    break;
            }

            // Recycled once the attribute has been read, as TypedArray requires.
            typedArray.recycle();
        } else {
            inflate(getContext(), R.layout.blackjack_player_view, this);
        }

        // Every lookup below assumes the inflated layout defines these ids. resetViews and the
        // insurance listeners dereference them without null checks.
        pointsTextViews[0] = (TextView) findViewById(R.id.point0TextView);
        pointsTextViews[1] = (TextView) findViewById(R.id.point1TextView);
        chipView = (ChipView) findViewById(R.id.chipView);
        leftChipView = (ChipView) findViewById(R.id.leftChipView);
        rightChipView = (ChipView) findViewById(R.id.rightChipView);
        leftTextImageView = (ImageView) findViewById(R.id.leftTextImageView);
        rightTextImageView = (ImageView) findViewById(R.id.rightTextImageView);

        nicknameTextView = (TextView) findViewById(R.id.nicknameTextView);
        sitHereLayout = findViewById(R.id.sitHereLayout);
        siteHereIcon = (TextView) findViewById(R.id.sit_here_icon);
        // This is the only child that is null-checked, so a layout without it simply gets no icon.
        if (siteHereIcon != null) {
            IconsUtils.setIcon(siteHereIcon, DataController.iconsConteyner.icon_seatopen, IconsTypeEnum.icon_seatopen);
        }

        closeButton = (ImageButton) findViewById(R.id.closeButton);
        winTextViews[0] = (TextView) findViewById(R.id.win0TextView);
        winTextViews[1] = (TextView) findViewById(R.id.win1TextView);
        winSpringView = findViewById(R.id.winSpringView);
        statusImageView = (ImageView) findViewById(R.id.statusImageView);
        playerInfoImageView = (ImageView) findViewById(R.id.playerInfoImageView);
        allowBetView = findViewById(R.id.allowBetView);
        insuranceLayout = findViewById(R.id.insuranceLayout);
        specialBetsLayout = findViewById(R.id.specialBetsLayout);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        // Puts the seat into its empty state before any player data arrives.
        resetViews();

        findViewById(R.id.insuranceYesButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInsuranceRequest(true);
            }
        });
        findViewById(R.id.insuranceNoButton).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                sendInsuranceRequest(false);
            }
        });
    }

    /**
     * Animates only the middle chip; the left and right chips are animated by the next method.
     */
    public void startAnimationMiddleChipView() {
        chipView.startAnimation();
    }

    public void startAnimationLeftRightChipView() {
        leftChipView.startAnimation();
        rightChipView.startAnimation();
    }

    /**
     * Both insurance buttons end here and hide the insurance buttons.
     */
    private void sendInsuranceRequest(boolean isInsure) {
        hideInsuranceButtons();
    }


    public void setOnCloseListener(OnClickListener onCloseListener) {
        closeButton.setOnClickListener(onCloseListener);
    }

    /**
     * Uses the view's current width and height, which are 0 before layout, to build an isometric
     * matrix animation.
     */
    private void applyMatrix(View view) {
        Matrix matrix = MatrixAnimation.getIsometricMatrix(view.getWidth(), view.getHeight());
        MatrixAnimation matrixAnimation = new MatrixAnimation(matrix);
        matrixAnimation.startAnimation(view);
    }

    public void updateWithPlayerData(BlackjackTable table, BlackjackPlayer player) {
        // A player id of 0 marks an empty seat.
        if (player.getId() == 0) {
            resetViews();
        } else {
            Player user = DataController.getPlayer();
            sitHereLayout.setVisibility(INVISIBLE);
            nicknameTextView.setVisibility(VISIBLE);

            // For example, points [17, 7] show both labels. Points [21] set slot 0 and hide slot
            // 1, which keeps its old text while invisible.
            int point;
            for (int i = 0; i < 2; i++) {
                point = 0;
                if (i < player.getPoints().size()) {
                    point = player.getPoints().get(i);
                    pointsTextViews[i].setText(Integer.toString(point));
                }

                if (point == 0) {
                    pointsTextViews[i].setVisibility(INVISIBLE);
                } else {
                    pointsTextViews[i].setVisibility(VISIBLE);
                }
            }

            // Must run after the visibility loop, because it animates only the labels that loop
            // left visible.
            showPointsAnimation(table, player);

            // Restarts the isometric animation on all three chip views on every update.
            applyMatrix(chipView);
            applyMatrix(leftChipView);
            applyMatrix(rightChipView);

            nicknameTextView.setText(player.getDisplayName());

            // The current player's id is a string and must parse as an int, or
            // NumberFormatException is thrown here.
            if (player.getId() == Integer.parseInt(user.getId())) {
                // In table status 0 or 1 the close button and bet marker are shown. In any other
                // status the close button shows only with no current bet; for example, status 2
                // with a bet of 50 hides it.
                if (table.getStatus() == 0 || table.getStatus() == 1) {
                    closeButton.setVisibility(VISIBLE);
                    allowBetView.setVisibility(VISIBLE);
                } else {
                    allowBetView.setVisibility(INVISIBLE);
                    if (player.getCurrentBetAmount() > 0) {
                        closeButton.setVisibility(INVISIBLE);
                    } else {
                        closeButton.setVisibility(VISIBLE);
                    }
                }
            } else {
                closeButton.setVisibility(INVISIBLE);
                allowBetView.setVisibility(INVISIBLE);
            }

            // A single status hides the spring view between the labels, and two or more show it.
            // Three statuses still fill only the two labels.
            if (player.getWinStatuses().size() > 0) {
                if (player.getWinStatuses().size() == 1) {
                    winSpringView.setVisibility(GONE);
                } else {
                    winSpringView.setVisibility(VISIBLE);
                }

                for (int i = 0; i < winTextViews.length; i++) {
                    if (i < player.getWinStatuses().size() && i < 2) {
                        winTextViews[i].setVisibility(VISIBLE);
                        WinStatus winStatus = player.getWinStatuses().get(i);
                        winTextViews[i].setText(winStatus.getLocalizedString(getContext()));
                    } else {
                        winTextViews[i].setVisibility(GONE);
                    }
                }
            } else {
                winSpringView.setVisibility(GONE);
                winTextViews[0].setVisibility(GONE);
                winTextViews[1].setVisibility(GONE);
            }

            // Hidden first, then shown only when this seat is the table's current sit and the
            // status is from 1 to 5.
            statusImageView.setVisibility(INVISIBLE);
            // This check uses the current sit id, while showPointsAnimation uses the current box
            // id. Both are compared with the player's box id.
            if (table.getCurrentSitId() == player.getBoxId()) {
                final int status = table.getCurrentPlayerStatus();
                if (status >= 1 && status <= 5) {
                    statusImageView.setVisibility(VISIBLE);
                    statusImageView.setImageResource(statusImages[status - 1]);
                }
            }

            playerInfoImageView.setVisibility(VISIBLE);
            if (player.getId() ==  Integer.parseInt(user.getId())) {
                playerInfoImageView.setImageResource(R.drawable.bj_my_player_info);
            } else {
                playerInfoImageView.setImageResource(R.drawable.bj_other_player_info);
            }

        }
    }

    /**
     * On the table's current box, visible point labels blink: alpha fades from 1.0 to 0.5 and back
     * every 1000 ms without end. On other seats the blinking is cleared, and hidden labels keep
     * whatever animation they had.
     */
    private void showPointsAnimation(BlackjackTable table, BlackjackPlayer player) {
        TextView pointTextView;
        for (int i = 0; i < pointsTextViews.length; i++) {
            pointTextView = pointsTextViews[i];
            if (pointTextView.getVisibility() == View.VISIBLE) {
                if (table.getCurrentBoxId() == player.getBoxId()) {
                    // Skipped when an animation is already attached, so repeated updates do not
                    // restart the fade.
                    if (pointTextView.getAnimation() == null) {
                        AlphaAnimation animation = new AlphaAnimation(1.0f, 0.5f);
                        animation.setRepeatCount(AlphaAnimation.INFINITE);
                        animation.setRepeatMode(AlphaAnimation.REVERSE);
                        animation.setDuration(1000);
                        pointTextView.startAnimation(animation);
                    }
                } else {
                    pointTextView.clearAnimation();
                }
            }
        }
    }

    /**
     * Shows sit-here and hides the player details. The insurance, special bets, progress bar and
     * spring views are left unchanged.
     */
    private void resetViews() {
        sitHereLayout.setVisibility(VISIBLE);
        nicknameTextView.setVisibility(INVISIBLE);
        playerInfoImageView.setVisibility(INVISIBLE);
        chipView.setVisibility(INVISIBLE);
        leftChipView.setVisibility(INVISIBLE);
        rightChipView.setVisibility(INVISIBLE);

        pointsTextViews[0].setVisibility(INVISIBLE);
        pointsTextViews[1].setVisibility(INVISIBLE);

        closeButton.setVisibility(INVISIBLE);
        winTextViews[0].setVisibility(GONE);
        winTextViews[1].setVisibility(GONE);
        statusImageView.setVisibility(INVISIBLE);
        allowBetView.setVisibility(INVISIBLE);
    }

    /**
     * Flips between VISIBLE and INVISIBLE, and a GONE layout becomes VISIBLE.
     */
    public void toggleSpecialBetsLayout() {
        if (specialBetsLayout.getVisibility() == VISIBLE) {
            specialBetsLayout.setVisibility(INVISIBLE);
        } else {
            specialBetsLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * True only while the layout is VISIBLE, so INVISIBLE and GONE both count as disabled.
     */
    public boolean isSpecialBetsEnabled() {
        return specialBetsLayout.getVisibility() == VISIBLE;
    }

    public void showInsuranceButtons() {
        insuranceLayout.setVisibility(VISIBLE);
    }

    /**
     * GONE, unlike the INVISIBLE used elsewhere, lets the layout take no space.
     */
    public void hideInsuranceButtons() {
        insuranceLayout.setVisibility(GONE);
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    /**
     * These three setters replace any click listener previously set on the chip view.
     */
    public void setOnChipClickListener(OnClickListener listener) {
        chipView.setOnClickListener(listener);
    }

    public void setOnLeftChipClickListener(OnClickListener listener) {
        leftChipView.setOnClickListener(listener);
    }

    public void setOnRightChipClickListener(OnClickListener listener) {
        rightChipView.setOnClickListener(listener);
    }

    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

}
