/*
 * Holds a list of UserProfileGlobal entries and treats the first one as the current profile.
 * setNewProfile replaces the list with a single entry built from an id and a token.
 */
package com.renbevia.livecasino.controllers.containers;

import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.util.ArrayList;

public class ProfileData {
    private RegistrationUserProfile userProfileSettings;
    private ArrayList<UserProfileGlobal> userProfileGlobalList;

    public ProfileData() {
    }

    public void setUserProfileGlobalList(ArrayList<UserProfileGlobal> userProfileGlobalList) {
        this.userProfileGlobalList = userProfileGlobalList;
        // This runs after the list is stored, so the refresh sees the new list. setNewProfile does
        // not make this call.
        updateProfileViews();
    }

    public void updateProfileViews() {

    }

    public UserProfileGlobal getUserProfileGlobal() {
        // Returns null both when the list was never set and when it is empty, because get(0)
        // throws in either case and the exception is caught.
        UserProfileGlobal result = null;
        try {
            result = userProfileGlobalList.get(0);
        } catch (Exception e) {
            // no list or empty list: no profile
        }
        return result;
    }

    public ArrayList<UserProfileGlobal> getUserProfileGlobalList() {
        return userProfileGlobalList;
    }

    public void setNewProfile(String userId, String signInAuthToken) {
        userProfileGlobalList = new ArrayList<>();
        userProfileGlobalList.add(new UserProfileGlobal(userId,signInAuthToken));
    }
}
