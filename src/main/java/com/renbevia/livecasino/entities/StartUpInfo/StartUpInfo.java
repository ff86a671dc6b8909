/*
 * Gathers a startup payload: the player's token and nickname, game, dealer, table name, currency,
 * the coin, selection and bet template lists, stream configuration, video options, client settings
 * and seat limit. Jackson binds each capitalised JSON key to a private field and drops keys it
 * does not know. With no setters, the getters only expose what was read. Absent keys leave fields
 * null, including the boxed Booleans, which throw if a caller unboxes them. toString walks the
 * declared fields by reflection to build a one-line dump.
 */
package com.renbevia.livecasino.entities.StartUpInfo;

import com.renbevia.livecasino.entities.StreamConfig;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.lang.reflect.Field;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonPropertyOrder({
        "Token",
        "NickName",
        "PartnerSettings",
        "Game",
        "DealerLangId",
        "TableName",
        "Dealer",
        "CurrencySymbol",
        "CurrencyId",
        "IsPlayerChatLocked",
        "IsPlayerTester",
        "CoinList",
        "SelectionList",
        "BetTemplateList",
        "Streams",
        "RequiredVideo",
        "VideoBufferTime",
        "UseDefaultDomainForStream",
        "DefaultStreamUrl",
        "ClientSettings",
        "MaxSeatCount"
})
public class StartUpInfo {

    @JsonProperty("Token")
    private String token;
    @JsonProperty("NickName")
    private String nickName;
    @JsonProperty("PartnerSettings")
    private PartnerSettings partnerSettings;
    @JsonProperty("Game")
    private Game game;
    @JsonProperty("DealerLangId")
    private String dealerLangId;
    @JsonProperty("TableName")
    private String tableName;
    @JsonProperty("Dealer")
    private Dealer dealer;
    @JsonProperty("CurrencySymbol")
    private String currencySymbol;
    @JsonProperty("CurrencyId")
    private String currencyId;
    @JsonProperty("IsPlayerChatLocked")
    private Boolean isPlayerChatLocked;
    @JsonProperty("IsPlayerTester")
    private Boolean isPlayerTester;
    // The three lists stay null rather than empty when their keys are missing.
    @JsonProperty("CoinList")
    private List<CoinList> coinList = null;
    @JsonProperty("SelectionList")
    private List<SelectionList> selectionList = null;
    @JsonProperty("BetTemplateList")
    private List<BetTemplateList> betTemplateList = null;
    // Bound from the key "StreamConfigList", so the JSON must use exactly that key for the stream
    // configuration to load.
    @JsonProperty("StreamConfigList")
    private List<StreamConfig> streamConfig;
    @JsonProperty("RequiredVideo")
    private Boolean requiredVideo;
    @JsonProperty("VideoBufferTime")
    private Double videoBufferTime;
    @JsonProperty("UseDefaultDomainForStream")
    private Boolean useDefaultDomainForStream;
    @JsonProperty("DefaultStreamUrl")
    private String defaultStreamUrl;
    @JsonProperty("ClientSettings")
    private ClientSettings clientSettings;
    @JsonProperty("MaxSeatCount")
    private Integer maxSeatCount;

    public String getToken() {
        return token;
    }


    public String getNickName() {
        return nickName;
    }


    public PartnerSettings getPartnerSettings() {
        return partnerSettings;
    }


    public Game getGame() {
        return game;
    }


    public String getDealerLangId() {
        return dealerLangId;
    }


    public String getTableName() {
        return tableName;
    }


    public Dealer getDealer() {
        return dealer;
    }


    public String getCurrencySymbol() {
        return currencySymbol;
    }


    public String getCurrencyId() {
        return currencyId;
    }


    public Boolean getIsPlayerChatLocked() {
        return isPlayerChatLocked;
    }


    public Boolean getIsPlayerTester() {
        return isPlayerTester;
    }


    public List<CoinList> getCoinList() {
        return coinList;
    }


    public List<SelectionList> getSelectionList() {
        return selectionList;
    }


    public List<BetTemplateList> getBetTemplateList() {
        return betTemplateList;
    }

    // Returns the stored list itself, so any change a caller makes to it is seen by every later
    // caller.
    public List<StreamConfig> getStreamConfig() {
        return streamConfig;
    }


    public Boolean getRequiredVideo() {
        return requiredVideo;
    }


    public Double getVideoBufferTime() {
        return videoBufferTime;
    }

    public Boolean getUseDefaultDomainForStream() {
        return useDefaultDomainForStream;
    }


    public String getDefaultStreamUrl() {
        return defaultStreamUrl;
    }


    public ClientSettings getClientSettings() {
        return clientSettings;
    }


    public Integer getMaxSeatCount() {
        return maxSeatCount;
    }

    // Lists every declared field as " name:value" via reflection.
    @Override
    public String toString() {
        // Each field appends " name:value", so the result starts with a space, for example "
        // token:abc nickName:null ...".
        String str = "";
        // Only fields declared in StartUpInfo are read, and the JVM does not promise their order,
        // so the dump may list them in a different order from the source.
        Field[] fields = this.getClass().getDeclaredFields();
        for (Field field : fields) {
            // Needed because every field is private; without it, field.get throws
            // IllegalAccessException.
            field.setAccessible(true);
            String name = field.getName();

            try {
                Object value = field.get(this);
                // Nested objects and lists print through their own toString, and a null prints as
                // the text null.
                str = str + " " + name + ":" + ((value != null)? value.toString() : "null");
            } catch (IllegalArgumentException e) {
                // A failed read only prints a stack trace and skips that field, and the loop goes
                // on with the rest.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return str;
    }
}
