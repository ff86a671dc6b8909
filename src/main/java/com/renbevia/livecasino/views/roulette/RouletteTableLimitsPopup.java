/*
 * Popup for a roulette table's limits. init inflates the layout and, outside the layout editor,
 * calls update, which reads the current table from LiveDealerDataController and checks whether it
 * is a RouletteTable. updateLimit writes a limit as min and max chip strings followed by the
 * table's currency symbol.
 */
package com.renbevia.livecasino.views.roulette;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.TableLimitOld;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.utils.StringUtils;
import com.renbevia.livecasino.views.PopupBase;

public class RouletteTableLimitsPopup extends PopupBase {

    private static final String TAG = RouletteTableLimitsPopup.class.getSimpleName();

    public RouletteTableLimitsPopup(final Context context) {
        super(context);
        init();
    }

    public RouletteTableLimitsPopup(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RouletteTableLimitsPopup(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    protected void init() {

        inflate(getContext(), R.layout.popup_roulette_table_limits, this);

        super.init();

        // Skipped in the layout editor preview, where update would otherwise query
        // LiveDealerDataController.
        if (!isInEditMode()) {
            Log.e(TAG, "!!!Entered roulette table limits");
            update();

        }
    }

    public void update() {
        Table table = LiveDealerDataController.getInstance().getCurrentTable();
        if (table instanceof RouletteTable) {
        }
    }

    /**
     * Unchecked cast: the id must name a TextView in this popup's layout.
     */
    private TextView getTextView(int id) {
        return (TextView) findViewById(id);
    }

    /**
     * A null limit leaves the text unchanged. Otherwise the current table must be non-null for its
     * symbol, and the text reads min, a slash, max, then the symbol with no space before it.
     */
    private void updateLimit(TableLimitOld limit, TextView betTextView, TextView payOutTextView) {
        Table table = LiveDealerDataController.getInstance().getCurrentTable();
        if (limit != null) {
            betTextView.setText(String.format("%s/%s%s", StringUtils.getChipString(limit.getMinBet()), StringUtils.getChipString(limit.getMaxBet()), table.getCurrencySymbol()));
        }
    }

}
