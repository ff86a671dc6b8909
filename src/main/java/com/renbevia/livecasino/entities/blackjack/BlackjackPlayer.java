/*
 * Holds one blackjack participant's per-hand data, parsed from JSON arrays: hand point totals,
 * fast-choice codes and up to two win results, plus the box id set by the caller. Each parse
 * method clears its list before filling it, so a call replaces earlier contents, and a null array
 * leaves the list empty. The getters return the same list objects the parse methods refill.
 * getLeftBoxId and getRightBoxId derive two further box ids from boxId by an offset chosen by the
 * bonus mode.
 */
package com.renbevia.livecasino.entities.blackjack;

import com.renbevia.livecasino.entities.LiveCasinoPlayer;
import com.renbevia.livecasino.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BlackjackPlayer extends LiveCasinoPlayer {
    private final List<Integer> points = new ArrayList<>();
    private final List<Integer> fastChoices = new ArrayList<>();
    private final List<WinStatus> winStatuses = new ArrayList<>();
    private int boxId;

    public void parseFastChoices(JSONArray fastChoices) {
        this.fastChoices.clear();
        if (null != fastChoices) {
            for (int i = 0; i < fastChoices.length(); i++) {
                // optInt yields 0 for an entry that is not a number, so such entries are kept here
                // as 0.
                this.fastChoices.add(fastChoices.optInt(i));
            }
        }
    }

    public void parseWinStatuses(JSONArray winStatuses) {
        this.winStatuses.clear();
        if (null != winStatuses) {
            // Only the first two entries are read. The server index is shifted by one into
            // WinStatus: "0" gives values()[1] = Bust and "-1" gives Lose. A non-numeric string
            // throws NumberFormatException, and an index outside -1..4 throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < winStatuses.length() && i < 2; i++) {
                String winStatusString = winStatuses.optString(i);

                // An empty or missing entry is skipped, so a result in the second slot moves to
                // position 0 of the list.
                if (StringUtils.isEmpty(winStatusString))
                    continue;
                int statusIndex = Integer.parseInt(winStatusString);
                WinStatus winStatus = WinStatus.values()[statusIndex + 1];
                this.winStatuses.add(winStatus);
            }
        }
    }

    public void parsePoints(JSONArray points) {
        this.points.clear();
        if (null != points) {
            for (int i = 0; i < points.length(); i++) {
                int point = points.optInt(i);
                // Zero and negative totals are dropped, including non-numeric entries that optInt
                // turns into 0.
                if (point > 0)
                    this.points.add(point);
            }
        }
    }

    public List<Integer> getPoints() {
        return points;
    }

    public List<Integer> getFastChoices() {
        return fastChoices;
    }

    public int getBoxId() {
        return boxId;
    }

    public void setBoxId(int boxId) {
        this.boxId = boxId;
    }

    public List<WinStatus> getWinStatuses() {
        return winStatuses;
    }

    /**
     * PP_HB and PP_L7 add 20 and L7_HB adds 30; NONE returns 0. For example, box 3 under L7_HB
     * gives 33.
     */
    public int getLeftBoxId(BonusMode bonusMode) {
        int leftBoxId = 0;
        switch (bonusMode) {
            case NONE:
                break;
            case PP_HB:
                leftBoxId = boxId + 20;
                break;
            case PP_L7:
                leftBoxId = boxId + 20;
                break;
            case L7_HB:
                leftBoxId = boxId + 30;
                break;
        }
        return leftBoxId;
    }

    /**
     * PP_HB and L7_HB add 10 and PP_L7 adds 30; NONE returns 0. For example, box 3 under PP_HB
     * gives 13.
     */
    public int getRightBoxId(BonusMode bonusMode) {
        int rightBoxId = 0;
        switch (bonusMode) {
            case NONE:
                break;
            case PP_HB:
                rightBoxId = boxId + 10;
                break;
            case PP_L7:
                rightBoxId = boxId + 30;
                break;
            case L7_HB:
                rightBoxId = boxId + 10;
                break;
        }
        return rightBoxId;
    }
}
