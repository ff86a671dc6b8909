/*
 * Sends the app's live-game HTTP calls through one Volley request queue and routes each JSON reply
 * into the shared data controllers, poll managers and view controller. One instance comes from
 * getInstance, which also refreshes the static base URL that every method puts in front of its
 * path. initPlayerSession stores the browser and session ids the server returns in a shared
 * PlayerSession. Requests that override getHeaders read those ids back at send time, so calls made
 * after a session exists carry bid and sid headers. Every request gets the same one-attempt,
 * 30-second retry policy. Failures are mostly just printed; the token, authorisation, nickname and
 * first history calls also notify a callback or a view.
 */
package com.renbevia.livecasino.service;

import android.content.Context;
import android.util.Log;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.PlayerSession;
import com.renbevia.livecasino.entities.Chat;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.interfaces.ApplicationTokenCallback;
import com.renbevia.livecasino.interfaces.IPlayerSessionResponseHandler;
import com.renbevia.livecasino.managers.ChatPollManager;
import com.renbevia.livecasino.managers.StatisticsPollManager;
import com.renbevia.livecasino.managers.StatusPollManager;
import com.renbevia.livecasino.utils.DateUtils;
import com.renbevia.livecasino.utils.JsonParser;
import com.renbevia.loginregistration.entity.UserCasinoBalance;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The constructor is private, so the only way to get an instance is getInstance. Volley delivers
 * listener callbacks on the main thread, which is why the response handlers below can call
 * view-controller methods directly.
 */
public class LiveGamesServiceClient {
    private static final String TAG = LiveGamesServiceClient.class.getSimpleName();

    /**
     * Created on the first getInstance call and never replaced afterwards. The Context passed on
     * that first call is the one this client keeps for its whole life.
     */
    private static LiveGamesServiceClient liveGamesServiceClient;
    private Context context;
    /**
     * One queue serves every request this class sends. Volley.newRequestQueue builds the queue and
     * starts its dispatcher threads when the constructor runs.
     */
    private RequestQueue requestQueue;
    /**
     * Both controller references are looked up once, in the constructor. Some response handlers
     * use these cached references, while others fetch the singletons again when the reply arrives.
     */
    private DataController dataController;
    private ViewController viewController;

    /**
     * Shared by every getHeaders override in this class. In the shown code its ids are written
     * only by the initPlayerSession response handler, and getBrowserId being non-null is the test
     * for adding headers.
     */
    private final PlayerSession mPlayerSession = new PlayerSession();

    /**
     * Public and mutable. It is reassigned from the network constants on every getInstance call
     * and read when each method builds its URL, so a request uses the value set most recently
     * before it was built. Paths are appended directly with no separator handling; some begin with
     * "/api/" and others with "api/".
     */
    public static String GAME_BASE_URL;
    
    public static final int BALANCE_REQUEST = 0;
    public static final int PARTNER_SETTINGS_REQUEST = 1;

    /**
     * Only getInstance calls this. It creates the request queue from the given context and caches
     * the data and view controller singletons for later use by the handlers.
     */
    private LiveGamesServiceClient(Context context) {
        this.context = context;
        requestQueue = Volley.newRequestQueue(this.context);
        dataController = DataController.getInstance();
        viewController = ViewController.getViewController();
    }

    /**
     * Returns the shared client, building it with the given context on first use; contexts passed
     * on later calls are ignored. The base URL is re-read every time, even when the instance
     * already exists. So calling getInstance after the network constants change makes the next
     * requests use the new address.
     */
    public static LiveGamesServiceClient getInstance(Context context) {
        if (liveGamesServiceClient == null) {
            liveGamesServiceClient = new LiveGamesServiceClient(context);
        }
        GAME_BASE_URL = DataController.getInstance().getNetworkConstants().getGameMainUrl();
        return liveGamesServiceClient;
    }

    // <editor-fold defaultstate="collapsed" desc="Live Games">
    public void getLobbyInfo(int partnerId, String langId, String currencyId ) {
        // This path starts with a slash. Example: langId "en", partnerId 4 and currencyId "EUR"
        // give "/api/en/4/partner/" + Methods.GetLobby + "?currencyId=EUR". The gameList parameter
        // is appended afterwards as a second query parameter.
        String urlPart = new StringBuilder()
                .append("/api/").append(langId).append("/").append(partnerId).append("/")
                .append("partner/").append(Methods.GetLobby)
                .append("?currencyId=").append(currencyId).toString();

        String GET_URL = null;

		// The device type chooses the gameList value. The mobile branch sends a single list entry
		// and the other branch sends three comma-separated entries; the numbers are passed through
		// exactly as written.
		if(DataController.getInstance().isMobile()){
			GET_URL = GAME_BASE_URL + urlPart + "&gameList=110";
		}else{
			GET_URL = GAME_BASE_URL + urlPart + "&gameList=108,110,121";
		}

        System.out.println("_REQUEST_ GetLobby" + GET_URL);
        // A GET with no body. The anonymous subclass adds only headers; Volley parses the reply
        // into a JSONObject before calling the listener, and unparseable text goes to the error
        // listener instead.
        JsonObjectRequest getTablesInfoRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetLobby " + response);
                        try {
                            // A reply counts as failed only when ErrorCode is present and not "0"
                            // (see hasError). On success the lobby data is parsed first, and then
                            // the lobby fragments and the drawer's table count are refreshed, all
                            // in the same callback.
                            if (!hasError(response)) {
                                LiveDealerDataController.getInstance(context).parseLobbyInfo(response);
                                ViewController.getViewController().updateLobbyFragment();
                                ViewController.getViewController().updateAllLobbyFragments();
                                ViewController.getViewController().updateTableCountInNavigationDrawer();
                            } else
                                System.out.println("ERROR ON GetTablesInfo " + response.get("ErrorCode"));

                        } catch (JSONException e) {
                            // The error branch's response.get can throw JSONException. It is
                            // printed here, so the callback ends without refreshing any view.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR ON GetTablesInfo " + error
                                );
                        error.printStackTrace();
                    }
                }
        ) {
            // Volley calls this when the request is actually performed, not when it is queued, so
            // the ids read here are the ones stored at send time. Headers are added only once a
            // browser id exists. sid is copied alongside bid without its own null check, and with
            // no browser id the map goes out empty.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        // One attempt only: DefaultRetryPolicy with a 30000 ms timeout, 0 retries and backoff
        // multiplier 1. A slow or failed call reaches the error listener after roughly 30 seconds
        // instead of being sent again. Every request in this class uses these same values.
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getTablesInfoRequest.setRetryPolicy(policy);
        // Queued asynchronously; the method returns at once, and the outcome is only visible
        // through the listeners' side effects.
        requestQueue.add(getTablesInfoRequest);
    }

    /**
     * Fetches statistics for one table and hands the reply's Body object to StatisticsPollManager
     * along with forStateResult, which is passed through unchanged. Unlike the other api calls,
     * the second path segment is the site id from the app config rather than a partner id
     * argument.
     */
    public void getStatistics(String langId,int tableId,String gameGroupName,final boolean forStateResult)
    {
        // Example: langId "en", site id 9, gameGroupName "G" and tableId 12 give "/api/en/9/G/" +
        // Methods.GetStatistics + "?tableId=12", prefixed by the base URL.
        String urlPart = "/api/" + langId + "/" + DataController.getInstance().getAppConfig().getMain().getSiteId() + "/"
                + gameGroupName + "/" + Methods.GetStatistics + "?tableId=" + tableId;
        final String GET_URL = GAME_BASE_URL + urlPart;
        System.out.println("_REQUEST_ GetStatistics" + GET_URL);
        JsonObjectRequest getTablesInfoRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetStatistics " + response);
                        try {
                            if (!hasError(response)) {
                                // If Body is absent, get throws JSONException, which the catch
                                // below prints. The cast assumes Body holds a JSON object.
                                StatisticsPollManager.getInstance().updateStatistics((JSONObject) response.get("Body"),forStateResult);
                            } else
                                System.out.println("ERROR ON GetTablesInfo " + response.get("ErrorCode"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetStatistics " + error);
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getTablesInfoRequest.setRetryPolicy(policy);
        requestQueue.add(getTablesInfoRequest);
    }

    /**
     * Exchanges the given token for an application token and reports through the callback. Any
     * HTTP success calls tokenCallback with the converted reply; a network or HTTP failure calls
     * errorCallback. There is no hasError check, so a reply with a nonzero ErrorCode is still
     * converted and passed to tokenCallback. tokenCallback must be non-null because both listeners
     * dereference it.
     */
    public void getApplicationToken(String langId, int partnerId, String token, final ApplicationTokenCallback tokenCallback) {
        // Example: langId "en", partnerId 4 and token "t" give "/api/en/4/" +
        // Methods.GetApplicationToken + "?token=t". The token is appended as given, without URL
        // encoding.
        String urlPart = "/api/" + langId + "/" + partnerId + "/" + Methods.GetApplicationToken + "?token=" + token;
        final String GET_URL = GAME_BASE_URL + urlPart;

        JsonObjectRequest getApplicationTokenRequest = new JsonObjectRequest(
                Request.Method.GET, GET_URL, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                System.out.println("_RESPONSE_ getApplicationToken " + response);
                tokenCallback.tokenCallback(JsonParser.getJsonParser().convertApplicationToken(response));
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("ERROR ON getApplicationToken" + error
                );
                error.printStackTrace();
                tokenCallback.errorCallback();
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getApplicationTokenRequest.setRetryPolicy(policy);
        requestQueue.add(getApplicationTokenRequest);
    }

    /**
     * Fetches the state of one table for a limit category and pushes the parsed state to
     * StatusPollManager. Replies with a nonzero ErrorCode are dropped silently, and network errors
     * are only printed.
     */
    public void getTableState(String langId, int partnerId, String gameGroupName, int tableId, int limitStatus) {
        // Example: langId "en", partnerId 4, gameGroupName "G", tableId 12 and limitStatus 2 give
        // "/api/en/4/G/" + Methods.GetTableState + "?tableId=12&limitCategoryId=2".
        String urlPart = new StringBuilder()
                .append("/api/").append(langId).append("/").append(partnerId).append("/")
                .append(gameGroupName).append("/").append(Methods.GetTableState)
                .append("?tableId=").append(tableId).append("&limitCategoryId=")
                .append(limitStatus).toString();
        final String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ GetTableState" + GET_URL);
        JsonObjectRequest getTableStateRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetTableState " + response);
                        // No try block is needed here because hasError catches its own
                        // JSONException. A reply without ErrorCode therefore counts as success and
                        // is parsed.
                        if (!hasError(response)) {
                            StatusPollManager.getInstance().updateStatus(JsonParser.getJsonParser().parseTableState(response));
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetTableState " + error);
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getTableStateRequest.setRetryPolicy(policy);
        requestQueue.add(getTableStateRequest);
    }

    /**
     * Loads start-up data for a table, stores the converted result in DataController and then
     * tells the view controller to apply it. When isSignIn is true, the session id is also put in
     * the query, in addition to the sid header that the override sends once a browser id exists.
     */
    public void getStartUpInfo(String langId, final int tableId, int partnerId, String gameGroupName, int limitCategoryId, final boolean isSignIn) {
        // This path starts with "api/" and no leading slash, so the base URL is followed directly
        // by "api".
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(gameGroupName).append("/").append(Methods.GetStartUpInfo)
                .append("?tableId=").append(tableId).append("&limitCategoryId=").append(limitCategoryId).toString();
        // Example: a stored session id "s1" appends "&sid=s1". The value is read when the URL is
        // built, so it is whatever initPlayerSession last stored; if none has been stored, the
        // id's current value is concatenated as text.
        if (isSignIn) urlPart += "&sid=" + mPlayerSession.getSessionId();
        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ GetStartUpInfo" + GET_URL);
        JsonObjectRequest getStartUpInfoRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetStartUpInfo " + response);
                        // The reply is converted and stored without an ErrorCode check.
                        // setStartupInfo runs after the store, in the same callback.
                        DataController.getInstance().setStartUpInfo(JsonParser.getJsonParser().convertStartUpInfo(response));
                        ViewController.getViewController().setStartupInfo();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetStartUpInfo " + error
                                );
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getStartUpInfoRequest.setRetryPolicy(policy);
        requestQueue.add(getStartUpInfoRequest);
    }

    /**
     * Calls the Application/Init endpoint for a table and limit category and hands the whole
     * reply, together with tableId, to LiveDealerDataController.parseTableLimits. Only langId,
     * partnerId, limitCategoryId and tableId go into the URL.
     */
    public void getLimits(String langId, final int tableId, int partnerId, String gameGroupName, int limitCategoryId, final int gameId,String currencyId) {

        // Example: langId "en", partnerId 4, limitCategoryId 2 and tableId 12 give
        // "api/en/4/Application/Init?limitCategoryId=2&tableId=12" after the base URL.
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/")
                .append(partnerId).append("/")
                .append("Application/Init?limitCategoryId=").append(limitCategoryId)
                .append("&tableId=").append(tableId).toString();
        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ GetLimits" + GET_URL);
        JsonObjectRequest getLimitRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetLimits " + response);
                        // Parsing runs on every HTTP success, with no error-code check first.
                        LiveDealerDataController.getInstance(context).parseTableLimits(response, tableId);
                        if (!response.optBoolean("HasError", true)) {
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetLimits" + error
                        );
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getLimitRequest.setRetryPolicy(policy);
        requestQueue.add(getLimitRequest);
    }

    /**
     * Fetches partner settings and stores the converted result in DataController. No view is
     * notified, and the reply is not checked for an error code before conversion.
     */
    public void getPartnerSettings(int partnerId, String langId) {
        // Example: langId "en" and partnerId 4 give "api/en/4/" + Methods.GetPartnerSettings, with
        // no query string.
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.GetPartnerSettings).toString();
        final String GET_URL = GAME_BASE_URL + urlPart;
        System.out.println("XXXXX_ url : " + "getPartnerSettings" + " " + GET_URL);
        JsonObjectRequest getPartnerSettingsRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on getPartnerSettings " + response);
                        DataController.getInstance().setPartnerSettings(JsonParser.getJsonParser().convertPartnerSettings(response));
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                System.out.println("XXXXX_ ERROR on getPartnerSettings " + error.toString()
                );
                error.printStackTrace();
            }
        }
        ){
        @Override
        public Map<String, String> getHeaders() throws AuthFailureError {
            HashMap<String, String> params = new HashMap<>();
            if (mPlayerSession.getBrowserId() != null) {
                params.put("bid", mPlayerSession.getBrowserId());
                params.put("sid", mPlayerSession.getSessionId());
            }
            return params;
        }
    };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getPartnerSettingsRequest.setRetryPolicy(policy);
        requestQueue.add(getPartnerSettingsRequest);
    }

    /**
     * Posts a saved bet as a flat JSON body whose keys mirror the parameters, each id paired with
     * its Specified flag. This request has no getHeaders override, so no bid or sid header is sent
     * and the token in the body is the only session data. The reply is only printed.
     */
    public void saveBet(int tableId, boolean tableIdSpecified, int playerId, boolean playerIdSpecified,
                        String betInfo, String token) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("betInfo", betInfo);
            parameter.put("token", token);


            // The URL is the base plus the bare operation name, with no "api/" segment; for
            // example, base + "SaveBet".
            JsonObjectRequest saveBetRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "SaveBet",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on SaveBet " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on SaveBet");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            saveBetRequest.setRetryPolicy(policy);
            requestQueue.add(saveBetRequest);


        } catch (JSONException e) {
            // Puts with non-null keys and int, boolean or String values do not throw, so this
            // catch is not expected to run. If it did, no request would be queued, because the add
            // call is inside the same try.
            e.printStackTrace();
        }
    }

    /**
     * Sends the saved-bet lookup as GET query parameters instead of a body. Like saveBet, it adds
     * no session headers and only prints the reply.
     */
    public void getSavedBets(int tableId, boolean tableIdSpecified, int playerId, boolean playerIdSpecified, String token) {
        // Values are appended as given, without URL encoding. Example: tableId 12, true, playerId
        // 5, false and token "t" give
        // "?tableId=12&tableIdSpecified=true&playerId=5&playerIdSpecified=false&token=t". A null
        // token becomes the text "null".
        StringBuilder params = new StringBuilder();
        params.append("?tableId=" + tableId);
        params.append("&tableIdSpecified=" + tableIdSpecified);
        params.append("&playerId=" + playerId);
        params.append("&playerIdSpecified=" + playerIdSpecified);
        params.append("&token=" + token);

        JsonObjectRequest getSavedBetsRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + "GetSavedBets" + params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetSavedBets " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetSavedBets");
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getSavedBetsRequest.setRetryPolicy(policy);
        requestQueue.add(getSavedBetsRequest);
    }

    /**
     * Posts a fast-choice event for one box at a blackjack table. The body mirrors the parameters
     * with their Specified flags, no session headers are added, and the reply is only printed.
     */
    public void doBlackJackFastChoice(int tableId, boolean tableIdSpecified, int eventId, boolean eventIdSpecified,
                                      int boxId, boolean boxIdSpecified, int playerId, boolean playerIdSpecified, String token) {

        try {
            JSONObject parameter = new JSONObject();
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("eventId", eventId);
            parameter.put("eventIdSpecified", eventIdSpecified);
            parameter.put("boxId", boxId);
            parameter.put("boxIdSpecified", boxIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("token", token);


            // The body and URL follow the same flat style as saveBet, with the base URL followed
            // directly by "DoBlackJackFastChoice".
            JsonObjectRequest doBlackJackFastChoiceRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "DoBlackJackFastChoice",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on DoBlackJackFastChoice " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on DoBlackJackFastChoice");
                            error.printStackTrace();
                        }
                    }
            );

            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            doBlackJackFastChoiceRequest.setRetryPolicy(policy);
            requestQueue.add(doBlackJackFastChoiceRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches the player's balance and writes it into the casino balance object held in the global
     * user profile, creating that object on first use. It then asks the view controller to refresh
     * the balance display. ErrorCode is not checked, so an error reply still updates the symbol
     * and currency fields.
     */
    public void getPlayerBalance(final String langId, int partnerId) {
        // Example: langId "en" and partnerId 4 give "/api/en/4/" + Methods.GetPlayerBalance; the
        // leading slash follows the same style as getLobbyInfo.
        String urlPart = new StringBuilder()
                .append("/api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.GetPlayerBalance).toString();
        System.out.println("_REQUEST_ GetPlayerBalance" + GAME_BASE_URL + urlPart);
        JsonObjectRequest getPlayerBalanceRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + urlPart,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ GetPlayerBalance " + response);
                        if (response != null) {
                            // The profile data and its global part must already exist here. Only
                            // the balance object is created when missing, and it is attached to
                            // the profile so later replies update the same instance.
                            UserCasinoBalance userCasinoBalance = dataController.getProfileData().getUserProfileGlobal().getCasinoBalance();
                            if(userCasinoBalance == null){
                                userCasinoBalance = new UserCasinoBalance();
                                dataController.getProfileData().getUserProfileGlobal().setCasinoBalance(userCasinoBalance);
                            }
                            // optString returns "" when CurrencySymbol is absent, so a reply
                            // without it overwrites the previous symbol with an empty string.
                            userCasinoBalance.setCurrencySymbol(response.optString("CurrencySymbol"));
                            // An empty Body keeps the previous balance rather than zeroing it. A
                            // non-empty Body must parse as a float, e.g. "125.5" gives 125.5f.
                            // Anything else throws NumberFormatException, which is logged and
                            // keeps the previous balance.
                            if(!response.optString("Body").isEmpty()) {
                                try {
                                    userCasinoBalance.setBalance(Float.parseFloat(response.optString("Body")));
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                            // The same rule applies here: a reply without Currency sets the
                            // currency id to an empty string.
                            String Currency = response.optString("Currency");
                            userCasinoBalance.setCurrencyId(Currency);
                            Log.e(TAG, "!!! updating balance, value = " + userCasinoBalance.getBalance());
                            // Uses the view controller cached in the constructor, and runs after
                            // all three fields have been written.
                            viewController.updateBalance();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR ON Authorisation" + error
                        );
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getPlayerBalanceRequest.setRetryPolicy(policy);
        requestQueue.add(getPlayerBalanceRequest);
    }

    /**
     * Posts the partner id, username, password and hash to the Authorisation operation. If the
     * reply parses to a player with an id, the player is stored globally and NetworkController
     * continues with autoLogin or login, depending on the flag. Without a player id, only a
     * message is printed. On a network failure the view controller's loaders are stopped and
     * enableButtons is called with false.
     */
    public void authorisation(int partnerId, boolean partnerIdSpecified, final String username,
                              final String password, String passwordHash , final boolean autologin) {

        try {
            JSONObject parameter = new JSONObject();
            parameter.put("partnerId", partnerId);
            parameter.put("partnerIdSpecified", partnerIdSpecified);
            parameter.put("username", username);
            parameter.put("password", password);
            parameter.put("passwordHash", passwordHash);

            JsonObjectRequest authorisationRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "Authorisation",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // The parsePlayer result is dereferenced directly, so it must return a
                            // Player object even when the reply holds none.
                            Player player = JsonParser.getJsonParser().parsePlayer(response);
                            if (player.hasPlayerId()) {
                                // The player is stored before the login step starts, and both
                                // branches pass the same username and password that were captured
                                // when authorisation was called.
                                DataController.setPlayer(player);
                                if(autologin) {
                                    NetworkController.getNetworkController().autoLogin(username, password);
                                } else {
                                     NetworkController.getNetworkController().login(username, password);
                                }
                            } else {
                                System.out.println("Login via soap ws was not succeed");
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Only the network-failure path calls the view controller; a reply
                            // without a player id changes no view.
                            ViewController.getViewController().disableLoaders(1);
                            ViewController.getViewController().enableButtons(1, false);
                            System.out.println("ERROR ON Authorisation");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            authorisationRequest.setRetryPolicy(policy);
            requestQueue.add(authorisationRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Requests the bet history list and hands the converted list to DataController, then asks the
     * history view to refresh. date, tableId and gameId are optional; a null value is left out of
     * the query entirely.
     */
    public void getBetsHistory(int partnerId, String langId, String token, String date, String tableId, String gameId, int limitCategoryId) {

        // Each optional value becomes "name=value&" or an empty string. With gameId null, tableId
        // "12" and date "D", the query is
        // "?tableId=12&date=D&limitCategoryId=<id>&tableSessionToken=<token>". The trailing "&" on
        // each piece is what lets limitCategoryId follow without its own separator.
        date = date != null ? "date=" + date + "&" : "";
        gameId = gameId != null ? "gameId=" + gameId + "&" : "";
        tableId = tableId != null ? "tableId=" + tableId + "&" : "";
        // The pieces are appended in the order gameId, tableId, date, which differs from the order
        // in which they were rewritten above.
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/Player/")
                .append(Methods.GetBetHistoryList).append("?")
                .append(gameId)
                .append(tableId)
                .append(date)
                .append("limitCategoryId=").append(limitCategoryId)
                .append("&tableSessionToken=").append(token).toString();

        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ GetBetsHistory" + GET_URL);
        JsonObjectRequest getBetsHistoryRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetBetsHistory " + response);
                        // If conversion throws IOException, the error is printed and setBetHistory
                        // is not called, so the stored history stays as it was. updateBetHistory
                        // still runs in both cases.
                        try {
                            DataController.getInstance().setBetHistory(JsonParser.getJsonParser().convertBetHistory(response));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        ViewController.getViewController().updateBetHistory();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetBetsHistory");
                        // On a network failure the history screen's loading is stopped instead of
                        // refreshing the list.
                        ViewController.getViewController().stopLoadingOnHistoryActivity();
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getBetsHistoryRequest.setRetryPolicy(policy);
        requestQueue.add(getBetsHistoryRequest);
    }

    /**
     * An overload that sends a date-range history query, with Specified flags, as plain GET
     * parameters. It adds no headers, stores nothing and only prints the reply.
     */
    public void getBetsHistory(String fDate, boolean fDateSpecified, String tDate,
                               boolean tDateSpecified, int playerId, boolean playerIdSpecified,
                               int gameId, boolean gameIdSpecified, String token) {

        // String concatenation turns a null fDate, tDate or token into the text "null". Example:
        // fDate null gives "?fDate=null&fDateSpecified=false&..." when that flag is false.
        StringBuilder params = new StringBuilder();
        params.append("?fDate=" + fDate);
        params.append("&fDateSpecified=" + fDateSpecified);
        params.append("&tDate=" + tDate);
        params.append("&tDateSpecified=" + tDateSpecified);
        params.append("&playerId=" + playerId);
        params.append("&playerIdSpecified=" + playerIdSpecified);
        params.append("&gameId=" + gameId);
        params.append("&gameIdSpecified=" + gameIdSpecified);
        params.append("&token=" + token);

        JsonObjectRequest getBetsHistoryRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + "GetBetsHistory" + params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetBetsHistory " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetBetsHistory");
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getBetsHistoryRequest.setRetryPolicy(policy);
        requestQueue.add(getBetsHistoryRequest);
    }

    /**
     * Queries the weekly jackpot for a player, partner and currency as GET parameters. No headers
     * are added, and the reply is only printed, so no state changes.
     */
    public void getWeeklyJackpot(int playerId, boolean playerIdSpecified, int partnerId, boolean partnerIdSpecified, String currencyId, String token) {
        // As with the other query builders here, a null currencyId or token is written as "null",
        // and values are appended without encoding.
        StringBuilder params = new StringBuilder();
        params.append("?playerId=" + playerId);
        params.append("&playerIdSpecified=" + playerIdSpecified);
        params.append("&partnerId=" + partnerId);
        params.append("&partnerIdSpecified=" + partnerIdSpecified);
        params.append("&currencyId=" + currencyId);
        params.append("&token=" + token);


        JsonObjectRequest getWeeklyJackpotRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + "GetWeeklyJackpot" + params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetWeeklyJackpot " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetWeeklyJackpot ");
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getWeeklyJackpotRequest.setRetryPolicy(policy);
        requestQueue.add(getWeeklyJackpotRequest);
    }

    /**
     * Requests live game history for a player with the token as a query parameter. It adds no
     * headers and only prints the reply.
     */
    public void getLiveGameHistory(int playerId, boolean playerIdSpecified, String token) {
        StringBuilder params = new StringBuilder();
        params.append("?playerId=" + playerId);
        params.append("&playerIdSpecified=" + playerIdSpecified);
        params.append("&token=" + token);

        JsonObjectRequest getLiveGameHistoryRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + "GetLiveGameHistory" + params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetLiveGameHistory " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetLiveGameHistory");
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getLiveGameHistoryRequest.setRetryPolicy(policy);
        requestQueue.add(getLiveGameHistoryRequest);
    }

    /**
     * Places the bets in betsArray for a table and limit category. The body carries
     * LimitCategoryId, Selections and an Id of 0. On any HTTP reply, the raw response goes to the
     * view controller's bet-progress update and DataController is asked to refresh the balance.
     */
    public void doBet(final String langId, final int tableId, int partnerId, String gameGroupName, final int limitCategoryId, final JSONArray betsArray) {
        // Example: langId "en", partnerId 4, gameGroupName "G", tableId 12 and limitCategoryId 2
        // give "api/en/4/G/" + Methods.DoBet + "?tableId=12&limitCategoryId=2". limitCategoryId
        // appears in both the query and the body.
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/").append(gameGroupName).append("/")
                .append(Methods.DoBet).append("?tableId=").append(tableId).append("&limitCategoryId=").append(limitCategoryId).toString();

        // If filling the body throws JSONException, the error is printed and the request still
        // goes out with whatever keys were set before the failure.
        JSONObject bodyJSON = new JSONObject();
        try {
            bodyJSON.put("LimitCategoryId", limitCategoryId);
            bodyJSON.put("Selections", betsArray);
            bodyJSON.put("Id", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ DoBet" + GET_URL);
        System.out.println("_REQUEST_ DoBet body " + bodyJSON.toString());
        // This constructor takes the body as a String, so bodyJSON is serialized once at this
        // point.
        JsonObjectRequest getDoBetRequest = new JsonObjectRequest(
                Request.Method.POST,
                GET_URL,
                bodyJSON.toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ DoBet " + response);
                        // Runs for error replies too, since ErrorCode is not checked.
                        // updateBetProgress receives the whole response, including any error
                        // fields.
                        ViewController.getViewController().updateBetProgress(response);
                        DataController.getInstance().updateBalance();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on DoBet " + error
                         );
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getDoBetRequest.setRetryPolicy(policy);
        requestQueue.add(getDoBetRequest);
    }


    /**
     * An overload that posts to base + "DoBet" with a flat body of ids, Specified flags, amount,
     * bet info and token. Like the api calls, it adds the bid/sid headers. On a reply it only
     * updates bet progress, without the balance refresh that the other overload performs.
     */
    public void doBet(int gameId, boolean gameIdSpecified, int tableId, boolean tableIdSpecified,
                      int playerId, boolean playerIdSpecified, double betAmount, boolean betAmountSpecified,
                      String betInfo, String token) {
        try {
            System.out.println("betInfo="+betInfo);
            JSONObject parameter = new JSONObject();
            parameter.put("gameId", gameId);
            parameter.put("gameIdSpecified", gameIdSpecified);
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            // put with a double throws JSONException for a NaN or infinite amount. The catch below
            // then skips the whole request, so only finite betAmount values are ever sent.
            parameter.put("betAmount", betAmount);
            parameter.put("betAmountSpecified", betAmountSpecified);
            parameter.put("betInfo", betInfo);
            parameter.put("token", token);

            // the token is kept out of the log
            Log.e(TAG, "!!!betRequest gameId=" + gameId + " tableId=" + tableId + " betAmount=" + betAmount);


            // The JSONObject body is handed to the request as an object, and the base URL is
            // followed directly by "DoBet" with no "api/" segment.
            JsonObjectRequest doBetRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "DoBet",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on DoBet " + response);
                            ViewController.getViewController().updateBetProgress(response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on DoBet");
                            error.printStackTrace();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    if (mPlayerSession.getBrowserId() != null) {
                        params.put("bid", mPlayerSession.getBrowserId());
                        params.put("sid", mPlayerSession.getSessionId());
                    }
                    return params;
                }
            };
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            doBetRequest.setRetryPolicy(policy);
            requestQueue.add(doBetRequest);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Asks for the win amount of one round. When the reply has no error, the parsed amount goes to
     * StatusPollManager. The balance refresh runs for every HTTP reply, error code or not, because
     * it sits outside the if.
     */
    public void getWinAmount(String langId, int partnerId, int tableId, int roundId, int limitCategoryId) {
        // Example: langId "en", partnerId 4, tableId 12, roundId 7 and limitCategoryId 2 give
        // "api/en/4/" + Methods.GetWinAmount + "?tableId=12&roundId=7&limitCategoryId=2".
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.GetWinAmount).append("?tableId=").append(tableId)
                .append("&roundId=").append(roundId).append("&limitCategoryId=").append(limitCategoryId).toString();
        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ getWinAmount" + GET_URL);
        JsonObjectRequest getWinAmountRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ getWinAmount " + response);
                        if (!hasError(response))
                            StatusPollManager.getInstance().updateWinAmount(JsonParser.getJsonParser().parseGetAmount(response));
                        DataController.getInstance().updateBalance();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetWinAmount");
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getWinAmountRequest.setRetryPolicy(policy);
        requestQueue.add(getWinAmountRequest);
    }

    /**
     * Same shape and URL layout as getWinAmount, but for the bet amount of a round and without a
     * balance refresh. Error replies are ignored.
     */
    public void getBetAmount(String langId, final int partnerId, final int tableId, int roundId, int limitCategoryId) {
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/").append(Methods.GetBetAmount)
                .append("?tableId=").append(tableId).append("&roundId=").append(roundId).append("&limitCategoryId=").append(limitCategoryId).toString();

        String GET_URL = GAME_BASE_URL + urlPart;

        System.out.println("_REQUEST_ getBetAmount" + GET_URL);
        JsonObjectRequest getBetAmountRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ getBetAmount " + response);
                            if (!hasError(response)) {
                                Log.e(TAG, "updating bet amount..");
                                // Only replies that pass hasError reach StatusPollManager; the
                                // amount is parsed with the same parser getWinAmount uses.
                                StatusPollManager.getInstance().updateBetAmount(JsonParser.getJsonParser().parseGetAmount(response));
                            }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetBetAmount");
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getBetAmountRequest.setRetryPolicy(policy);
        requestQueue.add(getBetAmountRequest);
    }


    /**
     * Posts the chosen nickname. A reply with ErrorCode 0 stores the server's Body as the profile
     * nickname. A nonzero code reopens the nickname dialog with a message, and a network failure
     * shows the nickname error dialog with the VolleyError text.
     */
    public void setNickName(String langId, final int partnerId, final int tableId, String nickName, final int limitCategoryId) {
        try {
            String urlPart = new StringBuilder()
                    .append("api/").append(langId).append("/").append(partnerId).append("/")
                    .append(Methods.SetNickName).append("?tableId=").append(tableId)
                    .append("&limitCategoryId=").append(limitCategoryId).toString();

            String GET_URL = GAME_BASE_URL + urlPart;
            JSONObject bodyJSON = new JSONObject();
            // Only NickName goes in the body. The table and limit category travel in the query,
            // e.g. "api/en/4/" + Methods.SetNickName + "?tableId=12&limitCategoryId=2".
            bodyJSON.put("NickName", nickName);
            System.out.println("_REQUEST_ setNickName" + GET_URL);
            JsonObjectRequest setNickNameRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GET_URL,
                    bodyJSON,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("_RESPONSE_ setNickName: " + response);
                            // optInt returns 0 when ErrorCode is absent or not numeric. Such a
                            // reply takes this branch, and the nickname becomes Body, or "" when
                            // Body is missing.
                            if (response != null && !response.equals("") && response.optInt("ErrorCode") == 0) {
                                System.out.println("setNickName=" + response);
                                // The stored name is the one the server returns in Body, not the
                                // nickName argument, and the global profile must already exist.
                                UserProfileGlobal userProfileGlobal = DataController.getInstance().getProfileData().getUserProfileGlobal();
                                userProfileGlobal.setNickname(response.optString("Body"));
                            } else if (response != null && !response.equals("") && response.optInt("ErrorCode") != 0) {
                                Log.e("error", response + "");
                                // Code 20 uses the app's own localized string resource. Any other
                                // nonzero code shows the server's ErrorMessage text, which is ""
                                // when absent.
                                if (response.optInt("ErrorCode") == 20) {
                                    ViewController.getViewController().showSetNikNameDialog(context.getString(R.string.info_nickname_already));
                                } else {
                                    ViewController.getViewController().showSetNikNameDialog(response.optString("ErrorMessage"));
                                }
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            ViewController.getViewController().showErrorDialogNickName(error.toString());
                            error.printStackTrace();
                        }
                    }
            ) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> params = new HashMap<>();
                    if (mPlayerSession.getBrowserId() != null) {
                        params.put("bid", mPlayerSession.getBrowserId());
                        params.put("sid", mPlayerSession.getSessionId());
                    }
                    return params;
                }
            };
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            setNickNameRequest.setRetryPolicy(policy);
            requestQueue.add(setNickNameRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts a tip with the same flat body style as the second doBet overload. It adds no session
     * headers and only prints the reply. A non-finite tipAmount makes put throw, and the catch
     * then leaves the tip unsent.
     */
    public void giveTip(int gameId, boolean gameIdSpecified, int tableId,
                        boolean tableIdSpecified, int playerId, boolean playerIdSpecified,
                        double tipAmount, boolean tipAmountSpecified, String token) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("gameId", gameId);
            parameter.put("gameIdSpecified", gameIdSpecified);
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("tipAmount", tipAmount);
            parameter.put("tipAmountSpecified", tipAmountSpecified);
            parameter.put("token", token);

            JsonObjectRequest giveTipRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "GiveTip",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on GiveTip " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on GiveTip");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            giveTipRequest.setRetryPolicy(policy);
            requestQueue.add(giveTipRequest);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a request to take a box at a blackjack table. Every HTTP reply is handed straight to
     * the view controller fetched at response time, with no error-code check.
     */
    public void sitOnBlackJackTable(int playerId, boolean playerIdSpecified, int tableId,
                                    boolean tableIdSpecified, int boxId, boolean boxIdSpecified, String token) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("boxId", boxId);
            parameter.put("boxIdSpecified", boxIdSpecified);
            parameter.put("token", token);

            JsonObjectRequest sitOnBlackJackTableRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "SitOnBlackJackTable",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            ViewController.getViewController().sitOnBlackJackTable(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on SitOnBlackJackTable");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            sitOnBlackJackTableRequest.setRetryPolicy(policy);
            requestQueue.add(sitOnBlackJackTableRequest);


        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Mirrors sitOnBlackJackTable for leaving a box, with the same body keys. The reply goes to
     * the view controller cached in the constructor.
     */
    public void removeFromBlackJackTable(int playerId, boolean playerIdSpecified, int tableId,
                                         boolean tableIdSpecified, int boxId, boolean boxIdSpecified, String token) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("boxId", boxId);
            parameter.put("boxIdSpecified", boxIdSpecified);
            parameter.put("token", token);

            JsonObjectRequest removeFromBlackJackTableRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "RemoveFromBlackJackTable",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on RemoveFromBlackJackTable " + response);
                            viewController.removeFromBlackJackTable(response);

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on RemoveFromBlackJackTable");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            removeFromBlackJackTableRequest.setRetryPolicy(policy);
            requestQueue.add(removeFromBlackJackTableRequest);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a blackjack event for a box. The body has the same shape as doBlackJackFastChoice but
     * goes to a different operation, and the reply is only printed.
     */
    public void doBlackJackEvent(int tableId, boolean tableIdSpecified, int eventId, boolean eventIdSpecified,
                                 int boxId, boolean boxIdSpecified, int playerId, boolean playerIdSpecified, String token) {

        try {
            JSONObject parameter = new JSONObject();
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("eventId", eventId);
            parameter.put("eventIdSpecified", eventIdSpecified);
            parameter.put("boxId", boxId);
            parameter.put("boxIdSpecified", boxIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("token", token);

            JsonObjectRequest doBlackJackEventRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "DoBlackJackEvent",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on DoBlackJackEvent " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on DoBlackJackEvent");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            doBlackJackEventRequest.setRetryPolicy(policy);
            requestQueue.add(doBlackJackEventRequest);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts an insurance choice for a box. Unlike the other blackjack calls, the body carries no
     * player id or token and no headers are added, so only the table and box identify the request.
     */
    public void doBlackJackInsurance(int tableId, boolean tableIdSpecified, int boxId,
                                     boolean boxIdSpecified, boolean insure, boolean insureSpecified) {

        try {
            JSONObject parameter = new JSONObject();
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("boxId", boxId);
            parameter.put("boxIdSpecified", boxIdSpecified);
            parameter.put("insure", insure);
            parameter.put("insureSpecified", insureSpecified);

            JsonObjectRequest doBlackJackInsuranceRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "DoBlackJackInsurance",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on DoBlackJackInsurance " + response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on DoBlackJackInsurance");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            doBlackJackInsuranceRequest.setRetryPolicy(policy);
            requestQueue.add(doBlackJackInsuranceRequest);


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a blackjack bet undo. bets is sent as the caller's preformatted string, and isClear
     * goes with its Specified flag. The reply is passed to the view controller cached in the
     * constructor.
     */
    public void undoBlackJackBet(int tableId, boolean tableIdSpecified, int playerId,
                                 boolean playerIdSpecified, String bets, boolean isClear,
                                 boolean isClearSpecified, String token) {
        try {
            JSONObject parameter = new JSONObject();
            parameter.put("tableId", tableId);
            parameter.put("tableIdSpecified", tableIdSpecified);
            parameter.put("playerId", playerId);
            parameter.put("playerIdSpecified", playerIdSpecified);
            parameter.put("bets", bets);
            parameter.put("isClear", isClear);
            parameter.put("isClearSpecified", isClearSpecified);
            parameter.put("token", token);

            JsonObjectRequest undoBlackJackBetRequest = new JsonObjectRequest(
                    Request.Method.POST,
                    GAME_BASE_URL + "UndoBlackJackBet",
                    parameter,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            System.out.println("RESPONSE on UndoBlackJackBet " + response);
                            viewController.undoBlackJackBetResponse(response);
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            System.out.println("ERROR on UndoBlackJackBet ");
                            error.printStackTrace();
                        }
                    }
            );
            int socketTimeout = 30000;//30 seconds - change to what you want
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
            undoBlackJackBetRequest.setRetryPolicy(policy);
            requestQueue.add(undoBlackJackBetRequest);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posts a chat message for a table. Once the server replies, it calls getMessages with the
     * same table and lastMessageId, so the chat reloads right after a send.
     */
    public void writeMessage(final String langId, final int partnerId, final int tableId, final int limitCategoryId, final int lastMessageId, String message) {
        // Example: langId "en", partnerId 4, limitCategoryId 2 and tableId 12 give "api/en/4/" +
        // Methods.WriteMessage + "?limitCategoryId=2&tableId=12". The message text itself goes
        // only in the body.
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.WriteMessage).append("?limitCategoryId=").append(limitCategoryId)
                .append("&tableId=").append(tableId).toString();

        String GET_URL = GAME_BASE_URL + urlPart;
        System.out.println("_REQUEST_ writeMessage" + GET_URL);
        JSONObject body = new JSONObject();
        // If the put fails, the body stays empty and the post still goes out.
        try {
            body.put("Body", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        JsonObjectRequest writeMessageRequest = new JsonObjectRequest(
                Request.Method.POST,
                GET_URL,
                body,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("_RESPONSE_ WriteMessage " + response);
                        // Uses the lastMessageId captured when writeMessage was called, not any
                        // newer id. The refetch runs for any HTTP success, including replies that
                        // carry an error code.
                        getMessages(langId, partnerId, tableId, limitCategoryId, lastMessageId);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on WriteMessage");
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        writeMessageRequest.setRetryPolicy(policy);
        requestQueue.add(writeMessageRequest);
    }

    /**
     * Fetches chat messages after lastMessageId, adds them to the current table's chat and
     * notifies chat listeners. Network errors are only printed.
     */
    public void getMessages(String langId, final int partnerId, final int tableId, int limitCategoryId, final int lastMessageId) {
        // Example: langId "en", partnerId 4, limitCategoryId 2, tableId 12 and lastMessageId 30
        // give "api/en/4/" + Methods.GetMessages +
        // "?limitCategoryId=2&tableId=12&lastMessageId=30".
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.GetMessages).append("?limitCategoryId=").append(limitCategoryId)
                .append("&tableId=").append(tableId).append("&lastMessageId=").append(lastMessageId).toString();
        String GET_URL = GAME_BASE_URL + urlPart;
        System.out.println("_REQUEST_ getMessages" + GET_URL);
        JsonObjectRequest getGetMessagesRequest = new JsonObjectRequest(
                Request.Method.GET,
                GET_URL,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // The reply is converted back to text and mapped onto Chat by Jackson,
                            // with a new ObjectMapper for each response. Any failure is caught by
                            // the broad catch and leaves the chat unchanged, for example a reply
                            // Chat cannot map or a null current table. In that case listeners are
                            // not notified.
                            ObjectMapper mapper = new ObjectMapper();
                            Chat chat = mapper.readValue(String.valueOf(response), Chat.class);
                            Table table = LiveDealerDataController.getInstance().getCurrentTable();
                            table.addChat(chat);
                            // Listeners are notified only after the chat has been added, so they
                            // see the new messages.
                            ChatPollManager.getInstance().notifyOnChatListeners();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        System.out.println("_RESPONSE_ getMessages " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetMessages");
                        error.printStackTrace();
                    }
                }
        ) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                    params.put("sid", mPlayerSession.getSessionId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getGetMessagesRequest.setRetryPolicy(policy);
        requestQueue.add(getGetMessagesRequest);
    }

    /**
     * Requests live game messages for a table and player with the token in the query. It adds no
     * headers and only prints the reply; nothing reaches the chat.
     */
    public void getLiveGameMessages(int tableId, boolean tableIdSpecified, int playerId,
                                    boolean playerIdSpecified, String token) {
        StringBuilder params = new StringBuilder();
        params.append("?tableId=" + tableId);
        params.append("&tableIdSpecified=" + tableIdSpecified);
        params.append("&playerId=" + playerId);
        params.append("&playerIdSpecified=" + playerIdSpecified);
        params.append("&token=" + token);

        JsonObjectRequest getLiveGameMessagesRequest = new JsonObjectRequest(
                Request.Method.GET,
                GAME_BASE_URL + "GetLiveGameMessages" + params,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        System.out.println("RESPONSE on GetLiveGameMessages " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on GetLiveGameMessages");
                        error.printStackTrace();
                    }
                }
        );
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        getLiveGameMessagesRequest.setRetryPolicy(policy);
        requestQueue.add(getLiveGameMessagesRequest);
    }

    /**
     * Opens the player session. It posts the display size and local time, and on a reply with a
     * Body object it stores BrowserId and SessionId in the shared PlayerSession, then passes that
     * Body to the optional handler. Every header override in this class depends on this call
     * having succeeded first.
     */
    public void initPlayerSession(final IPlayerSessionResponseHandler handler, final String langId, final int partnerId,
                                  final String token, final String tableId,final String limitCategoryId) {
        String urlPart = new StringBuilder()
                .append("api/").append(langId).append("/").append(partnerId).append("/")
                .append(Methods.InitPlayerSession).toString();
        // Only non-null values are added, and the first one present gets "?". Token "t", tableId
        // null and limitCategoryId "2" give "?token=t&limitCategoryId=2". With token null, tableId
        // null and limitCategoryId "2", the result is "?limitCategoryId=2". With all three null,
        // no query is added.
        if(token!=null){
            urlPart = urlPart+"?token=" + token;
            if(tableId !=null){
                urlPart = urlPart+"&tableId=" + tableId;
            }if(limitCategoryId !=null){
                urlPart = urlPart+"&limitCategoryId=" + limitCategoryId;
            }
        }else{

            if(tableId !=null){
                urlPart = urlPart+"?tableId=" + tableId;
                if(limitCategoryId !=null){
                    urlPart = urlPart+"&limitCategoryId=" + limitCategoryId;
                }
            }else{
                if(limitCategoryId !=null){
                    urlPart = urlPart+"?limitCategoryId=" + limitCategoryId;
                }
            }
        }
        String GET_URL = GAME_BASE_URL + urlPart;
        JSONObject body = new JSONObject();
        try {
            // Width and height come from DataController. LocalTime is the current time formatted
            // by DateUtils as an ISO 8601 string.
            body.put("DisplayWidth", dataController.getDeviceWidth());
            body.put("DisplayHeight", dataController.getDeviceHeight());
            body.put("LocalTime", DateUtils.getISO8601FormattedDate(System.currentTimeMillis()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("_REQUEST_ InitPlayerSession" + GET_URL);
        System.out.println("_REQUEST_ InitPlayerSession body " + body.toString());

        // The body goes out as the String serialized here, and the POST URL carries the query
        // built above.
        JsonObjectRequest initPlayerSessionRequest = new JsonObjectRequest(
                Request.Method.POST,
                GET_URL,
                body.toString(),
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // If Body is absent or is not an object, the handler returns early: the
                        // stored ids keep their previous values and the handler is not called.
                        JSONObject responseBody = response.optJSONObject("Body");
                        if (responseBody == null) {
                            System.out.println("ERROR on InitPlayerSession " + response);
                            return;
                        }
                        // optString stores "" for a missing id. That value is non-null, so the
                        // header overrides will then send bid and sid with empty values.
                        mPlayerSession.setBrowserId(responseBody.optString("BrowserId"));
                        mPlayerSession.setSessionId(responseBody.optString("SessionId"));
                        // handler may be null; the ids are stored before it is called, so requests
                        // it starts already carry the new headers.
                        if (handler != null)
                            handler.onSessionResponse(responseBody);
                        System.out.println("_RESPONSE_ InitPlayerSession " + response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        System.out.println("ERROR on InitPlayerSession");
                        error.printStackTrace();
                    }
                }
        ) {
            // This override sends only bid, never sid. On a repeat call the previous browser id is
            // reused while no session id is sent.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                if (mPlayerSession.getBrowserId() != null) {
                    params.put("bid", mPlayerSession.getBrowserId());
                }
                return params;
            }
        };
        int socketTimeout = 30000;//30 seconds - change to what you want
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1f);
        initPlayerSessionRequest.setRetryPolicy(policy);
        requestQueue.add(initPlayerSessionRequest);
    }

    /**
     * Reports whether a reply carries a nonzero ErrorCode. getString converts any JSON value to
     * text, so numeric 0 and the string "0" both mean success, while any other value, such as 20
     * or "E1", means error. A missing ErrorCode throws JSONException, which is printed and treated
     * as no error. The response must be non-null.
     */
    public boolean hasError(JSONObject response) {
        boolean hasError = false;
        try {
            String errorCode = response.getString("ErrorCode");
            if (!errorCode.equals("0")) {
                hasError = true;
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return hasError;
    }
    // </editor-fold>
}
