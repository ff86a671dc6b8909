/*
 * Builds the racetrack betting layout: init gathers fifty-five highlight views, then
 * initializeTriggers turns their on-screen rectangles into Trigger objects stored in the inherited
 * triggers map under integer keys. Each of the 37 number cells gets a trigger holding its own view
 * plus the views and trigger keys of its wheel neighbours. Other triggers collect number views by
 * range, parity, wheel position or remainder modulo three, and some hold fixed runs of wheel
 * numbers.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;

public class RouletteRacetrackView extends RouletteViewBase {

    /**
     * Number of wheel positions taken on each side of a number. Because the field is static, one
     * value serves every instance and is read whenever initializeTriggers runs; above 18 the two
     * sides wrap past each other and add repeated views.
     */
    public static int neighbours = 2;

    public RouletteRacetrackView(Context context) {
        super(context, RouletteType.Racetrack);
        init();
    }

    public RouletteRacetrackView(Context context, AttributeSet attrs) {
        super(context, attrs, RouletteType.Racetrack);
        init();
    }

    public RouletteRacetrackView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, RouletteType.Racetrack);
        init();
    }

    /**
     * Views named imageView0 to imageView54 are looked up by resource name; indices 0 to 36 are
     * addressed by number value in initializeTriggers, and 37 to 54 by the other triggers. All
     * start INVISIBLE.
     */
    protected void init() {
        inflate(getContext(), R.layout.roulette_racetrack_view, this);
        super.init();

        chipsLayout = (RelativeLayout) findViewById(R.id.chipsLayout);
        highlightViews = new HighlightView[55];

        for (int i = 0; i < 55; i++) {
            String resId = "imageView" + Integer.toString(i);
            HighlightView imageView = (HighlightView) findViewById(getResourceId(resId, "id", getContext().getPackageName()));
            highlightViews[i] = imageView;
            imageView.setVisibility(INVISIBLE);
        }

    }

    /**
     * Each trigger stores a rectangle taken from getFullRect during this call, so it should run
     * after init and after layout, when the views have their screen positions.
     */
    public void initializeTriggers() {
        Trigger trigger;

        // Groups the seven numbers from 12 to 15 that surround 0 in wheel order, plus area view
        // 49.
        trigger = new Trigger(200, highlightViews[49].getFullRect());
        trigger.getRelatedViews().add(highlightViews[0]);
        trigger.getRelatedViews().add(highlightViews[32]);
        trigger.getRelatedViews().add(highlightViews[15]);
        trigger.getRelatedViews().add(highlightViews[26]);
        trigger.getRelatedViews().add(highlightViews[3]);
        trigger.getRelatedViews().add(highlightViews[35]);
        trigger.getRelatedViews().add(highlightViews[12]);
        trigger.getRelatedViews().add(highlightViews[49]);
        triggers.put(200, trigger);


        // Holds two runs of wheel order, 19 to 25 and 22 to 28, plus area view 50.
        trigger = new Trigger(201, highlightViews[50].getFullRect());
        trigger.getRelatedViews().add(highlightViews[50]);
        trigger.getRelatedViews().add(highlightViews[19]);
        trigger.getRelatedViews().add(highlightViews[4]);
        trigger.getRelatedViews().add(highlightViews[21]);
        trigger.getRelatedViews().add(highlightViews[2]);
        trigger.getRelatedViews().add(highlightViews[25]);
        trigger.getRelatedViews().add(highlightViews[28]);
        trigger.getRelatedViews().add(highlightViews[7]);
        trigger.getRelatedViews().add(highlightViews[29]);
        trigger.getRelatedViews().add(highlightViews[18]);
        trigger.getRelatedViews().add(highlightViews[22]);
        triggers.put(201, trigger);

        Trigger firstSt = new Trigger(202, highlightViews[51].getFullRect());
        Trigger secondSt = new Trigger(203, highlightViews[52].getFullRect());
        firstSt.getRelatedViews().add(highlightViews[17]);
        firstSt.getRelatedViews().add(highlightViews[34]);
        firstSt.getRelatedViews().add(highlightViews[6]);
        firstSt.getRelatedViews().add(highlightViews[9]);
        firstSt.getRelatedViews().add(highlightViews[31]);
        firstSt.getRelatedViews().add(highlightViews[14]);
        firstSt.getRelatedViews().add(highlightViews[20]);
        firstSt.getRelatedViews().add(highlightViews[1]);
        // The copy has to come after the eight shared numbers and before either area view, so that
        // 202 ends with view 51 and 203 with view 52; copying later would put view 51 into 203 as
        // well.
        secondSt.getRelatedViews().addAll(firstSt.getRelatedViews());
        firstSt.getRelatedViews().add(highlightViews[51]);
        secondSt.getRelatedViews().add(highlightViews[52]);
        triggers.put(202, firstSt);
        triggers.put(203, secondSt);

        Trigger thirdSt = new Trigger(204, highlightViews[53].getFullRect());
        Trigger fourthSt = new Trigger(205, highlightViews[54].getFullRect());
        thirdSt.getRelatedViews().add(highlightViews[27]);
        thirdSt.getRelatedViews().add(highlightViews[13]);
        thirdSt.getRelatedViews().add(highlightViews[36]);
        thirdSt.getRelatedViews().add(highlightViews[11]);
        thirdSt.getRelatedViews().add(highlightViews[30]);
        thirdSt.getRelatedViews().add(highlightViews[33]);
        thirdSt.getRelatedViews().add(highlightViews[16]);
        thirdSt.getRelatedViews().add(highlightViews[24]);
        thirdSt.getRelatedViews().add(highlightViews[8]);
        thirdSt.getRelatedViews().add(highlightViews[23]);
        thirdSt.getRelatedViews().add(highlightViews[10]);
        thirdSt.getRelatedViews().add(highlightViews[5]);
        // Same ordering as above, for the twelve numbers shared by 204 and 205.
        fourthSt.getRelatedViews().addAll(thirdSt.getRelatedViews());
        thirdSt.getRelatedViews().add(highlightViews[53]);
        fourthSt.getRelatedViews().add(highlightViews[54]);
        triggers.put(204, thirdSt);
        triggers.put(205, fourthSt);


        Trigger trigger3, trigger5, trigger6,
                trigger7, trigger8, trigger9, trigger10,
                trigger12, trigger13,
                trigger14, trigger15, trigger16;


        // numbers in wheel order
        int[] m = {0, 32, 15, 19, 4, 21, 2, 25, 17, 34, 6, 27, 13, 36, 11,
                30, 8, 23, 10, 5, 24, 16, 33, 1, 20, 14, 31, 9, 22, 18, 29, 7, 28, 12, 35, 3, 26};
        // position of each number on the wheel
        int[] rm = new int[37];
        for (int i = 0; i < 37; i++) {
            // For example, m[3] is 19, so rm[19] becomes 3.
            rm[m[i]] = i;
        }

        // trigger value for each wheel position
        int[] fToT = new int[37];
        // Each value depends on the number n: remainder 0 mod 3 gives 2n/3, remainder 2 gives 50 +
        // 2(n-2)/3, and remainder 1 gives 98 + 2(n-1)/3. Number 19 sits at position 3 and gets
        // 110. All 37 values are distinct.
        fToT[rm[0]] = 0;
        fToT[rm[1]] = 98;
        fToT[rm[2]] = 50;
        fToT[rm[3]] = 2;
        fToT[rm[4]] = 100;
        fToT[rm[5]] = 52;
        fToT[rm[6]] = 4;
        fToT[rm[7]] = 102;
        fToT[rm[8]] = 54;
        fToT[rm[9]] = 6;
        fToT[rm[10]] = 104;
        fToT[rm[11]] = 56;
        fToT[rm[12]] = 8;
        fToT[rm[13]] = 106;
        fToT[rm[14]] = 58;
        fToT[rm[15]] = 10;
        fToT[rm[16]] = 108;
        fToT[rm[17]] = 60;
        fToT[rm[18]] = 12;
        fToT[rm[19]] = 110;
        fToT[rm[20]] = 62;
        fToT[rm[21]] = 14;
        fToT[rm[22]] = 112;
        fToT[rm[23]] = 64;
        fToT[rm[24]] = 16;
        fToT[rm[25]] = 114;
        fToT[rm[26]] = 66;
        fToT[rm[27]] = 18;
        fToT[rm[28]] = 116;
        fToT[rm[29]] = 68;
        fToT[rm[30]] = 20;
        fToT[rm[31]] = 118;
        fToT[rm[32]] = 70;
        fToT[rm[33]] = 22;
        fToT[rm[34]] = 120;
        fToT[rm[35]] = 72;
        fToT[rm[36]] = 24;

        // These twelve triggers, keyed 145 to 156 on area views 37 to 48, are created before the
        // number loop because that loop is the only place that fills their related views.
        trigger3 = new Trigger(147, highlightViews[37].getFullRect(), new BetTemplate(33, 25, "", null));
        trigger6 = new Trigger(146, highlightViews[38].getFullRect(), new BetTemplate(33, 24, "", null));
        trigger5 = new Trigger(145, highlightViews[39].getFullRect(), new BetTemplate(33, 23, "", null));
        trigger7 = new Trigger(148, highlightViews[40].getFullRect(), new BetTemplate(33, 26, "", null));
        trigger8 = new Trigger(149, highlightViews[41].getFullRect(), new BetTemplate(33, 27, "", null));
        trigger9 = new Trigger(150, highlightViews[42].getFullRect(), new BetTemplate(33, 28, "", null));
        trigger10 = new Trigger(151, highlightViews[43].getFullRect(), new BetTemplate(34, 29, "", null));
        trigger12 = new Trigger(153, highlightViews[44].getFullRect(), new BetTemplate(36, 33, "", null));
        trigger13 = new Trigger(155, highlightViews[45].getFullRect(), new BetTemplate(35, 31, "", null));
        trigger14 = new Trigger(156, highlightViews[46].getFullRect(), new BetTemplate(35, 32, "", null));
        trigger15 = new Trigger(154, highlightViews[47].getFullRect(), new BetTemplate(36, 34, "", null));
        trigger16 = new Trigger(152, highlightViews[48].getFullRect(), new BetTemplate(34, 30, "", null));

        triggers.put(147, trigger3);
        triggers.put(146, trigger6);
        triggers.put(145, trigger5);
        triggers.put(148, trigger7);
        triggers.put(149, trigger8);
        triggers.put(150, trigger9);
        triggers.put(151, trigger10);
        triggers.put(153, trigger12);
        triggers.put(155, trigger13);
        triggers.put(156, trigger14);
        triggers.put(154, trigger15);
        triggers.put(152, trigger16);


        Trigger betTrigger;
        for (int i = 0; i <= 36; i++) {
            // Keyed by the position's fToT value and placed on the view of the number at that
            // position, with the number passed as text in its BetTemplate.
            betTrigger = new Trigger(fToT[i], highlightViews[m[i]].getFullRect(), new BetTemplate(28, null, String.valueOf(m[i]), 5));
            betTrigger.getRelatedViews().add(highlightViews[m[i]]);

            // neighbours on both sides, wrapping around the wheel
            for (int j = 0, l = i, r = i; j < neighbours; j++) {
                l--;
                r++;
                if (l < 0) {
                    l = 36;
                }
                if (r > 36) {
                    r = 0;
                }
                betTrigger.getRelatedViews().add(highlightViews[m[l]]);
                betTrigger.getRelatedViews().add(highlightViews[m[r]]);
                betTrigger.getRelatedTriggerValues().add(fToT[l]);
                betTrigger.getRelatedTriggerValues().add(fToT[r]);
            }


            // The trigger is stored only once its neighbour lists are complete; fToT keys stay at
            // or below 120, so they never collide with 145 to 156 or 200 to 205.
            triggers.put(fToT[i], betTrigger);

            // Range groups: 1-12, 13-24 and 25-36 join 148, 149 and 150, 1-18 joins 151 and 19-36
            // joins 152; 0 falls in none.
            if (m[i] >= 1 && m[i] <= 12) {
                trigger7.getRelatedViews().add(highlightViews[m[i]]);
            }

            if (m[i] >= 13 && m[i] <= 24) {
                trigger8.getRelatedViews().add(highlightViews[m[i]]);
            }

            if (m[i] >= 25 && m[i] <= 36) {
                trigger9.getRelatedViews().add(highlightViews[m[i]]);
            }

            if (m[i] >= 1 && m[i] <= 18) {
                trigger10.getRelatedViews().add(highlightViews[m[i]]);
            }

            if (m[i] >= 19 && m[i] <= 36) {
                trigger16.getRelatedViews().add(highlightViews[m[i]]);
            }

            // Position 0 holds number 0, so skipping i 0 keeps zero out of this group and the ones
            // below; even numbers join 153, odd ones 154.
            if (i > 0) {
                if (m[i] % 2 == 0) {
                    trigger12.getRelatedViews().add(highlightViews[m[i]]);
                } else {
                    trigger15.getRelatedViews().add(highlightViews[m[i]]);
                }
            }

            // This split uses wheel position, not number: 32 at position 1 joins 155, and 15 at
            // position 2 joins 156.
            if (i > 0) {
                if (i % 2 == 0) {
                    trigger14.getRelatedViews().add(highlightViews[m[i]]);
                } else {
                    trigger13.getRelatedViews().add(highlightViews[m[i]]);
                }
            }

            // Remainder 0 mod 3 joins 147, 2 joins 146 and 1 joins 145, so 32 goes to 146.
            if (i > 0)
                if (m[i] % 3 == 0) {
                    trigger3.getRelatedViews().add(highlightViews[m[i]]);
                }

            if (i > 0)
                if (m[i] % 3 == 2) {
                    trigger6.getRelatedViews().add(highlightViews[m[i]]);
                }

            if (i > 0)
                if (m[i] % 3 == 1) {
                    trigger5.getRelatedViews().add(highlightViews[m[i]]);
                }
        }


    }
}
