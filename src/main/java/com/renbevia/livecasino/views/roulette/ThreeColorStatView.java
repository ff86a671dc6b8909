/*
 * Shows a bar split into three segments whose widths follow layout weights, with name and percent
 * text on the first and third segments. init() looks up the child views by id, so a subclass must
 * inflate its layout before super.init() runs. The two updatePercent overloads set the weights and
 * percent labels and then request a new layout.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;

import java.util.List;

public abstract class ThreeColorStatView extends LinearLayout {
    private RelativeLayout firstLayout, secondLayout, thirdLayout;
    private TextView firstName, firstPercent;
    private TextView thirdName, thirdPercent;

    public ThreeColorStatView(Context context) {
        super(context);
        init();
    }

    public ThreeColorStatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ThreeColorStatView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * Each id must exist in the inflated layout, or the fields stay null and the setters below
     * fail.
     */
    protected void init() {
        firstLayout = (RelativeLayout) findViewById(R.id.firstLayout);
        secondLayout = (RelativeLayout) findViewById(R.id.secondLayout);
        thirdLayout = (RelativeLayout) findViewById(R.id.thirdLayout);

        firstName = (TextView) findViewById(R.id.firstName);
        firstPercent = (TextView) findViewById(R.id.firstPercent);

        thirdName = (TextView) findViewById(R.id.thirdName);
        thirdPercent = (TextView) findViewById(R.id.thirdPercent);

    }

    public void setFirstName(String name) {
        firstName.setText(name);
    }

    public void setThirdName(String name) {
        thirdName.setText(name);
    }

    /**
     * values must hold at least three entries: 0 and 2 become labels and weights, and 1 sets only
     * the middle weight. With 30, 50 and 20, spare space is shared 3:5:2.
     */
    public void updatePercent(List<Integer> values) {
        firstPercent.setText(Integer.toString(values.get(0)) + "%");
        thirdPercent.setText(Integer.toString(values.get(2)) + "%");

        // The cast to LinearLayout.LayoutParams holds only while each segment's parent is a
        // LinearLayout.
        LayoutParams params1 = (LayoutParams) firstLayout.getLayoutParams();
        LayoutParams params2 = (LayoutParams) secondLayout.getLayoutParams();
        LayoutParams params3 = (LayoutParams) thirdLayout.getLayoutParams();

        params1.weight = values.get(0);
        params2.weight = values.get(1);
        params3.weight = values.get(2);

        firstLayout.setLayoutParams(params1);
        secondLayout.setLayoutParams(params2);
        thirdLayout.setLayoutParams(params3);

        requestLayout();
    }

    /**
     * The weights and the shown percents come in separately, so the labels can differ from the
     * proportions, for example rounded values over raw counts.
     */
    public void updatePercent(int[] values, int first, int third) {
        firstPercent.setText(Integer.toString(first) + "%");
        thirdPercent.setText(Integer.toString(third) + "%");

        LayoutParams params1 = (LayoutParams) firstLayout.getLayoutParams();
        LayoutParams params2 = (LayoutParams) secondLayout.getLayoutParams();
        LayoutParams params3 = (LayoutParams) thirdLayout.getLayoutParams();

        params1.weight = values[0];
        params2.weight = values[1];
        params3.weight = values[2];

        firstLayout.setLayoutParams(params1);
        secondLayout.setLayoutParams(params2);
        thirdLayout.setLayoutParams(params3);

        requestLayout();
    }
}
