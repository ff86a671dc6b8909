package com.renbevia.livecasino.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;

/**
 * A floating button (child fabtoolbar_fab) that opens into a toolbar: show() hides the button and
 * shows the other children, hide() turns them back.
 */
public class FABToolbarLayout extends RelativeLayout {

    public FABToolbarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        setOpen(true);
    }

    public void hide() {
        setOpen(false);
    }

    private void setOpen(boolean open) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setVisibility((child.getId() == R.id.fabtoolbar_fab) != open ? VISIBLE : GONE);
        }
    }
}
