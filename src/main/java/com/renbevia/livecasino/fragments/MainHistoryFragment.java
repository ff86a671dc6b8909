/*
 * Loads and shows main-wallet history for a date range. onCreateView registers the fragment with
 * ViewController and calls historyCall, which starts the host's loader and sends the range. Later
 * drawMainHistoryList reads the list from DataController, fills the list view and ends the loader.
 * Other code can change from and to through the setters before calling historyCall again. The host
 * must be a CashierTabsActivity.
 */
package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.adapters.CasinoHistoryListAdapter;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.loginregistration.entity.History;

import java.util.Calendar;
import java.util.List;

/**
 * Main-wallet transaction history for a from/to range, shaped like CasinoHistoryFragment (and
 * sharing its layout and rows). Results are shown by drawMainHistoryList.
 */
public class MainHistoryFragment extends Fragment {

    private ListView historyListView;
    private TextView noData;
    private Calendar from;
    private Calendar to;

    public static MainHistoryFragment newInstance() {
        return new MainHistoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_casino_history, container, false);
        historyListView = (ListView) view.findViewById(R.id.casino_history_listView);
        // Only on devices that are not mobile do padding views go at the top and bottom of the
        // list.
        if (!DataController.isMobile()) {
            historyListView.addFooterView(inflater.inflate(R.layout.fragment_list_header_footer_view, null, false));
            historyListView.addHeaderView(inflater.inflate(R.layout.fragment_list_header_footer_view, null, false));
        }
        noData = (TextView) view.findViewById(R.id.no_data);
        ViewController.getViewController().setMainHistoryFragment(this);
        historyCall();
        return view;
    }

    /**
     * Sends "from_date":<seconds>,"to_date":<seconds>; with no range set, the last 7 days. The
     * whole "to" day is included.
     */
    public void historyCall() {
        ((CashierTabsActivity) getActivity()).startLoader();
        // If either bound is null, both reset to the default range.
        if (from == null || to == null) {
            from = Calendar.getInstance();
            // Example: called on a Friday, from becomes the Saturday before at 00:00:00, which
            // makes seven days counting today. Milliseconds are left as they are, and dividing by
            // 1000 below drops them.
            from.add(Calendar.DATE, -6);
            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            to = Calendar.getInstance();
        }
        // Cloned so that the stored to keeps its chosen value.
        Calendar end = (Calendar) to.clone();
        // A lenient Calendar turns hour 24 into 00:00:00 of the next day. For example, to on the
        // 10th gives an end of the 11th at midnight, so the whole of the 10th is covered.
        end.set(Calendar.HOUR_OF_DAY, 24);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        // Both values are in seconds since the epoch.
        NetworkController.getNetworkController().getTransactionHistoryCall("\"from_date\":" + from.getTimeInMillis() / 1000
                + ",\"to_date\":" + end.getTimeInMillis() / 1000);
    }

    public void drawMainHistoryList() {
        List<History> historyList = DataController.getInstance().getMainHistoryList();
        // If the fragment has left its activity when the reply arrives, nothing is drawn and the
        // loader is not ended here.
        if (getActivity() == null) {
            return;
        }
        // A null list keeps the old rows but still ends the loader.
        if (historyList != null) {
            historyListView.setAdapter(new CasinoHistoryListAdapter(historyList, getActivity()));
            noData.setVisibility(historyList.isEmpty() ? View.VISIBLE : View.GONE);
        }
        ((CashierTabsActivity) getActivity()).disableLoader();
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    public Calendar getTo() {
        return to;
    }

    public void setTo(Calendar to) {
        this.to = to;
    }
}
