/*
 * Models one lobby table as read from JSON by Jackson: table and game ids and names, dealer
 * details, an offline flag, a currency symbol, nested Limit and Statistic lists, box counts and a
 * version. Every field is read-only after mapping. toString walks the declared fields by
 * reflection and prints each name with its value.
 */
package com.renbevia.livecasino.entities.Lobby;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.lang.reflect.Field;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "TableId",
        "GameId",
        "GameName",
        "TableName",
        "DealerId",
        "DealerImageUrl",
        "DealerLangId",
        "DealerLangImageUrl",
        "DealerNickName",
        "DealerGender",
        "DealerHasImage",
        "IsOffline",
        "CurrencySymbol",
        "Limits",
        "Statistics",
        "BoxCount",
        "BusyBoxCount",
        "Version"
})
public class TableNew {

    @JsonProperty("TableId")
    private Integer tableId;
    @JsonProperty("GameId")
    private Integer gameId;
    @JsonProperty("GameName")
    private String gameName;
    @JsonProperty("TableName")
    private String tableName;
    @JsonProperty("DealerId")
    private Integer dealerId;
    @JsonProperty("DealerImageUrl")
    private String dealerImageUrl;
    @JsonProperty("DealerLangId")
    private String dealerLangId;
    @JsonProperty("DealerLangImageUrl")
    private String dealerLangImageUrl;
    @JsonProperty("DealerNickName")
    private String dealerNickName;
    @JsonProperty("DealerGender")
    private Boolean dealerGender;
    @JsonProperty("DealerHasImage")
    private Boolean dealerHasImage;
    @JsonProperty("IsOffline")
    private Boolean isOffline;
    @JsonProperty("CurrencySymbol")
    private String currencySymbol;
    // Stays null, not an empty list, when the JSON has no Limits key, so callers must check before
    // iterating; the same holds for Statistics.
    @JsonProperty("Limits")
    private List<Limit> limits = null;
    @JsonProperty("Statistics")
    private List<Statistic> statistics = null;
    @JsonProperty("BoxCount")
    private Integer boxCount;
    @JsonProperty("BusyBoxCount")
    private Integer busyBoxCount;
    @JsonProperty("Version")
    private Integer version;

    public Integer getTableId() {
        return tableId;
    }

    public Integer getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getTableName() {
        return tableName;
    }

    public Integer getDealerId() {
        return dealerId;
    }

    public String getDealerImageUrl() {
        return dealerImageUrl;
    }

    public String getDealerLangId() {
        return dealerLangId;
    }

    public String getDealerLangImageUrl() {
        return dealerLangImageUrl;
    }

    public String getDealerNickName() {
        return dealerNickName;
    }

    public Boolean getDealerGender() {
        return dealerGender;
    }

    public Boolean getDealerHasImage() {
        return dealerHasImage;
    }

    public Boolean getIsOffline() {
        return isOffline;
    }

    public String getCurrencySymbol() {
        return currencySymbol;
    }

    public List<Limit> getLimits() {
        return limits;
    }

    public List<Statistic> getStatistics() {
        return statistics;
    }

    public Integer getBoxCount() {
        return boxCount;
    }

    public Integer getBusyBoxCount() {
        return busyBoxCount;
    }

    public Integer getVersion() {
        return version;
    }

    @Override
    public String toString() {
        // Builds entries like " tableId:5 gameName:null"; each entry starts with a space, so the
        // result has a leading space.
        String result = "";
        // getDeclaredFields covers only fields declared in this class, and the JVM does not
        // guarantee their order, so the output order may differ from the source.
        for (Field field : this.getClass().getDeclaredFields()) {
            // The fields are private; without this call field.get would throw
            // IllegalAccessException.
            field.setAccessible(true);
            String fieldName = field.getName();
            try {
                Object value = field.get(this);
                // Nested lists print via List.toString, which calls toString on each Limit and
                // Statistic; neither overrides it, so their entries show as class name and hash
                // code.
                result += " " + fieldName + ":" + (value != null ? value.toString() : "null");
            } catch (IllegalArgumentException e) {
                // On a reflection failure the stack trace goes to standard error and that field is
                // left out; the loop continues with the remaining fields.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

}
