/*
 * Shows cashier transaction-history entries as rows of the history_item layout and opens a detail
 * dialog when a row is tapped. getView formats each entry's epoch timestamp through DateUtils and
 * binds date, operation label, amount and balance. It colours the amount red or green by a leading
 * minus sign. The operation label is the entry's own operation name when present; otherwise it
 * comes from two parallel string arrays, where the position of the entry id in historyIndex picks
 * the text in history_array. The shared isShowing flag lets only one detail dialog open at a time:
 * it is cleared just before a dialog is shown and set again when that dialog is closed or
 * dismissed.
 */
package com.renbevia.livecasino.adapters;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.utils.DateUtils;
import com.renbevia.loginregistration.entity.History;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;

import java.util.Arrays;
import java.util.List;

public class CasinoHistoryListAdapter extends ArrayAdapter<History> {
    LayoutInflater inflater;
    List<History> historyList;
    private int redColor;
    private int greenColor;
    private ViewHolder vHolder;
    NetworkConstants constants;
    /**
     * Parallel arrays loaded from resources: the id at index i of historyIndex has its label at
     * index i of history_array.
     */
    private String[] history_array;
    private String[] historyIndex;
    /**
     * True while no detail dialog is open; a tap on a row does nothing while it is false.
     */
    private boolean isShowing;
    Resources resource;
    /**
     * Read once from the global profile in the constructor, then appended to amounts and balances
     * in both the row and the dialog.
     */
    private String currencyName;

    public CasinoHistoryListAdapter(List<History> items, Context context) {
        super(context, R.layout.history_item, items);
        redColor = ContextCompat.getColor(context, R.color.lose_color);
        greenColor = ContextCompat.getColor(context, R.color.win_color);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.historyList = items;
        resource = context.getResources();
        constants = new NetworkConstants(resource);
        history_array = resource.getStringArray(R.array.historyId);
        historyIndex = resource.getStringArray(R.array.historyIndex);
        isShowing = true;
        currencyName = DataController.getInstance().getProfileData().getUserProfileGlobal().getCurrencyName();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final History currentItem = historyList.get(position);
        // The timestamp string is parsed with Long.valueOf, which throws NumberFormatException on
        // non-numeric text. DateUtils is given the time first and only then asked for the full
        // formatted text, so these two calls must stay in this order.
        DateUtils.setDataTime(Long.valueOf(currentItem.getDateTime()));
        currentItem.setDateFormatter(DateUtils.getFormattedDateFull());
        // Recycled rows bring their holder in the tag; new rows are inflated and their six views
        // are looked up once.
        if (convertView == null) {
            vHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.history_item, null);
            vHolder.transactionDate = (TextView) convertView.findViewById(R.id.tranasaction_date);
            vHolder.transactionId = (TextView) convertView.findViewById(R.id.game_id);
            vHolder.transactionAmount = (TextView) convertView.findViewById(R.id.amount);
            vHolder.transactionBalance = (TextView) convertView.findViewById(R.id.balance);
            vHolder.itemView = (com.rey.material.widget.TextView) convertView.findViewById(R.id.history_item_click_view);
            vHolder.transactionCurrency = (TextView) convertView.findViewById(R.id.currency);
            convertView.setTag(vHolder);
        } else {
            vHolder = (ViewHolder) convertView.getTag();
        }
        // The click view is retagged with the current entry on every bind, so after recycling the
        // click handler reads the entry the row shows now, not the one the row was first built
        // for.
        vHolder.itemView.setTag(currentItem);
        vHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                // Stops repeated taps from stacking a second dialog on top of an open one.
                if (isShowing) {
                    // Dark dialog style on mobile, light otherwise.
                    int style = DataController.getInstance().isMobile() ? R.style.SimpleDialogDark : R.style.SimpleDialogLight;
                    Dialog.Builder builder = new SimpleDialog.Builder(style) {
                        @Override
                        protected Dialog onBuild(Context context, int styleId) {
                            Dialog dialog = super.onBuild(context, styleId);
                            // The dialog spans the full width and wraps its height; the popup
                            // layout is then set as its content.
                            dialog.layoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                            dialog.setContentView(R.layout.casino_history_popup);
                            //get tag
                            History currentHistory = (History) v.getTag();
                            // id TextView
                            TextView transactionId = (TextView) dialog.findViewById(R.id.id_value);
                            // A missing bet id shows as empty text.
                            if (currentHistory.getBet_id() != null) {
                                transactionId.setText(currentHistory.getBet_id());
                            } else {
                                transactionId.setText("");
                            }

                            // date value
                            TextView transactionDate = (TextView) dialog.findViewById(R.id.date_value);
                            transactionDate.setText(currentHistory.getDateFormatter());
                            // round value
                            String round = currentHistory.getRound();
                            TextView transactionRound = (TextView) dialog.findViewById(R.id.round_value);
                            transactionRound.setText(round);
                            // info value
                            TextView info = (TextView) dialog.findViewById(R.id.info_value);
                            List<String> strings = Arrays.asList(historyIndex);
                            int index = strings.indexOf(currentHistory.getId());
                            if (currentHistory.getOperationName() != null) {
                                info.setText(currentHistory.getOperationName());
                            } else {
                                // Reached only when the entry has no operation name. An id absent
                                // from historyIndex makes indexOf return -1, the array access
                                // throws, and the catch falls back to getOperationName and logs
                                // the stack trace.
                                try {
                                    info.setText(history_array[index]);
                                } catch (Exception e) {
                                    info.setText(currentHistory.getOperationName());
                                    e.printStackTrace();
                                }
                            }

                            // game value
                            TextView transactionGame = (TextView) dialog.findViewById(R.id.game_value);
                            // An entry with no game shows three dashes.
                            if (currentHistory.getGame() != null) {
                                transactionGame.setText(currentHistory.getGame());
                            } else {
                                transactionGame.setText("---");
                            }
                            // amount value
                            TextView transactionAmount = (TextView) dialog.findViewById(R.id.amount_value);
                            transactionAmount.setText(currentHistory.getAmount() + " " + currencyName);
                            // balance value
                            TextView transactionBalance = (TextView) dialog.findViewById(R.id.balance_value);
                            transactionBalance.setText(currentHistory.getBalance() + " " + currencyName);
                            // Any kind of dismissal re-enables taps by setting isShowing back to
                            // true.
                            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    isShowing = true;
                                }
                            });
                            return dialog;
                        }

                        @Override
                        public void onNegativeActionClicked(DialogFragment fragment) {
                            isShowing = true;
                            super.onNegativeActionClicked(fragment);
                        }
                    };
                    // Cleared before the fragment is shown, so any tap handled after this one is
                    // ignored, even before the dialog is visible.
                    isShowing = false;
                    // The dialog's only button is a negative action labelled with the close
                    // string.
                    builder.negativeAction(CasinoHistoryListAdapter.this.getContext().getResources().getString(R.string.close));
                    DialogFragment fragment = DialogFragment.newInstance(builder);
                    // Shown through the fragment manager that CashierTabsActivity returns, with no
                    // fragment tag.
                    fragment.show(CashierTabsActivity.getManager(), null);
                }
            }
        });

        List<String> strings = Arrays.asList(historyIndex);
        int index = strings.indexOf(currentItem.getId());
        if (DataController.isMobile()) {
            vHolder.transactionDate.setText(currentItem.getDateFormatter());
        } else {
            vHolder.transactionDate.setText(currentItem.getDateFormatter());
        }

        // Row label: the operation name if set, otherwise the historyIndex to history_array
        // lookup; when the id is not found, the exception is only logged.
        if (currentItem.getOperationName() != null) {
            vHolder.transactionId.setText(currentItem.getOperationName());
        } else {
            try {
                vHolder.transactionId.setText(history_array[index]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


        vHolder.transactionCurrency.setText(currencyName);
        // A leading minus marks a debit, so "-50" is drawn red and "50" green; the amount string
        // must be non-empty for charAt(0).
        if (currentItem.getAmount().charAt(0) == '-') {
            vHolder.transactionAmount.setTextColor(redColor);
        } else {
            vHolder.transactionAmount.setTextColor(greenColor);
        }

        // On mobile the currency is appended to the balance and amount, e.g. "120.00" becomes
        // "120.00 " followed by the currency; otherwise the numbers stand alone next to the
        // separate currency view set above.
        if (DataController.isMobile()) {
            vHolder.transactionBalance.setText(currentItem.getBalance().concat(" " + currencyName));
            vHolder.transactionAmount.setText(currentItem.getAmount().concat(" " + currencyName));
        } else {
            vHolder.transactionBalance.setText(currentItem.getBalance());
            vHolder.transactionAmount.setText(currentItem.getAmount());
        }


        return convertView;
    }

    /**
     * Swaps only the reference read by getView and getCount; no redraw is triggered here.
     */
    public void setHistoryList(List<History> items) {
        this.historyList = items;
    }

    @Override
    public int getCount() {
        return historyList.size();
    }

    /**
     * Row views cached as the row's tag so recycled rows skip the lookups.
     */
    class ViewHolder {
        TextView transactionDate;
        TextView transactionId;
        TextView transactionAmount;
        TextView transactionBalance;
        TextView transactionCurrency;
        View bottomDivider;
        com.rey.material.widget.TextView itemView;
    }
}
