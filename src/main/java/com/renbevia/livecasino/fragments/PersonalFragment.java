package com.renbevia.livecasino.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

/**
 * Read-only part of the personal details screen: name, user name, id and currency of the signed-in
 * profile, refreshed whenever the profile or its settings arrive.
 */
public class PersonalFragment extends Fragment {

    private TextView name, userName, id, currency;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_personal, container, false);
        name = (TextView) view.findViewById(R.id.personal_name);
        userName = (TextView) view.findViewById(R.id.personal_user_name);
        id = (TextView) view.findViewById(R.id.personal_id);
        currency = (TextView) view.findViewById(R.id.personal_currency);
        ViewController.getViewController().setPersonalFragment(this);
        setUserProfileData();
        return view;
    }

    /**
     * Filled on the UI thread, so any thread may call it. Nothing happens without a profile or
     * once the fragment is detached.
     */
    public void setUserProfileData() {
        final UserProfileGlobal profile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (profile != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    name.setText(profile.getFirstName() + " " + profile.getLastName());
                    userName.setText(profile.getUsername());
                    id.setText(profile.getId());
                    currency.setText(profile.getCurrencyName());
                }
            });
        }
    }

    public void setUserProfileSettingsData() {
        setUserProfileData();
    }
}
