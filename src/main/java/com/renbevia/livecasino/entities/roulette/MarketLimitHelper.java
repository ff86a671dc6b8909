/*
 * Maps an integer trigger value to a fixed count. The map is filled once in a static block and
 * read through getTriggerRelatedCount. Values are set one by one or in ranges where the count
 * depends on parity, e.g. 2 to 24 give 1 when even and 2 when odd. Only 0 to 156 have entries, and
 * any other value yields 0.
 */
package com.renbevia.livecasino.entities.roulette;

import java.util.HashMap;
import java.util.Map;

public class MarketLimitHelper {
    /**
     * Written only during class initialisation; lookups afterwards only read it.
     */
    private static Map<Integer, Integer> triggersCountMap = new HashMap<>();

    static {
        triggersCountMap.put(0, 1);
        triggersCountMap.put(1, 2);
        triggersCountMap.put(25, 3);
        triggersCountMap.put(49, 2);
        triggersCountMap.put(73, 3);
        triggersCountMap.put(97, 2);
        triggersCountMap.put(121, 4);

        for (int i = 2; i <= 24; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 1);
            } else {
                triggersCountMap.put(i, 2);
            }
        }
        for (int i = 50; i <= 72; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 1);
            } else {
                triggersCountMap.put(i, 2);
            }
        }
        for (int i = 98; i <= 120; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 1);
            } else {
                triggersCountMap.put(i, 2);
            }
        }

        for (int i = 26; i <= 48; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 2);
            } else {
                triggersCountMap.put(i, 4);
            }
        }
        for (int i = 74; i <= 96; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 2);
            } else {
                triggersCountMap.put(i, 4);
            }
        }

        // In this range even values map to 3 and odd values to 6, e.g. 130 gives 3 and 131 gives
        // 6.
        for (int i = 122; i <= 144; i++) {
            if (i % 2 == 0) {
                triggersCountMap.put(i, 3);
            } else {
                triggersCountMap.put(i, 6);
            }
        }

        triggersCountMap.put(147, 12);
        triggersCountMap.put(146, 12);
        triggersCountMap.put(145, 12);
        triggersCountMap.put(148, 12);
        triggersCountMap.put(149, 12);
        triggersCountMap.put(150, 12);

        triggersCountMap.put(151, 18);
        triggersCountMap.put(153, 18);
        triggersCountMap.put(155, 18);
        triggersCountMap.put(156, 18);
        triggersCountMap.put(154, 18);
        triggersCountMap.put(152, 18);
    }

    private MarketLimitHelper() {

    }

    public static Integer getTriggerRelatedCount(int triggerValue) {
        // 27 falls in 26 to 48 and is odd, so it gives 4. Unknown values such as -1 or 200 give 0
        // rather than null, so callers never receive null here.
        return triggersCountMap.containsKey(triggerValue) ? triggersCountMap.get(triggerValue) : 0;
    }
}
