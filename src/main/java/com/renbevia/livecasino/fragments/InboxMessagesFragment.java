/*
 * Shows the inbox messages held by DataController in a list, or a no-data text when there are
 * none. initInfo reads the list once, during view creation, and draws it; changeState marks one
 * message with the checked value and redraws. The fragment registers itself with ViewController
 * after its first draw.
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
import com.renbevia.livecasino.activities.MessagesTabsActivity;
import com.renbevia.livecasino.adapters.MessagesListAdapter;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.loginregistration.entity.Message;

import java.util.List;

public class InboxMessagesFragment extends Fragment {

    private ViewController viewController;
    private List<Message> inboxMessagesList;
    private MessagesListAdapter messagesListAdapter;
    private ListView messagesListView;
    private TextView noDataLayout;
    /**
     * Assigned when the fragment is constructed, so it is ready before any view exists.
     */
    private DataController dataController = DataController.getInstance();
    private String checked = "1";

    public static Fragment newInstance() {
        return new InboxMessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        noDataLayout = (TextView) view.findViewById(R.id.no_data);
        messagesListView = (ListView) view.findViewById(R.id.messages_list);

        View header = inflater.inflate(R.layout.fragment_list_header_footer_view, null, false);
        if (!DataController.isMobile()) {
            View footer = inflater.inflate(R.layout.fragment_list_header_footer_view, null, false);
            messagesListView.addFooterView(footer, null, false);
            messagesListView.addHeaderView(header, null, false);
        }

        viewController = ViewController.getViewController();
        initInfo();

        viewController.setInboxMessagesFragment(InboxMessagesFragment.this);

        return view;
    }

    public void initInfo() {
        inboxMessagesList = dataController.getInboxMessages();
        // A null or empty list shows the no-data text and leaves the loader alone; only the draw
        // path ends it.
        if (inboxMessagesList != null && inboxMessagesList.size() > 0) {
            drawMessagesItemsList();
        } else noDataLayout.setVisibility(View.VISIBLE);
    }

    private void drawMessagesItemsList() {
        // The adapter is reused after the first draw and only given the new list.
        if (messagesListAdapter == null) {
            messagesListAdapter = new MessagesListAdapter(inboxMessagesList, getActivity(), true);
        } else messagesListAdapter.setMessagesList(inboxMessagesList);

        // Runs on the UI thread, so drawing can be triggered from any thread; the host must be a
        // MessagesTabsActivity, since its loader is ended here.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MessagesTabsActivity) getActivity()).getLoader().end();
                messagesListView.setAdapter(messagesListAdapter);
                messagesListAdapter.notifyDataSetChanged();
                noDataLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the message at position to the checked value unless it is an info message, then redraws
     * the list.
     */
    public void changeState(int position) {
        for (int i = 0; i < inboxMessagesList.size(); i++) {
            if (!inboxMessagesList.get(position).isInfo())
                inboxMessagesList.get(position).setChecked(checked);
        }
        drawMessagesItemsList();
    }
}
