/*
 * Shows earlier results newest first, while the list itself is kept oldest first. Rows are counted
 * back from the end of the list, skipping the newest offset entries. Each row is a
 * RouletteNumberView filled from RouletteNumbersCache.
 */
package com.renbevia.livecasino.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renbevia.livecasino.entities.roulette.RouletteNumbersCache;
import com.renbevia.livecasino.views.roulette.RouletteNumberView;

import java.util.List;

/**
 * The last results, newest first. The list is kept oldest first; the newest {@code offset}
 * results are skipped because the number views above the list already show them.
 */
public class RouletteNumbersAdapter extends BaseAdapter {

    private final Context context;
    private final List<Integer> lastRoundsResults;
    /**
     * Stays 0 until setOffset is called.
     */
    private int offset;

    public RouletteNumbersAdapter(Context context, List<Integer> lastRoundsResults) {
        this.context = context;
        // The list is held by reference, so results the owner adds show up after
        // notifyDataSetChanged.
        this.lastRoundsResults = lastRoundsResults;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public int getCount() {
        // With 10 results and offset 3 there are 7 rows. An offset larger than the list gives 0
        // rows, never a negative count.
        return Math.max(0, lastRoundsResults.size() - offset);
    }

    @Override
    public Integer getItem(int position) {
        // Counts back from the end of the list. With size 10 and offset 3, row 0 reads index 6 and
        // row 6 reads index 0.
        return lastRoundsResults.get(lastRoundsResults.size() - 1 - offset - position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RouletteNumberView view = convertView == null ? new RouletteNumberView(context) : (RouletteNumberView) convertView;
        view.updateFromRouletteNumber(RouletteNumbersCache.getNumber(getItem(position)), false);
        return view;
    }
}
