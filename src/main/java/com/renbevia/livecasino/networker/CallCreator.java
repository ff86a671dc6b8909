/*
 * Builds the request strings sent to the server. Each one carries a request id from RIdValues, and
 * MessageReceiver.onReceive routes the reply by that id. Most methods pass their arguments and the
 * matching id to LoginRegistrationCallCreater; the session-reconnect and casino-auth requests are
 * assembled here as JSON text. Login and auto-login store the credentials they were given so that
 * getUpdateLoginCall can send them again. Calling getUpdateLoginCall before either of them sends
 * null values.
 */
package com.renbevia.livecasino.networker;

import com.renbevia.loginregistration.LoginRegistrationCallCreater;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

public class CallCreator {

    /**
     * Game id sent only with the login and auto-login requests.
     */
    final int GAME_ID = 102;

    /**
     * Written by the two login builders and read only by getUpdateLoginCall.
     */
    private String userName, password;

    /**
     * Stores the credentials before building the request, so they are kept even if the login later
     * fails.
     */
    public String getLoginCall(String userName, String password) {
        this.userName = userName;
        this.password = password;
        return LoginRegistrationCallCreater.getLoginCall(userName, password, RIdValues.USER_LOGIN_RID, GAME_ID);
    }

    /**
     * The session id and token stand in for user name and password, both in the request and in the
     * stored fields. A later getUpdateLoginCall therefore resends the session id and token.
     */
    public String getAutoLoginCall(String sId, String token) {
        this.userName = sId;
        this.password = token;
        return LoginRegistrationCallCreater.getLoginCall(sId, token, RIdValues.USER_AUTO_LOGIN_RID, GAME_ID);
    }

    public String getRegistrationCall(RegistrationUserProfile newUserProfile, String promCode, String nat_id, String securityQuestion, Boolean isMailNotify, String securityAnswer) {
        return LoginRegistrationCallCreater.getRegistrationCall(newUserProfile, RIdValues.REGISTRATION_RID, promCode, nat_id, securityQuestion, isMailNotify, securityAnswer);
    }

    public String getUserProfileCall() {
        return LoginRegistrationCallCreater.getUserProfileCall(false, RIdValues.USER_PROFILE_RID);
    }

    /**
     * The numeric argument is passed through unchanged, together with USER_CASINO_DATA_RID.
     */
    public String getUserCasinoData() {
        return LoginRegistrationCallCreater.getUserCasinoData(116, RIdValues.USER_CASINO_DATA_RID);
    }

    public String getUserProfileSettingsCall() {
        return LoginRegistrationCallCreater.getUserProfileSettingsCall(RIdValues.USER_PROFILE_SETTINGS_RID);
    }

    public String updateProfileCall(UserProfileGlobal userProfileGlobal, String otp) {
        return LoginRegistrationCallCreater.updateProfileCall(userProfileGlobal, otp, RIdValues.UPDATE_PROFILE_RID);
    }

    public String changePasswordCall(String oldPas, String newPass) {
        return LoginRegistrationCallCreater.changePasswordCall(oldPas, newPass, RIdValues.CHANGE_PASSWORD_RID);
    }

    public String resetUserPasswordCall(String userName, String email) {
        return LoginRegistrationCallCreater.resetUserPasswordCall(userName, email, RIdValues.RESET_PASSWORD_RID);
    }

    public String getUserBalanceCall() {
        return LoginRegistrationCallCreater.getUserBalanceCall(RIdValues.USER_BALANCE_RID);
    }

    public String getUserBalancePokerCall() {
        return LoginRegistrationCallCreater.getUserBalancePokerCall(RIdValues.USER_BALANCE_POKER_RID);
    }

    /**
     * Uses the same helper as getUserBalanceCall; only the request id differs, and that id decides
     * which reply handler applies.
     */
    public String getUserBalanceCallMain() {
        return LoginRegistrationCallCreater.getUserBalanceCall(RIdValues.USER_BALANCE_MAIN_RID);
    }

    public String userLogout() {
        return LoginRegistrationCallCreater.userLogout(RIdValues.USER_LOGOUT);
    }

    public String getTransactionHistoryCall(String date) {
        return LoginRegistrationCallCreater.getTransactionsHistory(date, RIdValues.TRANSACTION_HISTORY_RID);
    }

    public String getCasinoTransactionHistoryCall(String date) {
        return LoginRegistrationCallCreater.getCasinoTransactionsHistory(date, RIdValues.CASINO_TRANSACTIONS_HISTORY_RID);
    }

    public String getBalanceTransferCall(float sum, String from, String to) {
        return LoginRegistrationCallCreater.initBalanceTransfer(sum, from, to, RIdValues.BALANCE_TRANSFER_RID);
    }

    public String getDepositLimiitsCall() {
        return LoginRegistrationCallCreater.getDepositLimiitsCall(RIdValues.DEPOSIT_LIMITS_RID);
    }

    public String setDepositLimiitsCall(DepositLimits depositlimits) {
        return LoginRegistrationCallCreater.setDepositLimitsCall(depositlimits, RIdValues.UPDATE_DEPOSIT_LIMITS_RID);
    }

    public String setSelfExclusion(String exclusionBy) {
        return LoginRegistrationCallCreater.setSelfExclusion(exclusionBy, RIdValues.SELF_EXCLUSION_RID);
    }

    public String getInboxMessages() {
        return LoginRegistrationCallCreater.getInboxMessages(RIdValues.INBOX_MESSAGES);
    }

    public String getSentMessages() {
        return LoginRegistrationCallCreater.getSentMessages(RIdValues.SENT_MESSAGES);
    }

    public String readNewMessage(String mId) {
        return LoginRegistrationCallCreater.readNewMessage(mId, RIdValues.READ_USER_MESSAGE);
    }

    public String sendNewMessage(String message, String subject) {
        return LoginRegistrationCallCreater.sendNewMessage(message, subject, RIdValues.NEW_MESSAGE);
    }

    public String verifyUserByPhone(String userName, String code){
        return LoginRegistrationCallCreater.verifyUserByPhone(userName,  code, RIdValues.VERIFY_USER_BY_PHONE_RID);
    }
    public String getUserPhoneVerificationCode(String phoneNumber){
        return LoginRegistrationCallCreater.getUserPhoneVerificationCode(phoneNumber, RIdValues.GET_USER_PHONE_VERIFICATION_CODE_RID);
    }
    /**
     * Uses the getLoginCall overload without GAME_ID and tags the request USER_UPDATE_LOGIN_RID.
     * MessageReceiver answers that reply by asking for a new casino token.
     */
    public String getUpdateLoginCall() {
        return LoginRegistrationCallCreater.getLoginCall(userName, password, RIdValues.USER_UPDATE_LOGIN_RID);
    }


    public String getLobby() {
        return "";

    }

    /**
     * Arguments are concatenated into the text as they are. For example, lngCode "eng", partnerId
     * "4" and token "t" give
     * {"command":"request_session","params":{"language":"eng","site_id":"4", "tree_mode":"list",
     * "source":"t"}, "rid": 30}.
     */
    public String getRequestSessionReconect(String lngCode, String partnerId, String token) {
        return "{\"command\":\"request_session\",\"params\":{\"language\":\"" + lngCode + "\","
                + "\"site_id\":\"" + partnerId + "\", \"tree_mode\":\"list\", \"source\":\"" + token + "\"}, \"rid\": " + RIdValues.REQUEST_SESSION_RECCONECT_RID + "}";
    }


    /**
     * Here rid is written as a quoted string ("32"), while request_session uses a bare number;
     * game_id is always 0. The reply makes MessageReceiver store the token and open a player
     * session that ends in the lobby.
     */
    public String getCasinoAuth() {
        return "{\"command\":\"casino_auth\",\"params\":{\"game_id\":0},\"rid\":\"" + RIdValues.CASINO_AUTH_TOKEN + "\"}";

    }

    /**
     * Same body as getCasinoAuth except rid 33. That id makes the receiver finish with
     * updateLoginSuccess instead of going to the lobby.
     */
    public String updateCasinoTokenCall() {
        return "{\"command\":\"casino_auth\",\"params\":{\"game_id\":0},\"rid\":\"" + RIdValues.CASINO_AUTH_UPDATE_TOKEN + "\"}";
    }


}
