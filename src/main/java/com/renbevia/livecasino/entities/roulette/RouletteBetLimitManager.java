/*
 * Tracks how much has been staked on each roulette selection and on the whole table, checks new
 * bets against each selection's minimum and maximum, and lets recent bet actions be undone. init
 * must run first: it builds one BetLimit per bettable number combination, keyed by the string from
 * getLimitKeyByTemplate, plus one table entry for selection 0. Each commit, rebet or double
 * updates a selection total and the table total together. Each also pushes one map of key to added
 * amount onto revertStack, which revert pops last-in-first-out and reset clears.
 */
package com.renbevia.livecasino.entities.roulette;

import android.support.annotation.IntDef;
import android.support.annotation.NonNull;

import com.renbevia.livecasino.entities.BetLimit;
import com.renbevia.livecasino.entities.BetLimitManager;
import com.renbevia.livecasino.entities.StartUpInfo.BetTemplate;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionDetail;
import com.renbevia.livecasino.entities.StartUpInfo.SelectionList;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class RouletteBetLimitManager extends BetLimitManager {

    private static final String TAG = RouletteBetLimitManager.class.getSimpleName();
    /**
     * Action codes for addBetTemplatesToLimits: DEFAULT applies templates as given, while REBET
     * and DOUBLE first rewrite them.
     */
    private static final int DEFAULT = 0;
    private static final int REBET = 1;
    private static final int DOUBLE = 2;

    @IntDef ({DEFAULT, REBET, DOUBLE})
    @Retention (RetentionPolicy.SOURCE)
    private @interface BetActionId {
    }

    /**
     * Keys have the form selectionId:detailId:values, with the text null in an empty part; for
     * example a straight bet on 17 is 28:null:17 and the table entry is 0:null:null.
     */
    private static final String SPLITTER = ":";
    private static final String NULL_SELECTION = "null";

    /**
     * The same instance is stored in limits under 0:null:null, so loops over limits also see the
     * table total. It stays null until init has seen selection 0, and every commit path
     * dereferences it.
     */
    private BetLimit tableLimits;
    private Map<String, BetLimit> limits = new HashMap<>();
    /**
     * Each entry is one undoable step, mapping a limit key to the amount that step added.
     */
    private final Stack<Map<String, Double>> revertStack = new Stack<>();


    /**
     * Every BetLimit in a case gets the min and max of its SelectionList but is a separate
     * instance, so each number combination keeps its own running total. Ids other than 0 and 28 to
     * 36 add nothing.
     */
    @Override public void init(List<SelectionList> selectionLists) {
        Integer id;
        String prefix;
        for (SelectionList selection : selectionLists) {
            id = selection.getId();
            prefix = id + SPLITTER;
            if (id == 0) {
                tableLimits = new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount());
                limits.put(prefix + NULL_SELECTION + SPLITTER + NULL_SELECTION, tableLimits);
                continue;
            }
            switch (id) {
                case (28): /* SelectionId 28 Straight */
                    for (int i = 0; i <= 36; i++) {
                        limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
                case (29): /* SelectionId 29 Split */
                    // The splits with zero and the last two top-row pairs are listed by hand
                    // because the loop below only pairs i with i+3 and i+1 for i up to 33. 1,2 is
                    // produced again by the loop and simply overwritten with an equal limit.
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,1", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,2", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,3", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "1,2", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "34,35", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "35,36", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    // For i = 1 the loop adds 1,4 and 1,2; for i = 3 it adds 3,6 but not 3,4,
                    // since 3 ends a row.
                    for (int i = 1; i <= 33; i++) {
                        limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i) + "," + String.valueOf(i + 3), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                        if (i % 3 != 0)//don't break rows 1st to 2nd and 2nd to 3rd
                            limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i) + "," + String.valueOf(i + 1), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
                case (30): /* SelectionId 30 Street */
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,1,2", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,2,3", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    // i takes 1, 4, ... 34, giving twelve streets from 1,2,3 to 34,35,36.
                    for (int i = 1; i <= 34; i += 3) {
                        limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i) + "," + String.valueOf(i + 1) + "," + String.valueOf(i + 2), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
                case (31): /* SelectionId 31 Corner */
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "0,1,2,3", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    limits.put(prefix + NULL_SELECTION + SPLITTER + "1,2,4,5", new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    // i = 1 gives 1,2,4,5 (also added above) and i = 32 gives 32,33,35,36.
                    // Multiples of 3 are skipped because i+1 would start the next row.
                    for (int i = 1; i <= 32; i++) {
                        if (i % 3 != 0)//don't break rows
                            limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i) + "," + String.valueOf(i + 1) + "," + String.valueOf(i + 3) + "," + String.valueOf(i + 4), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
                case (32): /* SelectionId 32 Six Line */
                    // i takes 1, 4, ... 31, giving eleven six-lines, the last being 31 to 36.
                    for (int i = 1; i <= 31; i += 3) {
                        limits.put(prefix + NULL_SELECTION + SPLITTER + String.valueOf(i) + "," + String.valueOf(i + 1) + "," + String.valueOf(i + 2) + "," + String.valueOf(i + 3) + "," + String.valueOf(i + 4) + "," + String.valueOf(i + 5), new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
                case (33): /* SelectionIds 33-36 are keyed by their selection detail id */
                case (34):
                case (35):
                case (36):
                    // These selections use the detail id as the middle key part and null as the
                    // values part, so their templates must carry a selection detail id and no
                    // values to find a limit.
                    for (SelectionDetail selectionDetail : selection.getSelectionDetails()) {
                        limits.put(prefix + selectionDetail.getId().toString() + SPLITTER + NULL_SELECTION, new BetLimit(selection.getMinBetAmount(), selection.getMaxBetAmount()));
                    }
                    break;
            }
        }
    }

    /**
     * The table limit is reset through this loop too because it is stored in the map. Clearing the
     * stack means no step can be undone past a reset.
     */
    @Override public void reset() {
        for (BetLimit limit : limits.values()) {
            limit.resetBetAmount();
        }
        if (!revertStack.isEmpty()) {
            revertStack.clear();
        }
    }

    @Override public void revert() {
        if (!revertStack.isEmpty()) {
            // Each amount is taken back from its selection and from the table total. A step
            // recorded by doubleAttempt holds every key, with zero for selections that had no bet.
            Map<String, Double> stepBets = revertStack.pop();
            for (String key : stepBets.keySet()) {
                limits.get(key).addBetAmount(-stepBets.get(key));
                tableLimits.addBetAmount(-stepBets.get(key));
            }
        }
    }

    /**
     * Returns 4, the code commitBet uses for the table maximum, when doubling would push the table
     * total or any single total above its maximum, and changes nothing in that case. Example: 30
     * placed against a max of 50 fails because 60 > 50. Otherwise it returns 0.
     */
    @Override public int doubleAttempt() {
        if (tableLimits.getMaxBetAmount() < tableLimits.getCurrentBetAmount() * 2) {
            return 4;
        }
        for (BetLimit betLimit : limits.values()) {
            if (betLimit.getMaxBetAmount() < betLimit.getCurrentBetAmount() * 2)//the bet amount max check
                return 4;
        }
        // The table total is doubled here once, and the loop skips its map entry so it is not
        // doubled a second time.
        tableLimits.addBetAmount(tableLimits.getCurrentBetAmount());
        BetLimit tmpLimit;
        Map<String, Double> stepMap = new HashMap<>();
        for (String key : limits.keySet()) {
            tmpLimit = limits.get(key);
            if (tmpLimit == tableLimits)//the table total is doubled above
                continue;
            double currentBetAmount = tmpLimit.getCurrentBetAmount();
            tmpLimit.addBetAmount(currentBetAmount);
            // The added amount equals the old total, so revert brings each total back to what it
            // was before the double.
            stepMap.put(key, currentBetAmount);
        }
        revertStack.push(stepMap);
        return 0;
    }

    @Override public void reBet() {
        // Replays the stored last-round bets as one new step; addBetTemplatesToLimits rewrites
        // them for REBET first.
        addBetTemplatesToLimits(getLastRoundBets(), REBET);
    }

    @Override public int commitBet(BetTemplate betTemplate) {
        // Returns 0 for a plain bet, 1 or 3 when the total stays below the selection or table
        // minimum, and 2 or 4 when the amount was cut to fit the selection or table maximum. The
        // table check runs second, so its code replaces the selection's. A below-minimum amount is
        // still applied. Example: selection max 100 with 90 placed and a bet of 20 is cut to 10
        // (code 2). If the table then holds 495 of 500, it is cut again to 5 (code 4).
        int betCode = 0;
        Double betAmount = betTemplate.getBetAmount();
        BetLimit limit = getBetLimit(betTemplate);
        if (limit.getCurrentBetAmount() + betAmount > limit.getMaxBetAmount()) {//the bet amount max || min check
            betAmount = limit.getMaxBetAmount() - limit.getCurrentBetAmount();
            betCode = 2;
        } else if (limit.getCurrentBetAmount() + betAmount < limit.getMinBetAmount()) {
            betCode = 1;
        }
        if (tableLimits.getCurrentBetAmount() + betAmount > tableLimits.getMaxBetAmount()) {    //table limits max || min check
            betAmount = tableLimits.getMaxBetAmount() - tableLimits.getCurrentBetAmount();
            betCode = 4;
        } else if (tableLimits.getCurrentBetAmount() + betAmount < tableLimits.getMinBetAmount()) {
            betCode = 3;
        }
        betTemplate.setBetAmount(betAmount);//setting it for the info gui
        Integer gid = betTemplate.getGroupId();
        // A grouped bet is also recorded under its group id, which commitBetRequest reads back.
        if (gid != null)
            limit.addBetAmount(gid, betAmount);
        else
            limit.addBetAmount(betAmount);
        tableLimits.addBetAmount(betAmount);
        // Each single bet becomes its own revert step.
        Map<String, Double> stepBets = new HashMap<>();
        stepBets.put(getLimitKeyByTemplate(betTemplate), betAmount);
        revertStack.push(stepBets);
        return betCode;
    }

    /**
     * Every template is checked against the current totals plus the request's earlier templates.
     * Nothing is applied unless all of them pass, and one revert step covers
     * the whole request.
     */
    @Override public int commitBet(List<BetTemplate> betRequest) {
        // placed and requestTotal hold what earlier templates of this request add to one key and
        // to the table, so each cap counts them; the minimum checks look only at stored totals.
        // Example: two templates of 10 on one straight with max 15 and nothing placed: the second
        // is cut to 5, which differs from 10, so the method returns 5. Nothing is applied, but the
        // first template has already had setBetAmount called.
        int betCode = 0;
        Double betAmount;
        BetLimit limit;
        Double previousBetAmount = 0.0;
        Double requestTotal = 0.0;
        Map<String, Double> requestBets = new HashMap<>();
        for (BetTemplate betTemplate : betRequest) {
            betAmount = betTemplate.getBetAmount();
            limit = getBetLimit(betTemplate);
            String key = getLimitKeyByTemplate(betTemplate);
            Double placed = requestBets.containsKey(key) ? requestBets.get(key) : 0.0;
            if (limit.getCurrentBetAmount() + placed + betAmount > limit.getMaxBetAmount()) {//the bet amount max check
                betAmount = limit.getMaxBetAmount() - limit.getCurrentBetAmount() - placed;
                betCode = 2;
            } else if (limit.getCurrentBetAmount() + betAmount < limit.getMinBetAmount()) {
                betCode = 1;
            }
            if (tableLimits.getCurrentBetAmount() + requestTotal + betAmount > tableLimits.getMaxBetAmount()) {    //table limits max check
                betAmount = tableLimits.getMaxBetAmount() - tableLimits.getCurrentBetAmount() - requestTotal;
                betCode = 4;
            } else if (tableLimits.getCurrentBetAmount() + betAmount < tableLimits.getMinBetAmount()) {
                betCode = 3;
            }
            // The first amount that is not 0.0 becomes the reference; a template cut to 0.0 before
            // it leaves the reference unset.
            if (previousBetAmount.equals(0.0))
                previousBetAmount = betAmount;
            else if (!previousBetAmount.equals(betAmount))//all bets of the request must have the same amount
                return 5;
            requestTotal += betAmount;
            requestBets.put(key, placed + betAmount);
            betTemplate.setBetAmount(betAmount);//setting it for the info gui
        }
        // Reached only when every amount matched; all templates are then applied and pushed as a
        // single revert step.
        addBetTemplatesToLimits(betRequest, DEFAULT);
        return betCode;
    }

    /**
     * Keeps templates whose selection total has reached the selection minimum, or whose total for
     * the template's group has reached the table minimum. A non-empty result is saved as the last
     * round for reBet, while an empty one leaves the previous round in place.
     */
    @Override public List<BetTemplate> commitBetRequest(List<BetTemplate> betRequest) {
        List<BetTemplate> templates = new ArrayList<>();
        for (final BetTemplate t : betRequest) {
            BetLimit limit = getBetLimit(t);
            if (limit.getCurrentBetAmount() >= limit.getMinBetAmount()
                    || limit.getCurrentBetAmountByGroup(t.getGroupId()) >= tableLimits.getMinBetAmount()) {
                templates.add(t);
            }
        }
        if (templates.size() > 0) {
            setLastRoundBets(templates);
        }
        return templates;
    }

    /**
     * Among the keys init creates, only selection 0's has null in both parts, so this finds the
     * table limit; other ids get null from the map.
     */
    @Override public BetLimit getBetLimit(int selectionId) {
        StringBuilder sb = new StringBuilder();
        sb.append(selectionId).append(SPLITTER).append(NULL_SELECTION).append(SPLITTER).append(NULL_SELECTION);
        return limits.get(sb.toString());
    }

    @Override public BetLimit getBetLimit(BetTemplate betTemplate) {
        return limits.get(getLimitKeyByTemplate(betTemplate));
    }

    /**
     * A null template yields the empty key, which init never stores, so getBetLimit returns null
     * for it. Example: selection 33 with detail 7 and no values gives 33:7:null.
     */
    @NonNull private String getLimitKeyByTemplate(BetTemplate betTemplate) {
        if (betTemplate == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(betTemplate.getSelectionId()).append(SPLITTER);
        Integer selectionDetailId = betTemplate.getSelectionDetailId();
        if (selectionDetailId == null) {
            sb.append(NULL_SELECTION);
        } else {
            sb.append(selectionDetailId);
        }
        sb.append(SPLITTER);
        String selectionValues = betTemplate.getSelectionValues();
        if ((selectionValues == null) || selectionValues.equals("")) {//this value will form the key to get the BetLimits object
            sb.append(NULL_SELECTION);
        } else {
            sb.append(selectionValues);
        }
        return sb.toString();
    }

    //REBET &DOUBLE prevent GROUP type bets (its like when bet on a Color Chip you get this chip value on EVERY bets on GROUP choices)
    private void addBetTemplatesToLimits(List<BetTemplate> betRequest, int betTypeCode) {
        // REBET and DOUBLE clear group ids so each amount goes to the plain selection total, and
        // REBET also sets step id 1; these changes are made on the passed templates themselves.
        // Amounts are applied without limit checks. Repeated keys are summed into one revert
        // entry, so revert takes back the full amount.
        Map<String, Double> stepBets = new HashMap<>();//revert collection for the rebet&doubled bet
        switch (betTypeCode) {
            case (REBET):
                for (BetTemplate t : betRequest) {
                    t.setStepId(1);
                    t.setGroupId(null);
                }
                break;
            case (DOUBLE):
                for (BetTemplate t : betRequest) {
                    t.setGroupId(null);
                }
                break;
        }
        for (BetTemplate betTemplate : betRequest) {
            Double betAmount = betTemplate.getBetAmount();
            BetLimit limit = getBetLimit(betTemplate);
            Integer gid = betTemplate.getGroupId();
            if (gid != null)
                limit.addBetAmount(gid, betAmount);
            else
                limit.addBetAmount(betAmount);
            tableLimits.addBetAmount(betAmount);
            String key = getLimitKeyByTemplate(betTemplate);
            stepBets.put(key, stepBets.containsKey(key) ? stepBets.get(key) + betAmount : betAmount);
        }
        revertStack.push(stepBets);
    }
}
