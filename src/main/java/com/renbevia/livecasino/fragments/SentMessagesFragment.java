/*
 * Shows the sent messages held by DataController as a list, with a no-data text when that list is
 * empty. onCreateView inflates the shared messages layout, registers the fragment with
 * ViewController and calls initInfo straight away. initInfo can be called again later and rebuilds
 * the list from DataController's current data each time. It also stops the loader of the host
 * activity, so the host must be a MessagesTabsActivity or the cast fails.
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

/**
 * Sent tab, the sibling of InboxMessagesFragment: lists the sent messages from DataController.
 */
public class SentMessagesFragment extends Fragment {

    private ListView messagesListView;
    private TextView noDataLayout;

    public static Fragment newInstance() {
        return new SentMessagesFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_messages, container, false);
        noDataLayout = (TextView) view.findViewById(R.id.no_data);
        messagesListView = (ListView) view.findViewById(R.id.messages_list);
        // Registration happens only after both views are found, because initInfo uses them and can
        // be reached through ViewController.
        ViewController.getViewController().setSentMessageFragment(this);
        initInfo();
        return view;
    }

    /**
     * Runs on the UI thread, so it may be called from any thread. A null list (not yet received)
     * keeps the loader going.
     */
    public void initInfo() {
        final List<Message> sentMessages = DataController.getInstance().getSentMessages();
        // Stops early while the list is null or the fragment has no activity, since getActivity()
        // is needed both for runOnUiThread and as the adapter's context.
        if (sentMessages == null || getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((MessagesTabsActivity) getActivity()).getLoader().end();
                // Each call builds a fresh adapter over the current list, replacing any earlier
                // one.
                messagesListView.setAdapter(new MessagesListAdapter(sentMessages, getActivity(), false));
                // A non-null list with zero messages shows the no-data text, and a list of, say,
                // three messages hides it.
                noDataLayout.setVisibility(sentMessages.isEmpty() ? View.VISIBLE : View.GONE);
            }
        });
    }
}
