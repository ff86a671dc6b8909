/*
 * Picks a statistics layout for the current table when the view is built. Baccarat and Roulette
 * tables inflate their own main view into this layout, while a BlackJack table or any other type
 * inflates nothing and leaves the view empty.
 */
package com.renbevia.livecasino.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Table;

public class TableStatistics extends RelativeLayout {

    private Context context;

    private Table table;

    public TableStatistics(Context context) {
        super(context);
        init();
    }

    public TableStatistics(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TableStatistics(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

        // Every constructor calls init, so the controller must already hold a current table when
        // this view is created.
        table  = LiveDealerDataController.getInstance().getCurrentTable();

        if(table.getGameType() == GameType.Baccarat){
            inflate(getContext(), R.layout.baccar_statistics_main_view, this);
        } else if(table.getGameType() == GameType.Roulette){
            inflate(getContext(), R.layout.roulette_statistics_main_view, this);
        } else if(table.getGameType() == GameType.BlackJack){
        }
    }
}
