/*
 * Builds the classic roulette betting table: init inflates the layout and gathers 49 highlight
 * views, and initializeTriggers then registers one Trigger per bettable area in the inherited
 * triggers map. Each Trigger gets a hit rectangle taken from a highlight view, a BetTemplate, and
 * the highlight views and numToPoint entries of the numbers it covers. initializeTriggers reads
 * highlightViews, so init must have run first. Views 0-36 are number cells: 0 is zero, 1-12 hold
 * 3,6,...,36, 13-24 hold 2,5,...,35 and 25-36 hold 1,4,...,34. Views 37-48 are outside-bet areas.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;

/**
 * Concrete RouletteViewBase for the Classic type; it supplies its own layout and builds the whole
 * trigger map by index arithmetic over the highlight views.
 */
public class RouletteClassicView extends RouletteViewBase {

    /**
     * Log tag built from the simple class name; initializeTriggers logs with it.
     */
    private static final String TAG = RouletteClassicView.class.getSimpleName();

    /**
     * Each constructor hands RouletteType.Classic to the matching base constructor and then runs
     * init, so every way of creating the view inflates the layout and fills highlightViews.
     */
    public RouletteClassicView(Context context) {
        super(context, RouletteType.Classic);
        init();
    }

    public RouletteClassicView(Context context, AttributeSet attrs) {
        super(context, attrs, RouletteType.Classic);
        init();
    }

    public RouletteClassicView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RouletteType.Classic);
        init();
    }

    /**
     * Inflates first, so that the findViewById lookups below can find chipsLayout and the
     * highlight children.
     */
    @Override
    protected void init() {
        inflate(getContext(), R.layout.roulette_classic_view, this);
        super.init();

        // Assigns the inherited chipsLayout field from the inflated layout.
        chipsLayout = (RelativeLayout) findViewById(R.id.chipsLayout);

        // 49 slots: index 0 is zero, 1-36 are the number cells in three rows of twelve, and 37-48
        // are the outside-bet areas used only as hit rectangles.
        highlightViews = new HighlightView[49];

        for (int i = 0; i < 49; i++) {
            // Children are looked up by name, imageView0 through imageView48, so the layout must
            // define every one; if a name is missing, findViewById returns null and the
            // setVisibility call below throws.
            final String resId = "imageView" + Integer.toString(i);
            final HighlightView imageView = (HighlightView) findViewById(getResourceId(resId, "id", getContext().getPackageName()));
            highlightViews[i] = imageView;
            imageView.setVisibility(INVISIBLE);
        }
    }

    /**
     * Trigger ids form bands of 24 along the three rows: 0-24 is the 3-row (with 0 as zero), 25-48
     * the edge between the 3-row and the 2-row, 49-72 the 2-row, 73-96 the 2/1 edge, 97-120 the
     * 1-row, 121-144 the outer edge of the 1-row, and 145-156 the outside bets. Within a band,
     * even ids sit on a cell or the middle of an edge and odd ids sit between two cells. Each id
     * equals its map key. The first BetTemplate argument follows the shape: 28 for one number, 29
     * two, 30 three, 31 four, 32 six.
     */
    @Override
    public void initializeTriggers() {

        Log.e(TAG, "!!! initializing triggers");
        // Both locals are reused for every trigger; each put stores the object just built before
        // the variable is reassigned.
        Trigger trigger;
        String selectionValue;

        //special numbers
        trigger = new Trigger(0, highlightViews[0].getMiddleRect(), new BetTemplate(28, null, "0", null));
        // Zero's straight bet. Ids 1, 25, 49, 73, 97 and 121 are taken by the zero-adjacent bets
        // below, which is why the row loops start at 2, 26, 50, 74, 98 and 122.
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.addRelatedValue(numToPoint[0]);
        triggers.put(0, trigger);

        // Split on the left edge of view 1, which holds 3, where that cell meets zero.
        trigger = new Trigger(1, highlightViews[1].getMiddleLeftRect(), new BetTemplate(29, null, "0,3", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[1]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[1]);
        triggers.put(1, trigger);

        // Corner at the bottom-left of view 1, where zero, 3 (view 1) and 2 (view 13) meet.
        trigger = new Trigger(25, highlightViews[1].getBottomLeftRect(), new BetTemplate(30, null, "0,2,3", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[1]);
        trigger.getRelatedViews().add(highlightViews[13]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[1]);
        trigger.addRelatedValue(numToPoint[13]);
        triggers.put(25, trigger);

        trigger = new Trigger(49, highlightViews[13].getMiddleLeftRect(), new BetTemplate(29, null, "0,2", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[13]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[13]);
        triggers.put(49, trigger);

        trigger = new Trigger(73, highlightViews[13].getBottomLeftRect(), new BetTemplate(30, null, "0,1,2", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[13]);
        trigger.getRelatedViews().add(highlightViews[25]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[13]);
        trigger.addRelatedValue(numToPoint[25]);
        triggers.put(73, trigger);

        trigger = new Trigger(97, highlightViews[25].getMiddleLeftRect(), new BetTemplate(29, null, "0,1", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[25]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[25]);
        triggers.put(97, trigger);

        // Four numbers at the bottom-left of view 25 (number 1), the corner shared with zero, so
        // it uses template 31 like the other four-number triggers.
        trigger = new Trigger(121, highlightViews[25].getBottomLeftRect(), new BetTemplate(31, null, "0,1,2,3", null));
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[1]);
        trigger.getRelatedViews().add(highlightViews[13]);
        trigger.getRelatedViews().add(highlightViews[25]);
        trigger.addRelatedValue(numToPoint[0]);
        trigger.addRelatedValue(numToPoint[1]);
        trigger.addRelatedValue(numToPoint[13]);
        trigger.addRelatedValue(numToPoint[25]);
        triggers.put(121, trigger);

        //first bottom row
        for (int i = 2; i <= 24; i++) {
            // Even i is a straight bet on cell i/2 holding 3*i/2; for example, i=8 gives view 4
            // and "12". Odd i is the split on that cell's right edge: i=9 floors to view 4 and
            // builds "12,15" with views 4 and 5.
            if (i % 2 == 0) {
                selectionValue = String.valueOf(3 * i / 2);
                trigger = new Trigger(i, highlightViews[i / 2].getMiddleRect(), new BetTemplate(28, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[i / 2]);
                trigger.addRelatedValue(numToPoint[i / 2]);
                triggers.put(i, trigger);
            } else {
                selectionValue = String.valueOf(3 * (i - 1) / 2) + "," + String.valueOf(3 * (i + 1) / 2);
                trigger = new Trigger(i, highlightViews[i / 2].getMiddleRightRect(), new BetTemplate(29, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[i / 2]);
                trigger.getRelatedViews().add(highlightViews[i / 2 + 1]);
                trigger.addRelatedValue(numToPoint[i / 2]);
                trigger.addRelatedValue(numToPoint[i / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //second bottom row
        for (int i = 50; i <= 72; i++) {
            if (i % 2 == 0) {
                // i % 48 brings 50..72 back to 2..24, so the 3-row formula shifted by one gives
                // the 2-row number: i=56 gives 8, then 12-1=11, on view (56-24)/2=16, which holds
                // 11.
                selectionValue = String.valueOf((3 * (i % 48) / 2) - 1);
                trigger = new Trigger(i, highlightViews[(i - 24) / 2].getMiddleRect(), new BetTemplate(28, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2]);
                triggers.put(i, trigger);
            } else {
                // For example, i=57 builds "11,14" from 8 and 10, on views 16 and 17, with the hit
                // area on the right edge of view 16.
                selectionValue = String.valueOf((3 * ((i - 1) % 48) / 2) - 1) + "," + String.valueOf((3 * ((i + 1) % 48) / 2) - 1);
                trigger = new Trigger(i, highlightViews[(i - 24) / 2].getMiddleRightRect(), new BetTemplate(29, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2]);
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //third bottom row
        for (int i = 98; i <= 120; i++) {
            if (i % 2 == 0) {
                // i % 48 brings 98..120 back to 2..24, and the shift of two gives the 1-row
                // number: i=104 gives 10, on view (104-48)/2=28.
                selectionValue = String.valueOf((3 * (i % 48) / 2) - 2);
                trigger = new Trigger(i, highlightViews[(i - 48) / 2].getMiddleRect(), new BetTemplate(28, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 48) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 48) / 2]);
                triggers.put(i, trigger);
            } else {
                // For example, i=105 builds "10,13", on views 28 and 29.
                selectionValue = String.valueOf((3 * ((i - 1) % 48) / 2) - 2) + "," + String.valueOf((3 * ((i + 1) % 48) / 2) - 2);
                trigger = new Trigger(i, highlightViews[(i - 48) / 2].getMiddleRightRect(), new BetTemplate(29, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 48) / 2]);
                trigger.getRelatedViews().add(highlightViews[(i - 48) / 2 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 48) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 48) / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //first top row
        for (int i = 26; i <= 48; i++) {
            // Even i is the split across the top edge of 2-row cell i/2 with the 3-row cell twelve
            // slots earlier: i=30 gives views 15 and 3 and "8,9".
            if (i % 2 == 0) {
                selectionValue = String.valueOf((3 * (i - 24) / 2) - 1) + "," + String.valueOf((3 * (i - 24) / 2));
                trigger = new Trigger(i, highlightViews[i / 2].getTopMiddleRect(), new BetTemplate(29, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i / 2) - 12]);
                trigger.getRelatedViews().add(highlightViews[i / 2]);
                trigger.addRelatedValue(numToPoint[(i / 2) - 12]);
                trigger.addRelatedValue(numToPoint[i / 2]);
                triggers.put(i, trigger);
            } else {
                // Odd i is the four-number corner at the top-right of cell i/2: i=31 uses 6 and 8
                // as the offsets and builds "8,9,11,12" from views 15, 3, 16 and 4.
                selectionValue = String.valueOf((3 * (i - 24 - 1) / 2) - 1) + "," +
                        String.valueOf((3 * (i - 24 - 1) / 2)) + "," +
                        String.valueOf((3 * (i - 24 + 1) / 2) - 1) + "," +
                        String.valueOf((3 * (i - 24 + 1) / 2));
                trigger = new Trigger(i, highlightViews[i / 2].getTopRightRect(), new BetTemplate(31, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i / 2) - 12]);
                trigger.getRelatedViews().add(highlightViews[i / 2]);
                trigger.getRelatedViews().add(highlightViews[(i / 2) - 12 + 1]);
                trigger.getRelatedViews().add(highlightViews[i / 2 + 1]);
                trigger.addRelatedValue(numToPoint[(i / 2) - 12]);
                trigger.addRelatedValue(numToPoint[i / 2]);
                trigger.addRelatedValue(numToPoint[(i / 2) - 12 + 1]);
                trigger.addRelatedValue(numToPoint[i / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //second top row
        for (int i = 74; i <= 96; i++) {
            if (i % 2 == 0) {
                // Same pattern one row down, between the 2-row and the 1-row: i=78 gives view
                // (78-24)/2=27 (number 7) and view 15 (number 8), and "7,8".
                selectionValue = String.valueOf((3 * (i - 72) / 2) - 2) + "," + String.valueOf((3 * (i - 72) / 2) - 1);
                trigger = new Trigger(i, highlightViews[(i - 24) / 2].getTopMiddleRect(), new BetTemplate(29, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2 - 12]);
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2 - 12]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2]);
                triggers.put(i, trigger);
            } else {
                // For example, i=79 floors to view 27 and builds "7,8,10,11" from views 27, 15, 28
                // and 16.
                selectionValue = String.valueOf((3 * (i - 72 - 1) / 2) - 2) + "," +
                        String.valueOf((3 * (i - 72 - 1) / 2) - 1) + "," +
                        String.valueOf((3 * (i - 72 + 1) / 2) - 2) + "," +
                        String.valueOf((3 * (i - 72 + 1) / 2) - 1);
                trigger = new Trigger(i, highlightViews[(i - 24) / 2].getTopRightRect(), new BetTemplate(31, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2 - 12]);
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2]);
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2 - 12 + 1]);
                trigger.getRelatedViews().add(highlightViews[(i - 24) / 2 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2 - 12]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2 - 12 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 24) / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //third top row
        for (int i = 122; i <= 144; i++) {
            if (i % 2 == 0) {
                // Even i is a three-number bet on the bottom edge of 1-row cell (i-72)/2, covering
                // the whole column of three: i=126 gives view 27 and views 3, 15, 27, which build
                // "7,8,9".
                selectionValue = String.valueOf((3 * (i - 120) / 2) - 2) + "," + String.valueOf((3 * (i - 120) / 2) - 1) + "," + String.valueOf((3 * (i - 120) / 2));
                trigger = new Trigger(i, highlightViews[(i - 72) / 2].getBottomMiddleRect(), new BetTemplate(30, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 24]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 12]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 24]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 12]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2]);
                triggers.put(i, trigger);
            } else {
                // Odd i is a six-number bet on the bottom-right corner, covering two adjacent
                // columns of three: i=127 floors to view 27 and builds "7,8,9,10,11,12", so it
                // uses template 32.
                selectionValue = String.valueOf((3 * (i - 120 - 1) / 2) - 2) + "," +
                        String.valueOf((3 * (i - 120 - 1) / 2) - 1) + "," +
                        String.valueOf((3 * (i - 120 - 1) / 2)) + "," +
                        String.valueOf((3 * (i - 120 + 1) / 2) - 2) + "," +
                        String.valueOf((3 * (i - 120 + 1) / 2) - 1) + "," +
                        String.valueOf((3 * (i - 120 + 1) / 2));
                trigger = new Trigger(i, highlightViews[(i - 72) / 2].getBottomRightRect(), new BetTemplate(32, null, selectionValue, null));
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 24]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 12]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 24 + 1]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 - 12 + 1]);
                trigger.getRelatedViews().add(highlightViews[(i - 72) / 2 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 24]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 12]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 24 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 - 12 + 1]);
                trigger.addRelatedValue(numToPoint[(i - 72) / 2 + 1]);
                triggers.put(i, trigger);
            }
        }

        //three bottom columns
        trigger = new Trigger(147, highlightViews[37].getFullRect(), new BetTemplate(33, 25, "", null));
        // Outside bets leave the number string empty and pass a second BetTemplate argument (25
        // here), so the numbers they cover exist only as related views and points. Views 1-12 are
        // the 3-row, 3 to 36, and the hit area is view 37.
        for (int i = 1; i <= 12; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.addRelatedValue(numToPoint[i]);
        }
        triggers.put(147, trigger);

        // Views 13-24 are the 2-row, 2 to 35. Ids run 147, 146, 145 while the areas run through
        // views 37, 38, 39.
        trigger = new Trigger(146, highlightViews[38].getFullRect(), new BetTemplate(33, 24, "", null));
        for (int i = 13; i <= 24; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.addRelatedValue(numToPoint[i]);
        }
        triggers.put(146, trigger);

        // Views 25-36 are the 1-row, 1 to 34.
        trigger = new Trigger(145, highlightViews[39].getFullRect(), new BetTemplate(33, 23, "", null));
        for (int i = 25; i <= 36; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.addRelatedValue(numToPoint[i]);
        }
        triggers.put(145, trigger);

        //dozens and 1-18
        trigger = new Trigger(148, highlightViews[40].getFullRect(), new BetTemplate(33, 26, "", null));
        // Taking i, i+12 and i+24 for i=1..4 covers views 1-4, 13-16 and 25-28, which is numbers 1
        // to 12; at i=4 these are 12, 11 and 10.
        for (int i = 1; i <= 4; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.getRelatedViews().add(highlightViews[i + 12]);
            trigger.getRelatedViews().add(highlightViews[i + 24]);

            trigger.addRelatedValue(numToPoint[i]);
            trigger.addRelatedValue(numToPoint[i + 12]);
            trigger.addRelatedValue(numToPoint[i + 24]);
        }
        triggers.put(148, trigger);

        // Same pattern over i=5..8, giving numbers 13 to 24.
        trigger = new Trigger(149, highlightViews[41].getFullRect(), new BetTemplate(33, 27, "", null));
        for (int i = 5; i <= 8; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.getRelatedViews().add(highlightViews[i + 12]);
            trigger.getRelatedViews().add(highlightViews[i + 24]);

            trigger.addRelatedValue(numToPoint[i]);
            trigger.addRelatedValue(numToPoint[i + 12]);
            trigger.addRelatedValue(numToPoint[i + 24]);
        }
        triggers.put(149, trigger);

        // Same pattern over i=9..12, giving numbers 25 to 36.
        trigger = new Trigger(150, highlightViews[42].getFullRect(), new BetTemplate(33, 28, "", null));
        for (int i = 9; i <= 12; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.getRelatedViews().add(highlightViews[i + 12]);
            trigger.getRelatedViews().add(highlightViews[i + 24]);

            trigger.addRelatedValue(numToPoint[i]);
            trigger.addRelatedValue(numToPoint[i + 12]);
            trigger.addRelatedValue(numToPoint[i + 24]);
        }
        triggers.put(150, trigger);

        // Same pattern over i=1..6, giving numbers 1 to 18 with template 34, the same code as
        // trigger 152.
        trigger = new Trigger(151, highlightViews[43].getFullRect(), new BetTemplate(34, 29, "", null));
        for (int i = 1; i <= 6; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.getRelatedViews().add(highlightViews[i + 12]);
            trigger.getRelatedViews().add(highlightViews[i + 24]);

            trigger.addRelatedValue(numToPoint[i]);
            trigger.addRelatedValue(numToPoint[i + 12]);
            trigger.addRelatedValue(numToPoint[i + 24]);
        }
        triggers.put(151, trigger);

        //odd/even
        trigger = new Trigger(153, highlightViews[44].getFullRect(), new BetTemplate(36, 33, "", null));
        // Each row has twelve cells, so the index parity of even numbers flips in the 2-row: the
        // 3-row and 1-row hold evens at even indexes, and the 2-row holds them at odd indexes.
        // Jumping from 14 to 13 and from 25 to 26 switches parity at the row boundaries. The 18
        // views visited are 2..12, 13..23 and 26..36, which give every even number from 2 to 36.
        for (int i = 2; i <= 36; i += 2) {
            if (i == 14) i = 13;
            if (i == 25) i = 26;
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.addRelatedValue(numToPoint[i]);
        }
        triggers.put(153, trigger);

        //red/black
        trigger = new Trigger(155, highlightViews[45].getFullRect(), new BetTemplate(35, 31, "", null));
        // The 18 views listed map to 1, 3, 5, 7, 9, 12, 14, 16, 18, 19, 21, 23, 25, 27, 30, 32, 34
        // and 36; for example, view 14 holds 5 and view 36 holds 34.
        trigger.getRelatedViews().add(highlightViews[1]);
        trigger.addRelatedValue(numToPoint[1]);

        trigger.getRelatedViews().add(highlightViews[3]);
        trigger.addRelatedValue(numToPoint[3]);

        trigger.getRelatedViews().add(highlightViews[4]);
        trigger.addRelatedValue(numToPoint[4]);

        trigger.getRelatedViews().add(highlightViews[6]);
        trigger.addRelatedValue(numToPoint[6]);

        trigger.getRelatedViews().add(highlightViews[7]);
        trigger.addRelatedValue(numToPoint[7]);

        trigger.getRelatedViews().add(highlightViews[9]);
        trigger.addRelatedValue(numToPoint[9]);

        trigger.getRelatedViews().add(highlightViews[10]);
        trigger.addRelatedValue(numToPoint[10]);

        trigger.getRelatedViews().add(highlightViews[12]);
        trigger.addRelatedValue(numToPoint[12]);

        trigger.getRelatedViews().add(highlightViews[14]);
        trigger.addRelatedValue(numToPoint[14]);

        trigger.getRelatedViews().add(highlightViews[17]);
        trigger.addRelatedValue(numToPoint[17]);

        trigger.getRelatedViews().add(highlightViews[20]);
        trigger.addRelatedValue(numToPoint[20]);

        trigger.getRelatedViews().add(highlightViews[23]);
        trigger.addRelatedValue(numToPoint[23]);

        trigger.getRelatedViews().add(highlightViews[25]);
        trigger.addRelatedValue(numToPoint[25]);

        trigger.getRelatedViews().add(highlightViews[27]);
        trigger.addRelatedValue(numToPoint[27]);

        trigger.getRelatedViews().add(highlightViews[30]);
        trigger.addRelatedValue(numToPoint[30]);

        trigger.getRelatedViews().add(highlightViews[31]);
        trigger.addRelatedValue(numToPoint[31]);

        trigger.getRelatedViews().add(highlightViews[33]);
        trigger.addRelatedValue(numToPoint[33]);

        trigger.getRelatedViews().add(highlightViews[36]);
        trigger.addRelatedValue(numToPoint[36]);

        triggers.put(155, trigger);

        trigger = new Trigger(156, highlightViews[46].getFullRect(), new BetTemplate(35, 32, "", null));

        // The 18 views listed map to 2, 4, 6, 8, 10, 11, 13, 15, 17, 20, 22, 24, 26, 28, 29, 31,
        // 33 and 35, the complement of trigger 155 within 1-36.
        trigger.getRelatedViews().add(highlightViews[2]);
        trigger.addRelatedValue(numToPoint[2]);

        trigger.getRelatedViews().add(highlightViews[5]);
        trigger.addRelatedValue(numToPoint[5]);

        trigger.getRelatedViews().add(highlightViews[8]);
        trigger.addRelatedValue(numToPoint[8]);

        trigger.getRelatedViews().add(highlightViews[11]);
        trigger.addRelatedValue(numToPoint[11]);

        trigger.getRelatedViews().add(highlightViews[13]);
        trigger.addRelatedValue(numToPoint[13]);

        trigger.getRelatedViews().add(highlightViews[15]);
        trigger.addRelatedValue(numToPoint[15]);

        trigger.getRelatedViews().add(highlightViews[16]);
        trigger.addRelatedValue(numToPoint[16]);

        trigger.getRelatedViews().add(highlightViews[18]);
        trigger.addRelatedValue(numToPoint[18]);

        trigger.getRelatedViews().add(highlightViews[19]);
        trigger.addRelatedValue(numToPoint[19]);

        trigger.getRelatedViews().add(highlightViews[21]);
        trigger.addRelatedValue(numToPoint[21]);

        trigger.getRelatedViews().add(highlightViews[22]);
        trigger.addRelatedValue(numToPoint[22]);

        trigger.getRelatedViews().add(highlightViews[24]);
        trigger.addRelatedValue(numToPoint[24]);

        trigger.getRelatedViews().add(highlightViews[26]);
        trigger.addRelatedValue(numToPoint[26]);

        trigger.getRelatedViews().add(highlightViews[28]);
        trigger.addRelatedValue(numToPoint[28]);

        trigger.getRelatedViews().add(highlightViews[29]);
        trigger.addRelatedValue(numToPoint[29]);

        trigger.getRelatedViews().add(highlightViews[32]);
        trigger.addRelatedValue(numToPoint[32]);

        trigger.getRelatedViews().add(highlightViews[34]);
        trigger.addRelatedValue(numToPoint[34]);

        trigger.getRelatedViews().add(highlightViews[35]);
        trigger.addRelatedValue(numToPoint[35]);

        triggers.put(156, trigger);

        //odd, 19-36
        trigger = new Trigger(154, highlightViews[47].getFullRect(), new BetTemplate(36, 34, "", null));
        // This is the mirror of the even loop: odd indexes in the 3-row and 1-row, and even
        // indexes in the 2-row, with 13 to 14 and 26 to 25 as the switches. The views visited are
        // 1..11, 14..24 and 25..35, which give every odd number from 1 to 35, despite the 19-36
        // wording of the comment above.
        for (int i = 1; i <= 35; i += 2) {
            if (i == 13) i = 14;
            if (i == 26) i = 25;
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.addRelatedValue(numToPoint[i]);
        }
        triggers.put(154, trigger);

        // Same column pattern as trigger 151 over i=7..12, giving numbers 19 to 36 with template
        // 34.
        trigger = new Trigger(152, highlightViews[48].getFullRect(), new BetTemplate(34, 30, "", null));
        for (int i = 7; i <= 12; i++) {
            trigger.getRelatedViews().add(highlightViews[i]);
            trigger.getRelatedViews().add(highlightViews[i + 12]);
            trigger.getRelatedViews().add(highlightViews[i + 24]);

            trigger.addRelatedValue(numToPoint[i]);
            trigger.addRelatedValue(numToPoint[i + 12]);
            trigger.addRelatedValue(numToPoint[i + 24]);
        }
        triggers.put(152, trigger);



    }
}
