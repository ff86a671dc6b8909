package com.renbevia.livecasino.views.baccarat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.PayOut;
import com.renbevia.livecasino.entities.TableLimitOld;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.utils.StringUtils;
import com.renbevia.livecasino.views.PopupBase;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Custom view for a popup that displays Baccarat table limits information
 */
public class BaccaratTableLimitsPopup extends PopupBase {

    /**
     * Set by setTable before any limit is drawn. addMinMax and addMinMaxPayout read its currency
     * symbol, so they need it to be non-null.
     */
    private BaccaratTable table;
    private TextView tlMinMax0TextView;
    private TextView tlPayout0TextView;
    private TextView tlMinMax1TextView;
    private TextView tlPayout1TextView;
    private TextView tlMinMax2TextView;
    private TextView tlPayout2TextView;
    private TextView tlMinMax3TextView;
    private TextView tlPayout3TextView;
    private TextView tlMinMax4TextView;
    /**
     * The numbering has gaps on purpose. tlMinMax4 heads payouts 5–9 and tlMinMax10 heads payouts
     * 11–15, and the ids match the ones in popup_baccarat_table_limits.
     */
    private TextView tlPayout5TextView;
    private TextView tlPayout6TextView;
    private TextView tlPayout7TextView;
    private TextView tlPayout8TextView;
    private TextView tlPayout9TextView;
    private TextView tlMinMax10TextView;
    private TextView tlPayout11TextView;
    private TextView tlPayout12TextView;
    private TextView tlPayout13TextView;
    private TextView tlPayout14TextView;
    private TextView tlPayout15TextView;


    public BaccaratTableLimitsPopup(Context context) {
        super(context);
        init();
    }

    public BaccaratTableLimitsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaccaratTableLimitsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    /**
     * The layout is inflated first so that the findViewById lookups below find its children.
     * Looked up before that, they would come back null.
     */
    @Override
    protected void init() {
        // inflating the layout and adding the popup layout
        inflate(getContext(), R.layout.popup_baccarat_table_limits, this);

        super.init();

        // initializing the views and member vars
        tlMinMax0TextView = (TextView) findViewById(R.id.tlMinMax0TextView);
        tlPayout0TextView = (TextView) findViewById(R.id.tlPayout0TextView);
        tlMinMax1TextView = (TextView) findViewById(R.id.tlMinMax1TextView);
        tlPayout1TextView = (TextView) findViewById(R.id.tlPayout1TextView);
        tlMinMax2TextView = (TextView) findViewById(R.id.tlMinMax2TextView);
        tlPayout2TextView = (TextView) findViewById(R.id.tlPayout2TextView);
        tlMinMax3TextView = (TextView) findViewById(R.id.tlMinMax3TextView);
        tlPayout3TextView = (TextView) findViewById(R.id.tlPayout3TextView);
        tlMinMax4TextView = (TextView) findViewById(R.id.tlMinMax4TextView);
        tlPayout5TextView = (TextView) findViewById(R.id.tlPayout5TextView);
        tlPayout6TextView = (TextView) findViewById(R.id.tlPayout6TextView);
        tlPayout7TextView = (TextView) findViewById(R.id.tlPayout7TextView);
        tlPayout8TextView = (TextView) findViewById(R.id.tlPayout8TextView);
        tlPayout9TextView = (TextView) findViewById(R.id.tlPayout9TextView);
        tlMinMax10TextView = (TextView) findViewById(R.id.tlMinMax10TextView);
        tlPayout11TextView = (TextView) findViewById(R.id.tlPayout11TextView);
        tlPayout12TextView = (TextView) findViewById(R.id.tlPayout12TextView);
        tlPayout13TextView = (TextView) findViewById(R.id.tlPayout13TextView);
        tlPayout14TextView = (TextView) findViewById(R.id.tlPayout14TextView);
        tlPayout15TextView = (TextView) findViewById(R.id.tlPayout15TextView);
    }

    public BaccaratTable getTable() {
        return table;
    }

    public void setTable(BaccaratTable table) {
        // The table is stored before the limit rows are filled because the helpers read its
        // currency symbol. A null table fails at getTableLimits.
        this.table = table;

        // the table limits by market name
        final Map<String, TableLimitOld> tableLimitsMap = new HashMap<String, TableLimitOld>();
        for (final TableLimitOld tableLimit : table.getTableLimits().values()) {
            tableLimitsMap.put(tableLimit.getMarketName(), tableLimit);
        }

        // SETTING THE VIEW
        // add the info of each limit and payout, if the limits are returned from server
        // 1. add player limit and corresponding payout
        addMinMaxPayout(tableLimitsMap.get("Player"), tlMinMax0TextView, tlPayout0TextView);
        // 2. add banker limit and corresponding payout
        addMinMaxPayout(tableLimitsMap.get("Banker"), tlMinMax1TextView, tlPayout1TextView);
        // 3. add tie limit and corresponding payout
        addMinMaxPayout(tableLimitsMap.get("Tie"), tlMinMax2TextView, tlPayout2TextView);
        // 4. add player pair limit and corresponding payout
        addMinMaxPayout(tableLimitsMap.get("PlayerPair"), tlMinMax3TextView, tlPayout3TextView);

        // 5. adding the sum bonus limit and related payouts
        final TableLimitOld sumBonusLimit = tableLimitsMap.get("SumBonus");
        // A missing "SumBonus" limit gives an empty list, so the loop below adds nothing. Payout
        // views 5–9 are then left as they were, since addMinMax returns false.
        final List<PayOut> sumBonusLimitPayouts = sumBonusLimit != null
                ? sumBonusLimit.getPayOuts() : Collections.<PayOut>emptyList();

        // put the returned payouts to a map in order to be able to get by name of the element
        final Map<String, PayOut> sumBonusLimitPayoutsMap = new HashMap<String, PayOut>();
        // Payouts are keyed by getKind. If two payouts share a kind, the later one replaces the
        // earlier.
        for (final PayOut payOut : sumBonusLimitPayouts) {
            sumBonusLimitPayoutsMap.put(payOut.getKind(), payOut);
        }

        // add sum bonus limit
        if (addMinMax(sumBonusLimit, tlMinMax4TextView)) {

            // adding sum bonus payouts
            addPayout(sumBonusLimitPayoutsMap.get("18WithTwoOrMore8s"), tlPayout5TextView);

            addPayout(sumBonusLimitPayoutsMap.get("18WithOne8"), tlPayout6TextView);

            addPayout(sumBonusLimitPayoutsMap.get("Eighteen"), tlPayout7TextView);

            addPayout(sumBonusLimitPayoutsMap.get("Under5"), tlPayout8TextView);

            addPayout(sumBonusLimitPayoutsMap.get("Over14"), tlPayout9TextView);
        }

        // 6. adding the tie bonus limit and related payouts
        final TableLimitOld tieBonusLimit = tableLimitsMap.get("TieBonus");

        // Payout views 11–15 are only written when a "TieBonus" limit exists. Otherwise they keep
        // their previous text.
        final Map<String, PayOut> tieBonusLimitPayoutsMap = new HashMap<String, PayOut>();
        if (addMinMax(tieBonusLimit, tlMinMax10TextView)) {
            for (final PayOut payOut : tieBonusLimit.getPayOuts()) {
                tieBonusLimitPayoutsMap.put(payOut.getKind(), payOut);
            }

            // adding tie bonus payouts
            addPayout(tieBonusLimitPayoutsMap.get("5CardTieAt3"), tlPayout11TextView);

            addPayout(tieBonusLimitPayoutsMap.get("6CardTieAt9"), tlPayout12TextView);

            addPayout(tieBonusLimitPayoutsMap.get("6CardTieAt8"), tlPayout13TextView);

            addPayout(tieBonusLimitPayoutsMap.get("6CardTieAt7"), tlPayout14TextView);

            addPayout(tieBonusLimitPayoutsMap.get("MissByOne"), tlPayout15TextView);
        }
    }

    /*
    returns true if the max min values exist and the textview is set successfully
     */
    private boolean addMinMaxPayout(final TableLimitOld tableLimitOld,
                                    final TextView minMaxTextView,
                                    final TextView payoutTextView) {

        // A missing limit blanks both views, so a table without this bet shows nothing instead of
        // values left from an earlier table. The method returns false in that case.
        boolean result = false;

        if (tableLimitOld == null) {
            minMaxTextView.setText("");
            payoutTextView.setText("");
        } else {
            // setting min max limits
            String minMaxLimit = String.format("%s/%s",
                    StringUtils.getMoneyString(tableLimitOld.getMinBet(), table.getCurrencySymbol()),
                    StringUtils.getMoneyString(tableLimitOld.getMaxBet(), table.getCurrencySymbol()));
            // The text reads "min/max", each side formatted by StringUtils.getMoneyString with the
            // table currency. If those calls return "A" and "B", the view shows "A/B".
            minMaxTextView.setText(minMaxLimit);
            payoutTextView.setText(tableLimitOld.getPayOut());
            result = true;
        }

        return result;
    }

    /*
    returns true if the max min values exist and the textview is set successfully
     */
    private boolean addMinMax(final TableLimitOld tableLimitOld,
                              final TextView textView) {

        boolean result = false;

        // This is the same null rule as addMinMaxPayout. The boolean result decides whether the
        // related payouts are written at all.
        if (tableLimitOld == null) {
            textView.setText("");
        } else {
            // setting min max limits
            String minMaxLimit = String.format("%s/%s",
                    StringUtils.getMoneyString(tableLimitOld.getMinBet(), table.getCurrencySymbol()),
                    StringUtils.getMoneyString(tableLimitOld.getMaxBet(), table.getCurrencySymbol()));
            textView.setText(minMaxLimit);
            result = true;
        }

        return result;
    }

    /*
    returns true if payout info is set successfully
    @param payOut Payout object to be added to textview. If NULL, the textview is set as an empty string.
     */
    private boolean addPayout(final PayOut payOut, final TextView textView) {

        boolean result = false;

        // A null payout clears the view and returns false. Otherwise the payout text is shown
        // exactly as returned, with no money formatting.
        if (payOut == null) {
            textView.setText("");
        } else {
            final String payoutString = payOut.getPayOut();
            textView.setText(payoutString);
            result = true;
        }

        return result;
    }
}
