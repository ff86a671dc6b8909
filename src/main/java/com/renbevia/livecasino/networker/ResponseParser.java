/*
 * Converts JSON responses into profile, balance, history, limit and message entities, and merges
 * fresh profile data into existing objects. The convert methods pass the text to the
 * LoginRegJsonParser singleton and let its IOException through. The balance helpers work on the
 * object under the top-level key held in Update.BALANCE_SUID and read its "profile" field. One
 * shared ObjectMapper does tree reading, list binding and in-place updates.
 */
package com.renbevia.livecasino.networker;

import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.History;
import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserCasinoBalance;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.loginregistration.utils.LoginRegJsonParser;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;
import com.fasterxml.jackson.databind.node.JsonNodeType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseParser {

    /**
     * Created eagerly when the class loads, so getInstance always returns this one instance with
     * its mapper.
     */
    private static ResponseParser responseParser = new ResponseParser();
    /**
     * Index of the profile entry used by updateUserProfileAll.
     */
    private static int FIRST_ELEMENT = 0;
    private ObjectMapper mapper;

    public static ResponseParser getInstance() {
        return responseParser;
    }

    private ResponseParser() {
        mapper = new ObjectMapper();
    }


    public ArrayList<UserProfileGlobal> convertUserProfile(String string) throws IOException {
        return LoginRegJsonParser.getJsonParser().parseUserProfile(string);
    }

    public RegistrationUserProfile convertSettingsProfile(String string) {
        return LoginRegJsonParser.getJsonParser().convertSettingsProfile(string);
    }

    public List<History> convertCasinoTransactionHistory(String input) throws IOException {
        return LoginRegJsonParser.getJsonParser().convertTransactionHistory(input);
    }

    public UserCasinoBalance convertUserBalance(String string) throws IOException {
        return LoginRegJsonParser.getJsonParser().convertUserBalance(string);
    }

    public DepositLimits convertDepositLimits(String string) throws IOException {
        return LoginRegJsonParser.getJsonParser().convertDepositLimits(string);
    }

    public List<Message> convertMessages(String arg) throws IOException {
        return LoginRegJsonParser.getJsonParser().convertMessages(arg);
    }

    /**
     * Reports whether the profile under BALANCE_SUID has the field arg. For an array, any element
     * holding it gives true. For an array with no match, the following has(arg) on the array
     * itself gives false. An IOException from parsing is printed and gives false.
     */
    public boolean hasJsonFiled(String data, String arg) {
        JsonNode node;
        boolean has = false;
        try {
            node = mapper.readTree(data).get(Update.BALANCE_SUID).get("profile");
            if (node.getNodeType() == JsonNodeType.ARRAY) {
                for (int i = 0; i < node.size(); i++) {
                    JsonNode nod = node.get(i);
                    if (nod.has(arg)) return true;
                }
            }
            has = node.has(arg);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return has;
    }

    /**
     * Binds the profile under BALANCE_SUID to a list of profiles. On an IOException it prints the
     * error and returns an empty list.
     */
    public List<UserProfileGlobal> convertUserBalanceForUpdate(String data) {
        JsonNode node;
        List<UserProfileGlobal> userProfileGlobals = new ArrayList<>();
        try {
            node = mapper.readTree(data).get(Update.BALANCE_SUID).get("profile");
            // The node is turned back into text and read again, so Jackson binds it with the
            // generic list type.
            userProfileGlobals = mapper.readValue(node.toString(), new TypeReference<List<UserProfileGlobal>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        return userProfileGlobals;

    }

    /**
     * Overwrites only the fields present in data on the given object in place. Fields that the
     * JSON leaves out keep their values. Any exception is printed and not rethrown.
     */
    public void updateUserProfile(String data, UserProfileGlobal userProfileGlobal) {
        try {
            ObjectReader reader = mapper.readerForUpdating(userProfileGlobal);
            reader.readValue(data);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Expects text shaped like {"data":{"profile":[{...}]}}. org.json walks down to the array, and
     * Jackson then merges its first element into userProfileGlobal.
     */
    public void updateUserProfileAll(String data, UserProfileGlobal userProfileGlobal) {
        try {
            JSONObject object = new JSONObject(data);
            JSONArray json = object.getJSONObject("data").getJSONArray("profile");
            ObjectReader reader = mapper.readerForUpdating(userProfileGlobal);
            reader.readValue(json.getJSONObject(FIRST_ELEMENT).toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same conversion as convertCasinoTransactionHistory, but an IOException is printed and
     * becomes an empty list instead of being thrown.
     */
    public List<History> convertTransactionHistory(String data) {
        List<History> histories;
        try {
            histories = LoginRegJsonParser.getJsonParser().convertTransactionHistory(data);
        } catch (IOException e) {
            e.printStackTrace();
            histories = new ArrayList<>();
        }
        return histories;
    }
}
