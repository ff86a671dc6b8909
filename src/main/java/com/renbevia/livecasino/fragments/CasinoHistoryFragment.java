/*
 * Shows the player's casino transaction history for a date range. historyCall shows the activity's
 * loader and sends the range to NetworkController; the reply comes back through
 * drawCasinoHistoryList, reached via the registration with ViewController, which reads the list
 * from DataController, fills the list view and hides the loader. The from and to calendars are
 * shared between the request builder and the public setters.
 */
package com.renbevia.livecasino.fragments;

import android.content.Context;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class CasinoHistoryFragment extends Fragment {

    private List<History> historyList;
    private CasinoHistoryListAdapter historyListAdapter;
    private ListView historyListView;
    private TextView noData;
    private Context context;
    private ViewController viewController;
    private Calendar from;
    private Calendar to;

    public CasinoHistoryFragment() {
    }

    public static CasinoHistoryFragment newInstance() {
        return new CasinoHistoryFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getContext();

        View view = inflater.inflate(R.layout.fragment_casino_history, container, false);
        historyListView = (ListView) view.findViewById(R.id.casino_history_listView);

        View footer = inflater.inflate(R.layout.fragment_list_header_footer_view, null, false);

        // Spacer header and footer are added only on non-mobile layouts.
        if (!DataController.isMobile()) {
            historyListView.addFooterView(footer);
            historyListView.addHeaderView(inflater.inflate(R.layout.fragment_list_header_footer_view, null, false));
        }

        noData = (TextView) view.findViewById(R.id.no_data);
        viewController = ViewController.getViewController();
        // Registration lets the network reply find this fragment to draw the list.
        ViewController.getViewController().setCasinoHistoryFragment(CasinoHistoryFragment.this);

        // Loads the history as soon as the view exists, using the default range unless both bounds
        // were set beforehand.
        historyCall();

        return view;
    }

    public void historyCall() {
        ((CashierTabsActivity) getActivity()).startLoader();

        String dateS = getHistoryCallString();

        NetworkController.getNetworkController().getCasinoTransactionHistoryCall(dateS);
    }

    /**
     * If either bound is null, both are reset to the default range, from midnight six days ago to
     * now.
     */
    private String getHistoryCallString() {
        String dateS;
        if (from == null || to == null) {
            from = Calendar.getInstance();
            from.add(Calendar.DATE, -6);

            from.set(Calendar.HOUR_OF_DAY, 0);
            from.set(Calendar.MINUTE, 0);
            from.set(Calendar.SECOND, 0);
            to = Calendar.getInstance();
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(to.getTime());
        // Setting hour 24 on a lenient Calendar rolls to midnight at the start of the next day, so
        // the whole of the "to" day falls inside the range.
        cal.set(Calendar.HOUR_OF_DAY, 24);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);

        SimpleDateFormat simpleDateFormat;
        String toDateStr;
        String fromDateStr;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        // first 10 digits of the millisecond timestamp, i.e. seconds
        toDateStr = Long.toString(cal.getTimeInMillis()).substring(0, 10);
        // Milliseconds are never reset on "from", but dropping the last three digits of a 13-digit
        // millisecond value discards them anyway.
        fromDateStr = Long.toString(from.getTimeInMillis()).substring(0, 10);

        // The result is two key-value pairs without surrounding braces, such as
        // "from_date":<seconds>,"to_date":<seconds>.
        dateS = "\"from_date\":" + fromDateStr
                + ",\"to_date\":" + toDateStr;
        return dateS;
    }

    public void drawCasinoHistoryList() {
        historyList = DataController.getInstance().getCasinoHistoryList();
        if (historyList != null) {
            if (getActivity() != null) {
                // A new adapter is built on every draw, and an empty list shows the no-data text.
                historyListAdapter = new CasinoHistoryListAdapter(historyList, context);
                historyListView.setAdapter(historyListAdapter);
                historyListAdapter.notifyDataSetChanged();

                if (historyList.size() == 0) {
                    noData.setVisibility(View.VISIBLE);
                } else noData.setVisibility(View.GONE);
            }
        }
        // The loader is hidden even when no list arrived, provided the fragment is still attached.
        if (getActivity() != null)
            ((CashierTabsActivity) getActivity()).disableLoader();
    }

    public Calendar getTo() {
        return to;
    }

    /**
     * Set both bounds before calling historyCall; if only one is set, both fall back to the
     * default range.
     */
    public void setTo(Calendar to) {
        this.to = to;
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

}
