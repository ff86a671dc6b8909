/*
 * Callback that receives a player session reply already parsed into a JSONObject.
 */
package com.renbevia.livecasino.interfaces;

import org.json.JSONObject;

public interface IPlayerSessionResponseHandler {
    void onSessionResponse(JSONObject jsonObject);
}
