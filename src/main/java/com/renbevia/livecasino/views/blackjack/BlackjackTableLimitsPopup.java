/*
 * Shows a blackjack table's bet limits and payout odds in a popup with four sections: the main
 * box, HoneyBonus, PerfectPairBonus and Lucky7Bonus. Each constructor calls init, which inflates
 * the layout and caches its text and section views. setTable must run after that, since it writes
 * into those cached views. It reads the table's limit map by section key, fills each section's
 * min/max line and payout lines, and hides any section whose limit entry is absent; every payout
 * is looked up by kind in the "Seat" limit's payout list.
 */
package com.renbevia.livecasino.views.blackjack;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.PayOut;
import com.renbevia.livecasino.entities.TableLimitOld;
import com.renbevia.livecasino.entities.blackjack.BlackjackTable;
import com.renbevia.livecasino.views.PopupBase;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlackjackTableLimitsPopup extends PopupBase {

    /**
     * Kept so setMinMax can read the currency symbol while the sections are filled.
     */
    private BlackjackTable table;

    private TextView bjBoxLimitTextView;
    private TextView bjBlackjackTextView;
    private TextView bjWinningHandTextView;
    private TextView bjInsuranceTextView;

    private TextView bjHoneyBonusLimitTextView;
    private TextView bjThreeOfAKindTextView;
    private TextView bjStraightTextView;
    private TextView bjFlushTextView;
    private TextView bjSuitedBjTextView;

    private TextView bjPerfectPairLimitTextView;
    private TextView bjPerfectPairTextView;
    private TextView bjColoredPairTextView;
    private TextView bjMixedPairTextView;

    private TextView bjLucky7LimitTextView;
    private TextView bj3Suited7TextView;
    private TextView bj3Unsuited7TextView;
    private TextView bj2Suited7TextView;
    private TextView bj2Unsuited7TextView;
    private TextView bjOne7TextView;

    /**
     * Section containers; setTable sets one to GONE when its limit key is missing from the table's
     * limit map.
     */
    private View bjBoxLayout;
    private View bjHoneyBonusLayout;
    private View bjPerfectPairLayout;
    private View bjLucky7Layout;

    public BlackjackTableLimitsPopup(Context context) {
        super(context);
        init();
    }

    public BlackjackTableLimitsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BlackjackTableLimitsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {
        // The layout is inflated into this view before super.init runs, so its child views already
        // exist by then and the findViewById calls below can resolve them.
        inflate(getContext(), R.layout.popup_blackjack_table_limits, this);
        super.init();

        bjBoxLimitTextView = (TextView) findViewById(R.id.bjBoxLimitTextView);
        bjBlackjackTextView = (TextView) findViewById(R.id.bjBlackjackTextView);
        bjWinningHandTextView = (TextView) findViewById(R.id.bjWinningHandTextView);
        bjInsuranceTextView = (TextView) findViewById(R.id.bjInsuranceTextView);

        bjHoneyBonusLimitTextView = (TextView) findViewById(R.id.bjHoneyBonusLimitTextView);
        bjThreeOfAKindTextView = (TextView) findViewById(R.id.bjThreeOfAKindTextView);
        bjStraightTextView = (TextView) findViewById(R.id.bjStraightTextView);
        bjFlushTextView = (TextView) findViewById(R.id.bjFlushTextView);
        bjSuitedBjTextView = (TextView) findViewById(R.id.bjSuitedBjTextView);

        bjPerfectPairLimitTextView = (TextView) findViewById(R.id.bjPerfectPairLimitTextView);
        bjPerfectPairTextView = (TextView) findViewById(R.id.bjPerfectPairTextView);
        bjColoredPairTextView = (TextView) findViewById(R.id.bjColoredPairTextView);
        bjMixedPairTextView = (TextView) findViewById(R.id.bjMixedPairTextView);

        bjLucky7LimitTextView = (TextView) findViewById(R.id.bjLucky7LimitTextView);
        bj3Suited7TextView = (TextView) findViewById(R.id.bj3Suited7TextView);
        bj3Unsuited7TextView = (TextView) findViewById(R.id.bj3Unsuited7TextView);
        bj2Suited7TextView = (TextView) findViewById(R.id.bj2Suited7TextView);
        bj2Unsuited7TextView = (TextView) findViewById(R.id.bj2Unsuited7TextView);
        bjOne7TextView = (TextView) findViewById(R.id.bjOne7TextView);

        bjBoxLayout = findViewById(R.id.bjBoxLayout);
        bjHoneyBonusLayout = findViewById(R.id.bjHoneyBonusLayout);
        bjPerfectPairLayout = findViewById(R.id.bjPerfectPairLayout);
        bjLucky7Layout = findViewById(R.id.bjLucky7Layout);
    }

    public BlackjackTable getTable() {
        return table;
    }

    /**
     * Expects init to have run and a non-null table whose limit map holds a "Seat" entry, because
     * the next lines dereference both.
     */
    public void setTable(BlackjackTable table) {
        this.table = table;

        TableLimitOld tableLimitOld = table.getTableLimits().get("Seat");
        // The "Seat" entry is dereferenced directly here, so without it this throws a
        // NullPointerException before setMinMax's null check could hide the box section.
        List<PayOut> payOuts = table.getTableLimits().get("Seat").getPayOuts();
        // Indexes payouts by kind for the lookups below; if two payouts share a kind, the later
        // one in the list replaces the earlier.
        Map<String, PayOut> payOutMap = new HashMap<String, PayOut>();
        for (PayOut payOut : payOuts) {
            payOutMap.put(payOut.getKind(), payOut);
        }

        // setMinMax both writes the limit text and reports whether the limit existed, so the
        // payout rows are filled only for a section that is shown.
        if (setMinMax(bjBoxLimitTextView, tableLimitOld)) {
            setPayout(bjBlackjackTextView, payOutMap.get("BlackJack"));
            setPayout(bjWinningHandTextView, payOutMap.get("Winning Hand"));
            setPayout(bjInsuranceTextView, payOutMap.get("Insurance"));

        } else {
            bjBoxLayout.setVisibility(View.GONE);
        }

        TableLimitOld honeyBonusLimit = table.getTableLimits().get("HoneyBonus");
        // The bonus sections take their limits from their own keys but their payouts from the Seat
        // payout map built above, so bonus payout kinds must appear in the Seat list to be shown.
        if (setMinMax(bjHoneyBonusLimitTextView, honeyBonusLimit)) {
            setPayout(bjThreeOfAKindTextView, payOutMap.get("Three of a Kind"));
            setPayout(bjStraightTextView, payOutMap.get("Straight"));
            setPayout(bjFlushTextView, payOutMap.get("Flush"));
            setPayout(bjSuitedBjTextView, payOutMap.get("Suited BJ"));
        } else {
            bjHoneyBonusLayout.setVisibility(View.GONE);
        }

        TableLimitOld perfectPairLimit = table.getTableLimits().get("PerfectPairBonus");
        if (setMinMax(bjPerfectPairLimitTextView, perfectPairLimit)) {
            setPayout(bjPerfectPairTextView, payOutMap.get("Perfect Pair"));
            setPayout(bjColoredPairTextView, payOutMap.get("Colored Pair"));
            setPayout(bjMixedPairTextView, payOutMap.get("Mixed Pair"));
        } else {
            bjPerfectPairLayout.setVisibility(View.GONE);
        }

        TableLimitOld lucky7Limit = table.getTableLimits().get("Lucky7Bonus");
        if (setMinMax(bjLucky7LimitTextView, lucky7Limit)) {
            setPayout(bj3Suited7TextView, payOutMap.get("Three suited sevens"));
            setPayout(bj3Unsuited7TextView, payOutMap.get("Three unsuited sevens"));
            setPayout(bj2Suited7TextView, payOutMap.get("Two suited sevens"));
            setPayout(bj2Unsuited7TextView, payOutMap.get("Two unsuited sevens"));
            setPayout(bjOne7TextView, payOutMap.get("One seven"));
        } else {
            bjLucky7Layout.setVisibility(View.GONE);
        }
    }

    /**
     * Writes "min symbol / max symbol" and returns true, or returns false leaving the text
     * untouched when the limit is null. For example, min 5.0, max 500.0 and symbol "€" give
     * "5€/500€". The int casts drop fractions, so a min of 2.5 shows as 2.
     */
    private boolean setMinMax(TextView textView, TableLimitOld tableLimitOld) {
        boolean b = false;
        if (tableLimitOld != null) {
            String s = String.format("%d%s/%d%s", (int)tableLimitOld.getMinBet(), table.getCurrencySymbol(), (int)tableLimitOld.getMaxBet(), table.getCurrencySymbol());
            textView.setText(s);
            b = true;
        }
        return b;
    }

    /**
     * A kind missing from the payout map arrives as null and leaves the view showing whatever text
     * the layout gave it.
     */
    private void setPayout(TextView textView, PayOut payOut) {
        if (payOut != null) {
            textView.setText(payOut.getPayOut());
        }
    }
}
