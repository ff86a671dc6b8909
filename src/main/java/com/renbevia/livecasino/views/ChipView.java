/*
 * Shows the chip placed on one betting box: a resting table chip, a movable chip that slides
 * between the box and a point near the parent's bottom centre, and a pulsing highlight layer.
 * set() records the table and movable chip values and either shows the table chip directly or runs
 * chipSetAnimation, whose end listener swaps the movable chip for the table chip;
 * chipFinishAnimation later slides the chip away. startAnimation, endAnimation, hideAnimation and
 * showAnimation drive the highlight and keep the isEndedAnimation and isHideAnimation flags that
 * set() and chipFinishAnimation read. Both slide methods need the view's tag to be a BoxCoordinate
 * and use the parent size captured after the first layout.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.BoxCoordinate;
import com.renbevia.livecasino.entities.StartUpInfo.CoinList;
import com.renbevia.livecasino.utils.StringUtils;

public class ChipView extends RelativeLayout {
    private ImageView animChipView;
    private View animCircleView;
    /**
     * Duration in milliseconds of the slide started by chipSetAnimation; chipFinishAnimation uses
     * a fixed 1000 instead.
     */
    private long CHIP_ANIM_TIME = 250;
    /**
     * Highlight state: isEndedAnimation is false between startAnimation and endAnimation, and
     * isHideAnimation is true while that running highlight is faded out by hideAnimation rather
     * than stopped.
     */
    private boolean isEndedAnimation = true;
    private boolean isHideAnimation;
    private double lastBetAmount = 0;
    /**
     * Parent size captured once after the first layout; both stay 0 until then, which changes the
     * slide offsets computed from them.
     */
    private int chipParentWidth;
    private int chipParentHeight;
    private RelativeLayout tableChipContent;
    private ImageView tableChipImage;
    private TextView tableChipText;
    private boolean tableChipInvalid;
    private RelativeLayout movableChip;
    private TextView movableChipTexView;
    private ImageView movableChipImageView;

    /**
     * tableChipNumber is the chip shown at rest on the box; movableChipNumber, when non-null, is
     * the chip that slides in.
     */
    private CoinList tableChipNumber;
    private CoinList movableChipNumber;

    private ViewGroup view;
    private RelativeLayout animationView;

    public ChipView(Context context) {
        super(context);
        init();
    }

    public ChipView(Context context, AttributeSet attr) {
        super(context, attr);
        init();
    }

    public ChipView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public CoinList getChipTableNumber() {
        return tableChipNumber;
    }

    private void init() {
        // Inflating with this as root returns the ChipView itself; turning off child clipping lets
        // the movable chip be drawn outside this view's bounds while it slides.
        view = (ViewGroup) inflate(getContext(), R.layout.chip_view, this);
        view.setClipChildren(false);
        animationView = (RelativeLayout) findViewById(R.id.animation_view);
        movableChip = (RelativeLayout) findViewById(R.id.movable_chip);
        movableChipTexView = (TextView) findViewById(R.id.chip_anim_value);
        movableChipImageView = (ImageView) findViewById(R.id.chip_anim_image_view);
        tableChipContent = (RelativeLayout) findViewById(R.id.chip_table);
        tableChipImage = (ImageView) findViewById(R.id.chip_image_table);
        tableChipText = (TextView) findViewById(R.id.chip_text_table);
        animCircleView = findViewById(R.id.chip_animation_view);
        animChipView = (ImageView) findViewById(R.id.circle_animation_view);

        final ViewTreeObserver vto = getViewTreeObserver();
        vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first call so the parent size is read only once; the parent must
                // be a RelativeLayout or the cast fails.
                getViewTreeObserver().removeGlobalOnLayoutListener(this);
                RelativeLayout view = (RelativeLayout) ChipView.this.getParent();
                chipParentWidth = view.getWidth();
                chipParentHeight = view.getHeight();
            }
        });
    }

    /**
     * chipNumber must be non-null. With a positive value and a movable chip, the movable chip
     * takes that chip's colour and label, a visible running highlight is faded, and the slide-in
     * starts; with no movable chip the table chip is shown at once. A zero or negative value
     * restores a faded running highlight and hides the table chip. Color.parseColor throws
     * IllegalArgumentException on an unknown colour string.
     */
    public void set(CoinList chipNumber, CoinList movableChipNumber, boolean tableChipInvalid, boolean betIsDecline) {
        tableChipNumber = chipNumber;
        this.movableChipNumber = movableChipNumber;
        this.tableChipInvalid = tableChipInvalid;

        if (chipNumber.getValue() > 0) {
            // The background is cast to GradientDrawable, so the layout must give the chip image a
            // shape drawable.
            GradientDrawable backgroundMoveChip = (GradientDrawable) movableChipImageView.getBackground();
            if (movableChipNumber != null) {
                backgroundMoveChip.setColor(Color.parseColor(movableChipNumber.getColor()));
                movableChipTexView.setText(StringUtils.getChipString(this.movableChipNumber.getValue()));
                if (!isEndedAnimation && !isHideAnimation) {
                    hideAnimation();
                }
                chipSetAnimation(betIsDecline);
            } else {
                backgroundMoveChip.setColor(Color.parseColor(chipNumber.getColor()));
                movableChipTexView.setText(StringUtils.getChipString(chipNumber.getValue()));
                tableChipText.setText(StringUtils.getChipString(tableChipNumber.getValue()));
                GradientDrawable background = (GradientDrawable) tableChipImage.getBackground();
                background.setColor(Color.parseColor(tableChipNumber.getColor()));
                tableChipContent.setVisibility(View.VISIBLE);
                tableChipImage.setVisibility(View.VISIBLE);
                tableChipText.setVisibility(View.VISIBLE);
            }
        } else {
            if (!isEndedAnimation && isHideAnimation) {
                showAnimation();
            }
            tableChipContent.setVisibility(View.INVISIBLE);
            tableChipImage.setVisibility(View.INVISIBLE);
            tableChipText.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * For a positive value the movable chip first shows the table chip's label, with the
     * invalid-bet image and black text when tableChipInvalid is set, and a visible running
     * highlight is faded.
     */
    public void chipFinishAnimation(boolean isWin) {
        if (tableChipNumber.getValue() > 0) {
            if (tableChipInvalid) {
                movableChipImageView.setImageResource(R.drawable.small_chips_invalid_bet);
                movableChipTexView.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            } else {
                GradientDrawable background = (GradientDrawable) movableChipImageView.getBackground();
                movableChipImageView.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.small_chips));
                background.setColor(Color.parseColor(tableChipNumber.getColor()));
                movableChipTexView.setTextColor(ContextCompat.getColor(getContext(), R.color.chip_text_color));
            }
            movableChipTexView.setText(StringUtils.getChipString(tableChipNumber.getValue()));
            if (!isEndedAnimation && !isHideAnimation) {
                hideAnimation();
            }
        }
        BoxCoordinate boxCoord = (BoxCoordinate) getTag();

        // Offsets from the box to the parent's bottom centre; chipParentWidth / 2 is integer
        // division. Example: parent 800 by 600, box at (100, 200): deltaX 300 and deltaY 400 for a
        // win; otherwise deltaY is -200, so the chip rises by the box's y position.
        float deltaX = chipParentWidth / 2 - boxCoord.getPosX();
        float deltaY = chipParentHeight - boxCoord.getPosY();

        TranslateAnimation chipTranslateAnimation;
        if (isWin) {
            chipTranslateAnimation = new TranslateAnimation(0, deltaX, 0, deltaY);
        } else {
            chipTranslateAnimation = new TranslateAnimation(0, deltaX, 0, -boxCoord.getPosY());
        }

        // Without fill-after the chip would snap back at the end, but onAnimationEnd sets it GONE
        // and leaves the table chip container visible with its image and text hidden.
        chipTranslateAnimation.setFillAfter(false);
        chipTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                movableChip.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                if (tableChipContent.getVisibility() != View.VISIBLE) {
                    tableChipContent.setVisibility(View.VISIBLE);
                }

                int textColor = ContextCompat.getColor(getContext(), R.color.chip_text_color);
                GradientDrawable background = (GradientDrawable) tableChipImage.getBackground();
                background.setColor(Color.parseColor(tableChipNumber.getColor()));
                tableChipImage.setVisibility(View.INVISIBLE);
                tableChipText.setVisibility(View.INVISIBLE);
                tableChipText.setText(StringUtils.getChipString(tableChipNumber.getValue()));
                tableChipText.setTextColor(textColor);
                movableChip.setVisibility(View.GONE);
                ChipView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        // Unlike chipSetAnimation, this starts even while another animation runs on the movable
        // chip, replacing it.
        chipTranslateAnimation.setDuration(1000);

        movableChip.startAnimation(chipTranslateAnimation);

    }

    /**
     * A declined bet slides the chip from the box toward the parent's bottom centre; otherwise the
     * chip starts offset by its own position plus that same box-to-bottom-centre offset and
     * travels back to rest.
     */
    public void chipSetAnimation(boolean betIsDecline) {
        BoxCoordinate boxCoord = (BoxCoordinate) getTag();
        float startX = movableChip.getX();
        float startY = movableChip.getY();

        TranslateAnimation chipTranslateAnimation;
        if (betIsDecline) {
            float deltaX = chipParentWidth / 2 - boxCoord.getPosX();
            float deltaY = chipParentHeight - boxCoord.getPosY();

            chipTranslateAnimation = new TranslateAnimation(0, deltaX, 0, deltaY);
        } else {
            float deltaX = chipParentWidth / 2 - boxCoord.getPosX();
            float deltaY = chipParentHeight - boxCoord.getPosY();

            chipTranslateAnimation = new TranslateAnimation(startX + deltaX, 0, startY + deltaY, 0);
        }


        chipTranslateAnimation.setFillAfter(false);
        chipTranslateAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                movableChip.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // At the end the table chip takes the invalid-bet image and black text, or the
                // normal image tinted with the chip colour; it is shown only for a positive value,
                // and only then is the movable chip hidden.
                if (tableChipContent.getVisibility() != View.VISIBLE) {
                    tableChipContent.setVisibility(View.VISIBLE);
                }

                int textColor;
                if (tableChipInvalid) {
                    tableChipImage.setImageResource(R.drawable.small_chips_invalid_bet);
                    tableChipText.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
                    textColor = ContextCompat.getColor(getContext(), R.color.black);
                } else {
                    textColor = ContextCompat.getColor(getContext(), R.color.chip_text_color);
                    GradientDrawable background = (GradientDrawable) tableChipImage.getBackground();
                    tableChipImage.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.small_chips));
                    background.setColor(Color.parseColor(tableChipNumber.getColor()));
                }


                if (tableChipNumber.getValue() > 0) {
                    tableChipImage.setVisibility(View.VISIBLE);
                    tableChipText.setVisibility(View.VISIBLE);
                    tableChipText.setText(StringUtils.getChipString(tableChipNumber.getValue()));
                    tableChipText.setTextColor(textColor);
                    movableChip.setVisibility(View.GONE);
                } else {
                    tableChipContent.setVisibility(View.INVISIBLE);
                    tableChipImage.setVisibility(View.INVISIBLE);
                    tableChipText.setVisibility(View.INVISIBLE);
                }
                ChipView.this.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        chipTranslateAnimation.setDuration(CHIP_ANIM_TIME);

        // A new slide starts only if none is running, so a call during a slide still updates the
        // labels set by set() but drops this animation.
        if (movableChip.getAnimation() == null || movableChip.getAnimation().hasEnded()) {
            movableChip.startAnimation(chipTranslateAnimation);
        }
    }

    /**
     * The visibility argument is not passed to the superclass; every call instead stops this
     * view's animation and applies a zero-value white chip through set(), which hides the table
     * chip.
     */
    @Override
    public void setVisibility(int visibility) {
        clearAnimation();
        set(new CoinList(0.0, "#FFFFFFFF"), null, false, false);
    }

    /**
     * Starts the highlight: the table chip is hidden, the highlight layer is made fully opaque and
     * visible, and scale and alpha animations from resources run on its two images.
     */
    public void startAnimation() {
        this.isEndedAnimation = false;
        this.isHideAnimation = false;
        tableChipContent.setVisibility(View.INVISIBLE);
        tableChipImage.setVisibility(View.INVISIBLE);
        tableChipText.setVisibility(View.INVISIBLE);
        animationView.setAlpha(1f);
        animationView.setVisibility(View.VISIBLE);
        Animation chipMoveAnimation = AnimationUtils.loadAnimation(tableChipContent.getContext(), R.anim.scale_anim);
        animChipView.startAnimation(chipMoveAnimation);
        Animation chipCircleAnimation = AnimationUtils.loadAnimation(tableChipContent.getContext(), R.anim.alpha_anim);
        animCircleView.startAnimation(chipCircleAnimation);
    }

    /**
     * Stops the highlight; afterwards set() and chipFinishAnimation no longer fade or restore it,
     * since both check isEndedAnimation.
     */
    public void endAnimation() {
        this.isEndedAnimation = true;
        animationView.setVisibility(View.INVISIBLE);
        animChipView.clearAnimation();
        animCircleView.clearAnimation();
        movableChip.setVisibility(INVISIBLE);
    }

    /**
     * Fades the highlight to zero alpha without stopping its animations, so showAnimation can
     * bring it back in step; the table chip container shows meanwhile.
     */
    public void hideAnimation() {
        isHideAnimation = true;
        animationView.setAlpha(0f);
        tableChipContent.setVisibility(View.VISIBLE);
    }

    public void showAnimation() {
        this.isHideAnimation = false;
        animationView.setAlpha(1f);
        tableChipContent.setVisibility(View.INVISIBLE);
        movableChip.setVisibility(INVISIBLE);
    }
}
