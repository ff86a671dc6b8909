/*
 * Pairs each constant with a fixed string, which is often not the constant's name (GetStatistics
 * holds "GetTableStatistics"). toString returns that string and equalsName compares against it.
 */
package com.renbevia.livecasino.service;

public enum Methods {
	GetStatus ("GetStatus"),
	GetTableState ("GetTableState"),
	GetLobby ("GetLobby"),
	GetStatistics ("GetTableStatistics"),
	GetLobbyV2("GetLobbyV2"),
	GetStartUpInfo("getstartupinfo"),
	SetNickName("player/SetNickName"),
	GetPlayerBalance ("Player/GetBalance"),
	GetBetHistoryList ("GetBetHistoryList"),
	GetTableSessionToken("Player/Login"),
	GetApplicationToken("/Application/Init"),
	GetMessages("player/GetChatMessageList"),
	WriteMessage("player/WriteMessageToChat"),
	GetWinAmount("player/GetCurrentWinAmount"),
	GetBetAmount("player/GetCurrentBetAmount"),
	DoBet("DoBet"),
	InitPlayerSession("Application/InitSession"),
	GetPartnerSettings("Partner/GetSettings");




	private final String name;       

    private Methods(String s) {
        name = s;
    }
    
    /**
     * Case-sensitive and null gives false, so GetStartUpInfo.equalsName("GetStartUpInfo") is false
     * because the stored string is "getstartupinfo".
     */
    public boolean equalsName(String otherName){
        return (otherName == null)? false:name.equals(otherName);
    }
    public String toString(){
       return this.name;
    }
}
