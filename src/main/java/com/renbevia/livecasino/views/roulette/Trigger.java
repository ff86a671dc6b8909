/*
 * Holds one bet spot: an int value, its screen rect and a BetTemplate that stores the amount and
 * step id set through it. The highlight views in relatedViews are shown or hidden together by
 * setVisibility. relatedValues starts with the trigger's own value, and addRelatedValue extends
 * it.
 */
package com.renbevia.livecasino.views.roulette;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;

import java.util.ArrayList;
import java.util.List;

public class Trigger {
    private final int value;
    private final Rect rect;
    private final BetTemplate betTemplate;
    /**
     * No adder exists, so this list and relatedTriggerValues are filled only through the lists
     * their getters return.
     */
    private final List<HighlightView> relatedViews = new ArrayList<HighlightView>();
    private final List<Integer> relatedTriggerValues = new ArrayList<Integer>();
    private List<Integer> relatedValues = new ArrayList<Integer>();

    public Trigger(int value, Rect rect) {
        this.value = value;
        this.relatedValues.add(value);
        this.rect = rect;
        this.betTemplate = new BetTemplate();
    }

    public Trigger(int value, Rect rect, BetTemplate betTemplate) {
        this.value = value;
        this.relatedValues.add(value);
        this.rect = rect;
        this.betTemplate = betTemplate;
    }

    public void setVisibility(int visibility) {
        for (View view : relatedViews) {
            view.setVisibility(visibility);
        }
    }

    public int getValue() {
        return value;
    }

    public Rect getRect() {
        return rect;
    }

    public BetTemplate getBetTemplate() {
        return betTemplate;
    }

    public void setBetAmount(Double amount) {
        betTemplate.setBetAmount(amount);
    }

    public void setStepId(Integer stepId) {
        betTemplate.setStepId(stepId);
    }

    public PointF getCenter() {
        // The sums are halved in integer arithmetic before becoming floats. Left 10 and right 31
        // give 20, not 20.5.
        return new PointF((rect.left + rect.right) / 2, (rect.top + rect.bottom) / 2);
    }

    public void addRelatedValue(int relatedValue) {
        this.relatedValues.add(relatedValue);
    }

    public List<HighlightView> getRelatedViews() {
        return relatedViews;
    }

    public List<Integer> getRelatedTriggerValues() {
        return relatedTriggerValues;
    }

    public boolean isMap() {
        // True for any value of 200 or more.
        return value >= 200;
    }

    public List<Integer> getRelatedValues() {
        return relatedValues;
    }
}
