/*
 * Provides a base for a floating popup that can be closed with a close icon and dragged around the
 * screen by a handle view. A subclass calls init once its child views exist. init looks up the
 * close icon and the drag handle, reads the display size and installs the listeners. The drag
 * listener turns finger movement into a running offset from the display's top-left corner, kept
 * within the display. On the first layout pass, onLayout seeds that offset so the popup sits near
 * the top-right corner.
 */
package com.renbevia.livecasino.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;

public abstract class PopupBase extends RelativeLayout {
    /**
     * Raw screen coordinates of the previous touch event on the drag handle. They are stored on
     * every event, including ACTION_DOWN, so the first move's delta is measured from where the
     * finger went down.
     */
    private float lastX;
    private float lastY;
    /**
     * Offset of the popup from the display's left and top edges, in pixels. It is built up from
     * drag deltas and clamped to 0..displaySize minus the view's size.
     */
    private float marginX;
    private float marginY;
    /**
     * Makes the default top-right placement happen only once, on the first layout that reports a
     * change.
     */
    private boolean firstMargin = true;
    private ImageView closeImageView;
    private View dragLayout;
    private Point displaySize;
    /**
     * Read when init runs and on layout, so changing it after init neither installs nor removes
     * the listeners.
     */
    private boolean isMoveAble = true;

    public PopupBase(Context context) {
        super(context);
    }

    public PopupBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopupBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The constructors here do not call init. It must run after the views with ids closeImageView
     * and dragLayout exist, and before the first layout, which reads displaySize.
     */
    protected void init() {
        closeImageView = (ImageView) findViewById(R.id.closeImageView);
        dragLayout = findViewById(R.id.dragLayout);
        // Skipped in edit mode, where the context cannot be cast to Activity to reach the window
        // manager.
        if (!isInEditMode()) {
            displaySize = new Point();
            Display display = ((Activity) getContext()).getWindowManager().getDefaultDisplay();
            display.getSize(displaySize);
            if (isMoveAble) {
                // The close listener is installed only for movable popups, and it uses GONE so the
                // popup takes no layout space.
                closeImageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setVisibility(GONE);
                    }
                });
                dragLayout.setOnTouchListener(new View.OnTouchListener() {

                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float rawX = event.getRawX();
                        float rawY = event.getRawY();
                        // Only ACTION_MOVE changes the offset; every other action only records the
                        // position.
                        switch (event.getAction()) {
                            case MotionEvent.ACTION_MOVE:
                                float dx = rawX - lastX;
                                float dy = rawY - lastY;
                                marginX += dx;
                                marginY += dy;
                                if (marginX < 0) {
                                    marginX = 0;
                                }
                                if (marginY < 0) {
                                    marginY = 0;
                                }
                                // With a display 1080 px wide and a view 400 px wide, an offset of
                                // 700 gives 1100 > 1080, so it is clamped to 680.
                                if (marginX + getWidth() > displaySize.x) {
                                    marginX = displaySize.x - getWidth();
                                }
                                if (marginY + getHeight() > displaySize.y) {
                                    marginY = displaySize.y - getHeight();
                                }

                                updateMargins();
                                break;
                        }
                        lastX = rawX;
                        lastY = rawY;
                        // Returning true consumes the event, so the handle keeps receiving the
                        // rest of the gesture.
                        return true;
                    }
                });
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!isInEditMode()) {
            if (changed && firstMargin && isMoveAble) {
                firstMargin = false;
                marginY = 10;
                // With a display 1080 px wide and a view 400 px wide, this gives 670, leaving a 10
                // px gap on the right.
                marginX = displaySize.x - getWidth() - 10;
                updateMargins();
            }
        }
    }

    // The computed margins are currently not applied to the layout.
    private void updateMargins() {
        if (isMoveAble) {
        }
    }

    /**
     * Uses INVISIBLE, so a hidden popup keeps its layout space; a popup closed with GONE becomes
     * VISIBLE again.
     */
    public void toggleVisibility() {
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public float getMarginX() {
        return marginX;
    }

    public void setMarginX(float marginX) {
        this.marginX = marginX;
    }

    public float getMarginY() {
        return marginY;
    }

    public void setMarginY(float marginY) {
        this.marginY = marginY;
    }

    public boolean isMoveAble() {
        return isMoveAble;
    }

    public void setMoveAble(boolean moveAble) {
        isMoveAble = moveAble;
    }
}
