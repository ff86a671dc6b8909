/*
 * Holds the live-dealer tables the app knows about, plus the user's current table and chip index,
 * as one shared object. getLobbyInfo asks the service client for the lobby, and parseLobbyInfo
 * turns the JSON reply into GameGroups, keeps only Baccarat and Roulette groups, and creates or
 * refreshes Table objects matched by id. getTableLimits marks a table as pending in
 * ongoingRequests before requesting its limits, and parseTableLimits clears that mark and applies
 * the reply. getInstance(Context) must run before the no-argument getInstance, which returns null
 * until the object exists.
 */
package com.renbevia.livecasino.controllers;

import android.content.Context;

import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Lobby.GameGroup;
import com.renbevia.livecasino.entities.Lobby.TableNew;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.JsonParser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONObject;

public class LiveDealerDataController {

    /**
     * Set only by getInstance(Context); the no-argument accessor just reads it.
     */
    private static LiveDealerDataController ourInstance;

    /**
     * parseLobbyInfo only appends to this list and updates existing entries in place, so a table
     * id appears once no matter how many lobby replies arrive.
     */
    private final List<Table> tables = new ArrayList<>();
    /**
     * Tables whose limits request has been sent but not yet parsed; blocks a second getLimits
     * request for the same table until parseTableLimits removes it.
     */
    private final Set<Table> ongoingRequests = new HashSet<>();
    private DataController dataController = DataController.getInstance();
    private Table currentTable;
    private int currentChipIndex;
    private LiveGamesServiceClient gamesServiceClient;


    /**
     * Private so that instances come only through getInstance(Context).
     */
    private LiveDealerDataController(Context applicationContext) {
        gamesServiceClient = LiveGamesServiceClient.getInstance(applicationContext);
    }

    public static LiveDealerDataController getInstance() {
        return ourInstance;
    }

    /**
     * Lazy creation: the context is used only on the first call, and later calls ignore their
     * argument and return the same object.
     */
    public static LiveDealerDataController getInstance(Context applicationContext) {
        if (ourInstance == null) {
            ourInstance = new LiveDealerDataController(applicationContext);
        }
        return ourInstance;
    }

    public LiveGamesServiceClient getGamesServiceClient() {
        return gamesServiceClient;
    }

    /**
     * Partner id, language code and currency name all come from DataController's network constants
     * at call time; the reply is delivered asynchronously through the service client.
     */
    public void getLobbyInfo() {
        gamesServiceClient.getLobbyInfo(DataController.getInstance().getNetworkConstants().getPartnerId(),
                dataController.getNetworkConstants().getLanguageCode(), DataController.getInstance().getNetworkConstants().getCurrencyName());
    }

    public void parseLobbyInfo(JSONObject gamesJson) {
        try {
            List<GameGroup> gamesArray = JsonParser.getJsonParser().convertGameGroups(gamesJson);
            for (int i = 0; i < gamesArray.size(); i++) {
                GameType gameType = GameType.fromName(gamesArray.get(i).getGameName());
                // Group names that GameType.fromName does not recognise give null and are skipped.
                if (gameType == null) {
                    continue;
                }
                if (gameType != GameType.Baccarat && gameType != GameType.Roulette) {
                    continue;   // disable other non-implemented game types
                }
                System.out.println("gamesArray.get(i).: " + gamesArray.get(i).toString());

                List<TableNew> tablesArray = gamesArray.get(i).getTables();
                for (int j = 0; j < tablesArray.size(); j++) {

                    System.out.println("tableXXX id " + tablesArray.get(j).getTableId() + "  table:   " + getTableById(tablesArray.get(j).getTableId()));

                    // Reusing a known table means a repeated lobby reply refreshes it instead of
                    // adding a duplicate.
                    Table table = getTableById(tablesArray.get(j).getTableId());
                    if (table == null) {
                        // gameType can only be Baccarat or Roulette here because of the filter
                        // above, so one of these branches always assigns table before it is added.
                        switch (gameType) {
                            case Roulette:
                                table = new RouletteTable();
                                break;
                            case Baccarat:
                            case BaccaratAsian: {
                                table = new BaccaratTable();
                                break;
                            }
                        }
                        tables.add(table);
                    }
                    // The table's type comes from its own game id, not from the group name used
                    // for filtering.
                    table.setGameType(GameType.fromId(tablesArray.get(j).getGameId()));
                    table.updateGetLobbyInfoResult(tablesArray.get(j));
                }
            }
        } catch (Exception e) {
            // Any exception stops the remaining groups; tables already added or updated by then
            // are kept.
            e.printStackTrace();
        }
    }

    /**
     * Requests limits only when none are pending and the table has none yet; the limit category
     * comes from the lobby limits entry at the table's spinner index. The table stays in
     * ongoingRequests until parseTableLimits runs for its id.
     */
    private void getTableLimits(Table table) {
        if (!ongoingRequests.contains(table) && table.getTableLimits().size() <= 0) {
            ongoingRequests.add(table);
            try {
                gamesServiceClient.getLimits(dataController.getNetworkConstants().getLanguageCode(), table.getId(),
                        dataController.getPartnerID(), table.getGameType().getGroupName(),
                        table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId(),
                        table.getGameType().getId(),
                        DataController.getInstance().getDefaultCurrencyName()
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Looks the table up through the singleton, clears its pending mark so limits can be requested
     * again, then applies the reply.
     */
    public void parseTableLimits(JSONObject response, int tableId) {
        Table table = getInstance().getTableById(tableId);
        ongoingRequests.remove(table);
        table.updateWithGetLimitsResult(response);
    }


    /**
     * Linear search over tables; returns the first with a matching id, or null if none matches.
     */
    public Table getTableById(int id) {
        for (Table table : tables) {
            if (table.getId() == id) return table;
        }
        return null;
    }

    /**
     * Counts tables whose limits are set; for example three tables with limits on two of them give
     * 2.
     */
    public int getTableLimitsSetCount() {
        int sum = 0;
        for (Table table : tables) {
            if (table.isTableLimitsSet()) sum++;
        }
        return sum;
    }

    /**
     * Returns the live list, so callers see later lobby updates and any change they make affects
     * this controller.
     */
    public List<Table> getTables() {
        return tables;
    }

    public Table getCurrentTable() {
        return currentTable;
    }

    public void setCurrentTable(Table currentTable) {
        if (this.currentTable != currentTable) {
            this.currentTable = currentTable;
        }
    }

    public int getCurrentChipIndex() {
        return currentChipIndex;
    }

    /**
     * Stored as given, with no range check against the table's chips.
     */
    public void setCurrentChipIndex(int currentChipIndex) {
        this.currentChipIndex = currentChipIndex;
    }
}
