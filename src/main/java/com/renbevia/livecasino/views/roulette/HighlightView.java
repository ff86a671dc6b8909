/*
 * Draws an optional green-tinted highlight rectangle as its background and reports screen-space
 * rectangles around its own position. Every rect getter reads the view's global visible rectangle
 * when it is called, so the caller gets a snapshot that does not follow later layout or scroll
 * changes. Apart from getFullRect, each getter returns a box centred on one of nine anchor points
 * (a corner, an edge midpoint or the centre), with half-width and half-height equal to a third of
 * the visible width and height.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.renbevia.livecasino.R;

public class HighlightView extends ImageView {

    public HighlightView(Context context) {
        super(context);
    }

    public HighlightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HighlightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Loads the highlight rectangle drawable, multiplies its colours by the green colour resource
     * and sets it as the background; with isShow false nothing is changed, so any earlier
     * background stays.
     */
    public void showHideBorderView(boolean isShow) {
        Drawable mDrawable = ResourcesCompat.getDrawable(getResources(), R.drawable.table_classic_flat_v2_highlights_rect, null);
        if (isShow) {
            mDrawable.setColorFilter(new PorterDuffColorFilter(ContextCompat.getColor(getContext(), R.color.myGreenColor), PorterDuff.Mode.MULTIPLY));
            this.setBackgroundDrawable(mDrawable);
        }
    }

    /**
     * Example: a visible rect of left 100, top 200, right 160, bottom 230 gives hw 20 and hh 10,
     * so the result is (80, 190, 120, 210); integer division drops remainders, so a width of 50
     * gives hw 16.
     */
    public Rect getTopLeftRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.left;
        y = rect.top;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getTopMiddleRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = (rect.left + rect.right) / 2;
        y = rect.top;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getTopRightRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.right;
        y = rect.top;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getMiddleLeftRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.left;
        y = (rect.top + rect.bottom) / 2;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    /**
     * The centre uses integer midpoints; for the example rect (100, 200, 160, 230) it is (130,
     * 215), giving (110, 205, 150, 225), a box two thirds the size of the view.
     */
    public Rect getMiddleRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = (rect.left + rect.right) / 2;
        y = (rect.top + rect.bottom) / 2;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    /**
     * Returns the visible rectangle unchanged; the racetrack view passes this to every Trigger it
     * builds.
     */
    public Rect getFullRect(){
        Rect rect = new Rect();
        getGlobalVisibleRect(rect);
        return rect;
    }

    public Rect getMiddleRightRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.right;
        y = (rect.top + rect.bottom) / 2;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getBottomLeftRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.left;
        y = rect.bottom;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getBottomMiddleRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = (rect.left + rect.right) / 2;
        y = rect.bottom;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

    public Rect getBottomRightRect() {
        Rect rect = new Rect(), mainRect;
        getGlobalVisibleRect(rect);
        int x, y, hw, hh;
        x = rect.right;
        y = rect.bottom;
        hw = rect.width() / 3;
        hh = rect.height() / 3;
        mainRect = new Rect(x - hw, y - hh, x + hw, y + hh);
        return mainRect;
    }

}
