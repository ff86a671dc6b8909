/*
 * Turns server JSON into entity objects by reserializing org.json values to strings and reading
 * them with one shared Jackson ObjectMapper. Most responses wrap their payload in a Body member,
 * while the player, statistics and string-based parsers take the payload directly. Most methods
 * catch parse errors, print the stack trace and return null, or 0 for amounts; a few declare
 * IOException instead.
 */
package com.renbevia.livecasino.utils;

import com.renbevia.livecasino.entities.BetHistory;
import com.renbevia.livecasino.entities.Lobby.GameGroup;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.StartUpInfo.PartnerSettings;
import com.renbevia.livecasino.entities.StartUpInfo.StartUpInfo;
import com.renbevia.livecasino.entities.TableState;
import com.renbevia.livecasino.entities.roulette.GameState;
import com.renbevia.livecasino.entities.roulette.ResultState;
import com.renbevia.livecasino.entities.tableStatistics.BaccaratTableStatistics;
import com.renbevia.livecasino.entities.tableStatistics.RouletteTableStatistics;
import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonParser {
    /**
     * Lazy singleton with an unsynchronized null check; the mapper is static, so every caller
     * shares it.
     */
    private static JsonParser jsonParser = null;
    private static ObjectMapper objectMapper = new ObjectMapper();

    public static JsonParser getJsonParser(){
        if (jsonParser == null) {
            jsonParser = new JsonParser();
        }
        return jsonParser;
    }

    /**
     * Returns null when Body has no GameGroups member, and Jackson errors propagate as
     * IOException. Body itself must be present, since get("GameGroups") is called on it without a
     * check.
     */
    public List<GameGroup> convertGameGroups(JSONObject data) throws IOException {
        JsonNode jsonNode = null;
        List<GameGroup> gameGroups = null;
        jsonNode = objectMapper.readTree(data.toString());
        jsonNode = jsonNode.get("Body");
        JsonNode gameGroupsNode = jsonNode.get("GameGroups");
        if(gameGroupsNode != null){
            String gameGroupsString = gameGroupsNode.toString();
            gameGroups = objectMapper.readValue(gameGroupsString, new TypeReference<List<GameGroup>>() {
            });
        }
        return gameGroups;
    }

    public StartUpInfo convertStartUpInfo(JSONObject startUpInfoData){
        try {
            // getJSONObject throws JSONException if Body is missing or not an object; that and
            // Jackson errors both yield null.
            JSONObject body = startUpInfoData.getJSONObject("Body");
            return objectMapper.readValue(body.toString(), StartUpInfo.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    public Player parsePlayer(JSONObject player) {
        Player player1 = null;
        try {
            // The whole object is mapped, with no Body unwrapping.
            player1 = objectMapper.readValue(player.toString(), new TypeReference<Player>(){});
        } catch (IOException e) {
            e.printStackTrace();
        }

        return player1;
    }

    public JSONObject parseResultObject(String result) {
        JSONObject resultObject = null;
        try {
            // Invalid JSON text yields null rather than an exception.
            resultObject = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultObject;
    }

    public double parseGetAmount(JSONObject getAmountResponse) {
        // optDouble falls back to 0 when Body is missing or not numeric, so a real 0 cannot be
        // told apart from a failed parse; {"Body":12.5} gives 12.5.
        return getAmountResponse.optDouble("Body", 0);
    }

    public TableState parseTableState(JSONObject tableState) {
        try {
            // get("Body") throws JSONException when Body is absent, which gives null; any Body
            // type is accepted and reserialized with toString().
            return objectMapper.readValue(tableState.get("Body").toString(), new TypeReference<TableState>(){});
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }


    public String convertApplicationToken(JSONObject response) {
        String applicationToken = null;
        try {
            JSONObject body = response.getJSONObject("Body");
            // Reads the nested Body.TableSessionToken string; null if either key is missing.
            applicationToken = body.getString("TableSessionToken");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return applicationToken;
    }

    public String convertTableSessionToken(JSONObject response) {
        String applicationToken = null;
        try {
                // Here Body itself is the token; null if Body is missing.
                applicationToken = response.getString("Body");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return applicationToken;
    }

    public List<BetHistory> convertBetHistory(JSONObject response) throws IOException {
        List<BetHistory> betHistoryList = null;
        try {
            // A null response gives null. Body must be an array, otherwise the JSONException is
            // caught and null is returned, while Jackson errors propagate.
            if (response != null) {
                JSONArray array = response.getJSONArray("Body");
                betHistoryList = objectMapper.readValue(array.toString(), new TypeReference<List<BetHistory>>() {
                });
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return betHistoryList;
    }

    public RouletteTableStatistics parsRouletteTableStatistics(JSONObject jsonObject) {
        RouletteTableStatistics statisticses = null;
        try {
            // The statistics parsers map the whole object, not a Body member.
            statisticses = objectMapper.readValue(jsonObject.toString(), RouletteTableStatistics.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return statisticses;
    }

    public BaccaratTableStatistics parsBaccaratTableStatistics(JSONObject jsonObject) {
        BaccaratTableStatistics statisticses = null;
        try {
            statisticses = objectMapper.readValue(jsonObject.toString(), BaccaratTableStatistics.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return statisticses;
    }

    public ResultState convertStatisticsResultState(String resultState) throws IOException {
        // The statistics state converters take raw JSON text and let Jackson's IOException reach
        // the caller.
        return objectMapper.readValue(resultState, new TypeReference<ResultState>() {});
    }

    public GameState convertStatisticsGameState(String gameState) throws IOException {
        return objectMapper.readValue(gameState, new TypeReference<GameState>() {});
    }

    public PartnerSettings convertPartnerSettings(JSONObject response) {
        try {
            // Same Body unwrapping and null-on-error handling as parseTableState.
            return objectMapper.readValue(response.get("Body").toString(), PartnerSettings.class);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }
}
