package com.renbevia.loginregistration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.io.IOException;

/**
 * Builds the socket commands, each one JSON object {"command":name,"params":{..},"rid":rid}
 * (rid a number, echoed by the server). Commands and params:
 * <ul>
 * <li>login: username, password, game_id (absent in the 3-argument form)</li>
 * <li>register_user: user_info {username, password, email, first_name, middle_name, last_name,
 * gender, birth_date, country, country_code, city, address, phone, currency_name, doc_number,
 * promo_code; unset ones left out}, site_id, language, lang_code, subscribe_to_email (boolean),
 * registration_key</li>
 * <li>get_user: subscribe (boolean)</li>
 * <li>get_user_settings: none</li>
 * <li>update_user: user_info {city, address, phone}, password</li>
 * <li>change_password: old_password, new_password</li>
 * <li>reset_password: username, email</li>
 * <li>get_balance, get_poker_balance, logout, get_deposit_limits, get_inbox_messages,
 * get_sent_messages: none</li>
 * <li>get_user_casino_data: game_id</li>
 * <li>get_transactions, get_casino_transactions: from_date, to_date (epoch seconds)</li>
 * <li>transfer: amount (number), from, to</li>
 * <li>set_deposit_limits: max_day_deposit, max_week_deposit, max_month_deposit (texts)</li>
 * <li>set_self_exclusion: months or years (text), or nothing</li>
 * <li>send_message: subject, body</li>
 * <li>read_message: message_id</li>
 * <li>verify_phone: username, code</li>
 * <li>send_phone_verification_code: username</li>
 * </ul>
 * Replies {"code":0,"rid":rid,"data":{..}} (code != 0: failed, see ResponseCodeValidator; data
 * {"error":text}: failed with that text). data by command: login {auth_token, user_id};
 * get_user {"data":{"profile":[{id, username, first_name, last_name, nickname, phone, city,
 * address, country_code, currency_name, balance, unread_count}]}}; get_user_settings those fields
 * flat; register_user, set_deposit_limits, set_self_exclusion {"result":"OK"}; reset_password,
 * send_message, read_message {"result":"0"} (0 = done); get_balance {balance, currency_id,
 * currency_symbol}; get_transactions, get_casino_transactions {"details":[{id (operation type),
 * date_time (epoch s), amount, balance, operation_name, bet_id, round, game}]} (all texts);
 * get_deposit_limits {"details":{max_single_deposit, max_day_deposit, max_week_deposit,
 * max_month_deposit}}; get_inbox_messages, get_sent_messages {"messages":[{id, subject, body,
 * date, checked ("1" = read), info (boolean)}]}; the rest {}.
 */
public class LoginRegistrationCallCreater {

    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static ObjectNode params() {
        return MAPPER.createObjectNode();
    }

    /**
     * Params given as a braceless JSON fragment, such as "from_date":1,"to_date":2.
     */
    private static ObjectNode params(String fragment) {
        try {
            return (ObjectNode) MAPPER.readTree("{" + fragment + "}");
        } catch (IOException e) {
            throw new IllegalArgumentException(fragment, e);
        }
    }

    private static String call(String command, ObjectNode params, int rid) {
        ObjectNode call = MAPPER.createObjectNode();
        call.put("command", command);
        call.set("params", params);
        call.put("rid", rid);
        return call.toString();
    }

    public static String getLoginCall(String userName, String password, int rid) {
        return call("login", params().put("username", userName).put("password", password), rid);
    }

    public static String getLoginCall(String userName, String password, int rid, int gameId) {
        return call("login", params().put("username", userName).put("password", password).put("game_id", gameId), rid);
    }

    public static String getRegistrationCall(RegistrationUserProfile profile, int rid, String siteId, String language,
                                             String langCode, Boolean subscribeToEmail, String registrationKey) {
        ObjectNode params = params();
        params.set("user_info", MAPPER.valueToTree(profile));
        params.put("site_id", siteId).put("language", language).put("lang_code", langCode)
                .put("subscribe_to_email", subscribeToEmail).put("registration_key", registrationKey);
        return call("register_user", params, rid);
    }

    public static String getUserProfileCall(boolean subscribe, int rid) {
        return call("get_user", params().put("subscribe", subscribe), rid);
    }

    public static String getUserCasinoData(int gameId, int rid) {
        return call("get_user_casino_data", params().put("game_id", gameId), rid);
    }

    public static String getUserProfileSettingsCall(int rid) {
        return call("get_user_settings", params(), rid);
    }

    public static String updateProfileCall(UserProfileGlobal profile, String password, int rid) {
        ObjectNode params = params();
        params.putObject("user_info").put("city", profile.getCity()).put("address", profile.getAddress())
                .put("phone", profile.getPhone());
        params.put("password", password);
        return call("update_user", params, rid);
    }

    public static String changePasswordCall(String oldPassword, String newPassword, int rid) {
        return call("change_password", params().put("old_password", oldPassword).put("new_password", newPassword), rid);
    }

    public static String resetUserPasswordCall(String userName, String email, int rid) {
        return call("reset_password", params().put("username", userName).put("email", email), rid);
    }

    public static String getUserBalanceCall(int rid) {
        return call("get_balance", params(), rid);
    }

    public static String getUserBalancePokerCall(int rid) {
        return call("get_poker_balance", params(), rid);
    }

    public static String userLogout(int rid) {
        return call("logout", params(), rid);
    }

    public static String getTransactionsHistory(String date, int rid) {
        return call("get_transactions", params(date), rid);
    }

    public static String getCasinoTransactionsHistory(String date, int rid) {
        return call("get_casino_transactions", params(date), rid);
    }

    public static String initBalanceTransfer(float amount, String from, String to, int rid) {
        return call("transfer", params().put("amount", amount).put("from", from).put("to", to), rid);
    }

    public static String getDepositLimiitsCall(int rid) {
        return call("get_deposit_limits", params(), rid);
    }

    public static String setDepositLimitsCall(DepositLimits depositLimits, int rid) {
        return call("set_deposit_limits", (ObjectNode) MAPPER.valueToTree(depositLimits), rid);
    }

    public static String setSelfExclusion(String exclusionBy, int rid) {
        return call("set_self_exclusion", params(exclusionBy), rid);
    }

    public static String getInboxMessages(int rid) {
        return call("get_inbox_messages", params(), rid);
    }

    public static String getSentMessages(int rid) {
        return call("get_sent_messages", params(), rid);
    }

    public static String readNewMessage(String messageId, int rid) {
        return call("read_message", params().put("message_id", messageId), rid);
    }

    public static String sendNewMessage(String subject, String body, int rid) {
        return call("send_message", params().put("subject", subject).put("body", body), rid);
    }

    public static String verifyUserByPhone(String userName, String code, int rid) {
        return call("verify_phone", params().put("username", userName).put("code", code), rid);
    }

    public static String getUserPhoneVerificationCode(String userName, int rid) {
        return call("send_phone_verification_code", params().put("username", userName), rid);
    }
}
