/*
 * Binds bet-history entries to rows of the bet_history_item layout, one row per entry. getView
 * reuses recycled rows through a view holder stored as the row tag. It writes a formatted copy of
 * the entry's ISO 8601 date back onto the entry, then fills game name, date, bet amount and win
 * amount. The currency label is read once from the global user profile when the adapter is built
 * and appended to every amount. Two text layouts are produced, one when DataController reports a
 * mobile device and one otherwise; they differ in game icon, table label and win colouring.
 */
package com.renbevia.livecasino.adapters;

import android.app.Activity;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.BetHistory;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.utils.DateUtils;
import com.renbevia.livecasino.utils.IconsUtils;

import java.util.List;

public class BetHistoryListViewAdapter extends ArrayAdapter<BetHistory> {

    private final Activity context;
    /**
     * Backing list for getCount and getItem, which read this field rather than the list held by
     * the superclass.
     */
    private List<BetHistory> historyList;
    private final LayoutInflater inflater;
    private ViewHolder vHolder;
    /**
     * Read once in the constructor, so a currency change in the profile after construction does
     * not reach this adapter's rows.
     */
    private final String currency;

    public BetHistoryListViewAdapter(List<BetHistory> items, Activity context) {
        super(context, R.layout.bet_history_item, items);
        this.context = context;
        this.historyList = items;
        this.inflater = context.getLayoutInflater();
        // get profile for take currency name
        currency = DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName();
    }

    /**
     * Only swaps the reference; nothing here triggers a redraw, so the new entries appear on the
     * next layout pass.
     */
    public void setBetHistoryListViewList(List<BetHistory> items) {
        this.historyList = items;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    @Override
    public BetHistory getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        BetHistory currentItem = getItem(position);
        // The display date is recomputed from the raw ISO 8601 string on every bind and stored on
        // the entry; the date text further down reads that stored value.
        currentItem.setDateFormatter(DateUtils.convertISO8601FormattedDate(currentItem.getDate()));
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // five text views are cached in a holder set as its tag; otherwise the cached holder comes
        // back from the tag.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.bet_history_item, null);
            vHolder.gameIcon = (TextView) convertView.findViewById(R.id.game_type_icon);
            vHolder.gameName = (TextView) convertView.findViewById(R.id.game_id);
            vHolder.date = (TextView) convertView.findViewById(R.id.action_date);
            vHolder.betAmount = (TextView) convertView.findViewById(R.id.bet_amount);
            vHolder.winAmount = (TextView) convertView.findViewById(R.id.win_amount);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // getWinAmount returns a boxed number (toString is called on it below), and unboxing it
        // here throws NullPointerException if it is null.
        float winAmount = currentItem.getWinAmount();
        // Non-mobile layout: the game icon is set and the game name is joined directly to the
        // table name with no separator.
        if (!DataController.isMobile()) {
            if (currentItem.getGameId() == GameType.Roulette.getId()) {
                IconsUtils.setIcon(vHolder.gameIcon, DataController.iconsConteyner.icon_roullet, IconsTypeEnum.icon_info);
                vHolder.gameName.setText(GameType.Roulette.getName().concat(currentItem.getTableName()));
            } else if (currentItem.getGameId() == GameType.BlackJack.getId()) {
                vHolder.gameName.setText(GameType.BlackJack.getName().concat(currentItem.getTableName()));
                IconsUtils.setIcon(vHolder.gameIcon, DataController.iconsConteyner.icon_blackjack, IconsTypeEnum.icon_info);
            } else if (currentItem.getGameId() == GameType.Baccarat.getId()) {
                vHolder.gameName.setText(GameType.Baccarat.getName().concat(currentItem.getTableName()));
                IconsUtils.setIcon(vHolder.gameIcon, DataController.iconsConteyner.icon_baccarat, IconsTypeEnum.icon_info);
            }


            // A win of exactly zero keeps the neutral navigation text colour; any other value,
            // negative ones included, uses the money colour.
            if (winAmount == 0) {
                vHolder.winAmount.setTextColor(ContextCompat.getColor(context, R.color.myNavigationTextColor));
            } else {
                vHolder.winAmount.setTextColor(ContextCompat.getColor(context, R.color.money_and_live_score_color));
            }

            vHolder.winAmount.setText(currentItem.getWinAmount().toString().concat(" " + currency));
        } else {
            if (currentItem.getGameId() == GameType.Roulette.getId()) {
                vHolder.gameName.setText(GameType.Roulette.getName().concat(" " + currentItem.getTableName() + " (ID " + currentItem.getTableId() + ")"));
            } else if (currentItem.getGameId() == GameType.BlackJack.getId()) {
                vHolder.gameName.setText(GameType.BlackJack.getName().concat(" " + currentItem.getTableName() + " (ID " + currentItem.getTableId() + ")"));
            } else if (currentItem.getGameId() == GameType.Baccarat.getId()) {
                vHolder.gameName.setText(GameType.Baccarat.getName().concat(" " + currentItem.getTableName() + " (ID " + currentItem.getTableId() + ")"));
            }

            // A nonzero win gets a leading plus, e.g. 12.5 becomes "+12.5" followed by a space and
            // the currency; zero is shown without a sign and takes the lose colour instead.
            vHolder.winAmount.setText(winAmount != 0 ? "+".concat(currentItem.getWinAmount().toString() + " " + currency) : currentItem.getWinAmount() + " " + currency);
            vHolder.winAmount.setTextColor(winAmount != 0 ? ContextCompat.getColor(context, R.color.money_and_live_score_color) :
                    ContextCompat.getColor(context, R.color.lose_negative));
        }
        vHolder.date.setText(currentItem.getDateFormatter());
        // The bet amount is formatted the same way in both layouts: its string form, a space, then
        // the currency.
        vHolder.betAmount.setText(currentItem.getBetAmount().toString().concat(" " + currency));


        return convertView;
    }

    /**
     * Caches the row's text views so recycled rows skip findViewById; one instance is stored as
     * the tag of each inflated row.
     */
    class ViewHolder {
        public TextView gameIcon;
        public TextView gameName;
        public TextView date;
        public TextView betAmount;
        public TextView winAmount;

    }

}
