/*
 * Turns reply texts into entities through one shared Jackson ObjectMapper owned by a single static
 * instance. For list replies, the text is read as a tree, the array is picked by path and handed
 * to list, which maps it to the wanted collection. Single-object replies are mapped straight from
 * the text. Every method except convertSettingsProfile passes an IOException on for text that is
 * not JSON.
 */
package com.renbevia.loginregistration.utils;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.History;
import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserCasinoBalance;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads the data of the socket replies into entities. Shapes: profile {"data":{"profile":[..]}},
 * histories {"details":[..]}, messages {"messages":[..]}; balance, settings profile and deposit
 * limits are the entity's own object. A missing list reads as an empty one.
 */
public class LoginRegJsonParser {

    /**
     * Created when the class loads, so getJsonParser never returns null, and all callers share the
     * one mapper.
     */
    private static final LoginRegJsonParser jsonParser = new LoginRegJsonParser();
    private final ObjectMapper mapper = new ObjectMapper();

    public static LoginRegJsonParser getJsonParser() {
        return jsonParser;
    }

    /**
     * path gives a missing node rather than null for an absent key, so node is never null here.
     * Any non-array is swapped for an empty array, giving an empty list instead of an error.
     * Example: {"details":null} yields an empty List<History>.
     */
    private <T> T list(JsonNode node, TypeReference<T> type) throws IOException {
        if (!node.isArray()) {
            node = mapper.createArrayNode();
        }
        // The TypeReference carries the element type, so each array item becomes that entity with
        // its unknown keys ignored.
        return mapper.readerFor(type).readValue(node);
    }

    public ArrayList<UserProfileGlobal> parseUserProfile(String data) throws IOException {
        // Reads data.profile; if either level is absent, the result is an empty ArrayList.
        return list(mapper.readTree(data).path("data").path("profile"), new TypeReference<ArrayList<UserProfileGlobal>>() {
        });
    }

    /**
     * Returns null when the text is no profile.
     */
    public RegistrationUserProfile convertSettingsProfile(String data) {
        // A parse error is printed and turned into null, so callers check for null rather than
        // catch.
        try {
            return mapper.readValue(data, RegistrationUserProfile.class);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    public List<History> convertTransactionHistory(String data) throws IOException {
        return list(mapper.readTree(data).path("details"), new TypeReference<List<History>>() {
        });
    }

    /**
     * Maps the whole text as one balance object; a missing balance key leaves 0.
     */
    public UserCasinoBalance convertUserBalance(String data) throws IOException {
        return mapper.readValue(data, UserCasinoBalance.class);
    }

    public DepositLimits convertDepositLimits(String details) throws IOException {
        return mapper.readValue(details, DepositLimits.class);
    }

    public List<Message> convertMessages(String data) throws IOException {
        return list(mapper.readTree(data).path("messages"), new TypeReference<List<Message>>() {
        });
    }
}
