/*
 * Shows the user's country, city, address and phone both as read-only labels and as an editable
 * form, and cross-fades between the two layouts. On creation it registers itself with the shared
 * ViewController, fills both layouts from the global profile held by DataController, and wires the
 * cancel button. changeView is called to switch modes. updateUserProfile writes the edited values
 * into that same profile object, starts the host activity's loader and hands the profile plus the
 * typed password to NetworkController. The host is cast to PersonalDataActivity, so the fragment
 * must be attached to that activity.
 */
package com.renbevia.livecasino.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.PersonalDataActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.neovisionaries.i18n.CountryCode;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;
import com.rey.material.widget.Spinner;

public class AdditionalFragment extends Fragment {

    private TextView country, city, address, contactNumber;
    private LinearLayout editView;
    private LinearLayout savedView;
    private Spinner editCountry;
    private EditText editCity;
    private EditText editAddress;
    private EditText editContactNumber;
    private EditText editPassword;
    private ArrayAdapter countrySpinnerAdapter;
    private Button btn;
    private UserProfileGlobal newUserprofile;
    private String[] dialingCodes;

    public static Fragment newInstance() {
        AdditionalFragment additionalFragment = new AdditionalFragment();
        return additionalFragment;
    }

    /**
     * Returns the edit layout's visibility, which changeView flips between VISIBLE and GONE only
     * once its fade-out ends.
     */
    public int getEditViewVisibility() {
        return editView.getVisibility();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_additional, container, false);

        ViewController.getViewController().setAdditionalFragment(this);

        dialingCodes = DataController.getResources().getStringArray(R.array.dialing_codes);

        country = (TextView) view.findViewById(R.id.country_value);
        city = (TextView) view.findViewById(R.id.city_value);
        address = (TextView) view.findViewById(R.id.address_value);
        contactNumber = (TextView) view.findViewById(R.id.contact_number_value);
        editView = (LinearLayout) view.findViewById(R.id.editable_data);
        savedView = (LinearLayout) view.findViewById(R.id.saved_data);
        editCountry = (Spinner) view.findViewById(R.id.edit_country_value);
        editCity = (EditText) view.findViewById(R.id.edit_city_value);
        editAddress = (EditText) view.findViewById(R.id.edit_addres_value);
        editContactNumber = (EditText) view.findViewById(R.id.edit_contact_number_value);
        editPassword = (EditText) view.findViewById(R.id.edit_password__value);
        // Masks the password as a single line; updateUserProfile refuses to send anything while
        // this field is empty.
        editPassword.setSingleLine();
        editPassword.setTransformationMethod(new PasswordTransformationMethod());
        // The spinner lists display names from the countries array, and setUserProfileSettingsData
        // looks up positions by those names, not by country code.
        countrySpinnerAdapter = new ArrayAdapter(getActivity(), R.layout.row_spn, getResources().getStringArray(R.array.countries));
        countrySpinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);

        btn = (Button) view.findViewById(R.id.btn_cancel);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel first lets the activity reset its edit state, then toggles back to the
                // saved layout.
                ViewController.getViewController().getPersonalDataActivity().cancelEdit();
                changeView();
            }
        });
        editCountry.setAdapter(countrySpinnerAdapter);

        ViewController.getViewController().setAdditionalFragment(this);
        // Fills the views at once, so both layouts show the profile if it is already loaded.
        setUserProfileSettingsData();
        return view;
    }

    /**
     * Copies the global profile into labels and edit fields on the UI thread, so callers on other
     * threads can use it. It does nothing when the profile is null or the fragment is detached.
     */
    public void setUserProfileSettingsData() {
        final UserProfileGlobal mUserProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (mUserProfile != null && getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    String countryCode = mUserProfile.getCountryCode();
                    // The code must be non-blank and known to CountryCode; otherwise the country
                    // label and spinner keep their old content.
                    if (countryCode != null && !countryCode.isEmpty() && countryCode.trim().length() > 0
                            && CountryCode.getByCode(countryCode) != null) {

                        String countryName = CountryCode.getByCode(countryCode).getName();
                        int position = countrySpinnerAdapter.getPosition(countryName);
                        // getPosition returns -1 when the CountryCode name is missing from the
                        // countries array; then the spinner is disabled, but the label still shows
                        // the name.
                        if (position != -1) {
                            editCountry.setSelection(position);
                        } else {
                            editCountry.setEnabled(false);
                        }

                        country.setText(countryName);
                    }

                    // Null values leave both views untouched, while an empty string is written
                    // through and blanks them.
                    if (mUserProfile.getCity() != null) {
                        editCity.setText(mUserProfile.getCity());
                        city.setText(mUserProfile.getCity());
                    }
                    if (mUserProfile.getAddress() != null) {
                        editAddress.setText(mUserProfile.getAddress());
                        address.setText(mUserProfile.getAddress());
                    }
                    if (mUserProfile.getPhone() != null) {
                        editContactNumber.setText(mUserProfile.getPhone());
                        contactNumber.setText(mUserProfile.getPhone());
                    }
                }
            });
        }
    }

    /**
     * Decides the direction from whether the edit layout is GONE. It fades the incoming view from
     * 0 to 1 and the outgoing view to 0, each over 500 ms, and sets the outgoing view GONE only
     * when its animation ends.
     */
    public void changeView() {
        View hideView;
        View showView;
        final View finalHideView;
        boolean isEditView;
        if (editView.getVisibility() == View.GONE) {
            showView = editView;
            hideView = savedView;
            isEditView = true;
        } else {
            isEditView = false;
            showView = savedView;
            hideView = editView;
        }

        // Alpha is reset because a view hidden earlier was left at 0 by its fade-out.
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        showView.animate()
                .alpha(1f)
                .setDuration(500)
                .setListener(null);

        final boolean finalIsEditView = isEditView;
        finalHideView = hideView;
        hideView.animate()
                .alpha(0f)
                .setDuration(500)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        finalHideView.setVisibility(View.GONE);
                        // Entering edit mode shows the activity's close button; returning to the
                        // saved layout tells the activity to cancel editing.
                        if (finalIsEditView) {
                            if (getActivity() != null) {
                                ((PersonalDataActivity) getActivity()).showHideCloseButton(true);
                            }
                        } else {
                            ViewController.getViewController().getPersonalDataActivity().cancelEdit();
                        }
                    }
                });
    }

    /**
     * Refuses with a warning dialog when no password was typed. Otherwise it edits the shared
     * profile object in place and updates the labels before the server answers. The country is not
     * copied from the spinner. The password is cleared once the request has been handed off.
     */
    public void updateUserProfile() {
        if (editPassword.getText().toString().isEmpty()) {
            DialogUtils.showWarningDialog(getFragmentManager(), getResources().getString(R.string.fill_password));
        } else {
            final UserProfileGlobal mUserProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
            mUserProfile.setCity(editCity.getText().toString());
            city.setText(editCity.getText().toString());
            mUserProfile.setAddress(editAddress.getText().toString());
            address.setText(editAddress.getText().toString());
            mUserProfile.setPhone(editContactNumber.getText().toString());
            contactNumber.setText(editContactNumber.getText().toString());
            ((PersonalDataActivity) getActivity()).startLoader();
            NetworkController.getNetworkController().updateProfile(mUserProfile, editPassword.getText().toString());
            editPassword.setText("");
        }
    }
}
