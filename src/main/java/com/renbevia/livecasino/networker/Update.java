/*
 * Applies rid-0 push data to the stored profile. It scans the top-level keys of the JSON, and when
 * one matches BALANCE_SUID and its profile has a balance, it copies that balance into
 * DataController's profile and refreshes the wallet view. ResponseParser does the field checks and
 * binding.
 */
package com.renbevia.livecasino.networker;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.AppData;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

public class Update {

    private static final String TAG = "Update";
    /**
     * Set from outside this class and read by ResponseParser. While it is null, key.equals(null)
     * is false, so no balance is applied.
     */
    public static String  BALANCE_SUID = null;
	private static Update update =  null;
    private ObjectMapper mapper;
    private ResponseParser jsonParser;
    private AppData appData;
    private ViewController viewController;
	
	private Update() {
        mapper = new ObjectMapper();
        jsonParser = ResponseParser.getInstance();
        appData = DataController.getInstance().getAppData();
        viewController = ViewController.getViewController();
	}
	
	/**
	 * Created on the first call, which captures DataController's AppData and the ViewController at
	 * that moment.
	 */
	public static Update getUpdateParser() {
		if (update == null) {
			update = new Update();
		}
		return update;
	}
	
	public void parseData(String data) {
        try {
            Iterator<Map.Entry<String, JsonNode>> nodeIterator = mapper.readTree(data).fields();
            while (nodeIterator.hasNext()) {
                Map.Entry<String, JsonNode> entry = nodeIterator.next();
                String key = entry.getKey();
                // For {"<suid>":{"profile":[{"balance":12.5}]}}, the key matches, hasJsonFiled
                // finds "balance" and the stored balance becomes 12.5.
                if (key.equals(BALANCE_SUID) && jsonParser.hasJsonFiled(data, "balance")) {
                    UserProfileGlobal userProfile = jsonParser.convertUserBalanceForUpdate(data).get(0);
                    float balance = userProfile.getBalance();
                    DataController.getInstance().getProfileData().getUserProfileGlobal().setBalance(balance);
                    ViewController.getViewController().setInWalletActivity();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
