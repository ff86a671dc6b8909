/*
 * Routes server replies by request id to the parsers, the data store and the views, and drives the
 * sign-in sequence. A login reply stores the profile and then requests the profile and a casino
 * token. A casino-token reply saves the token and id, records its rid in the rID field and opens a
 * live-games player session with this object as the handler. onSessionResponse later reads that
 * field to choose between going to the lobby and finishing an update login. One instance is
 * created when the class initialises, and the constructor takes its collaborators from their
 * getters at that moment.
 */
package com.renbevia.livecasino.networker;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.AppData;
import com.renbevia.livecasino.interfaces.IPlayerSessionResponseHandler;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.loginregistration.entity.Message;

import java.io.IOException;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MessageReceiver implements IPlayerSessionResponseHandler {
	/**
	 * Rid of the last casino-auth reply handled. It is read by onSessionResponse, which runs after
	 * initPlayerSession; the default 0 matches no case there.
	 */
	private int rID;
	/**
	 * Created eagerly, so the constructor's controller lookups happen when the class first
	 * initialises.
	 */
	private static MessageReceiver messageReceiver = new MessageReceiver();
	private ResponseParser responseParser;
	private ViewController viewController;
	private DataController dataController;
	private NetworkController networkController;

	private MessageReceiver() {
		responseParser = ResponseParser.getInstance();
		viewController = ViewController.getViewController();
		dataController = DataController.getInstance();
		networkController = NetworkController.getNetworkController();

	}

	public static MessageReceiver getInstance() {
		return messageReceiver;
	}

	/**
	 * The literal "60003" shows a server-error toast, and the literal "null" is ignored. Any other
	 * text is parsed as a JSON object and its data field is read; text that fails to parse is
	 * printed with its stack trace.
	 */
	public void onReceiveApplicationResponse(final String dataAll, final int rID) {
		try {
			if (dataAll.equals("60003")) {
				DialogUtils.showToast(viewController.getContext(),
						"Server error: 60003");
			} else if(!dataAll.equals("null")) {
				String res = new JSONObject(dataAll).optString("data", "null");

			}
		} catch (JSONException e) {
			System.out.println("PARSE EXCEPTION: " +dataAll);
			e.printStackTrace();
		}
	}

	/**
	 * USER_LOGOUT is checked before the switch, and rids with no case are ignored. JSON and IO
	 * exceptions are printed and swallowed, so steps that ran before a failing call keep their
	 * effect.
	 */
	public void onReceive(final String data, final int rID) {
		try {
		    if (rID == RIdValues.USER_LOGOUT) {
                System.out.println("LogOut Success!!!");
            } else {
                String resultString;
                switch (rID) {
                    case RIdValues.REQUEST_SESSION_RID:
                        // goAutoLogin runs before the new sid is stored.
                        viewController.goAutoLogin();
                        AppData.setSessionId(new JSONObject(data).optString("sid", null));
                        break;
                    case RIdValues.SENT_MESSAGES:
                        List<Message> sentMessages = responseParser.convertMessages(data);
                        viewController.iniUserSentMessages(sentMessages);
                        break;
                    case RIdValues.INBOX_MESSAGES:
                        List<Message> receivedMessages = responseParser.convertMessages(data);
                        viewController.initUserInboxMessages(receivedMessages);
                        break;
                    case RIdValues.CASINO_TRANSACTIONS_HISTORY_RID:
                        dataController.setCasinoHistoryList(responseParser.convertCasinoTransactionHistory(data));
                        ViewController.getViewController().drawCasinoHistoryList();
                        break;
                    case RIdValues.TRANSACTION_HISTORY_RID:
                        final String details = new JSONObject(data).optString("details", null);
                        // The literal text "null" in details ends handling and leaves the stored
                        // list unchanged. A missing details field gives null here and does not
                        // stop the update.
                        if ((details != null) && (details.equals("null"))) {
                            return;
                        }
                        dataController.setMainHistoryList(responseParser.convertTransactionHistory(data));
                        ViewController.getViewController().drawMainHistoryList();
                        break;
                    case RIdValues.DEPOSIT_LIMITS_RID:
                        // getString throws JSONException when details is absent; the catch below
                        // handles it.
                        final String resDL = new JSONObject(data).getString("details");
                        dataController.setDepositLimits(responseParser.convertDepositLimits(resDL));
                        ViewController.getViewController().setDepositLimits();
                        break;
                    case RIdValues.SELF_EXCLUSION_RID:
                        resultString = new JSONObject(data).optString("result", null);
                        break;
                    case RIdValues.REGISTRATION_RID:
                        resultString = new JSONObject(data).optString("result", null);
                        if ("OK".equals(resultString)) {
                            viewController.registrationSuccess();
                        }
                        break;
                    case RIdValues.USER_PROFILE_RID:
                        System.out.println("USER_PROFILE_RID---" + data);
                        // The first profile reply creates the stored profile, and later replies
                        // update that object in place.
                        if (DataController.getInstance().getProfileData().getUserProfileGlobal() != null) {
                            responseParser.updateUserProfileAll(data, DataController.getInstance().getProfileData().getUserProfileGlobal());
                        } else {
                            dataController.getProfileData().setUserProfileGlobalList(responseParser.convertUserProfile(data));
                        }
                        ViewController.getViewController().setUserProfileData();
                        break;
                    case RIdValues.USER_PROFILE_SETTINGS_RID:
                        System.out.println("USER_PROFILE_SETTINGS_RID---" + data);
                        if (DataController.getInstance().getProfileData().getUserProfileGlobal() != null) {
                            responseParser.updateUserProfile(data, DataController.getInstance().getProfileData().getUserProfileGlobal());
                        }
                        viewController.setUserProfileSettingsData();
                        break;
                    case RIdValues.UPDATE_PROFILE_RID:
                        viewController.successProfileUpdate();
                        break;
                    case RIdValues.CHANGE_PASSWORD_RID:
                        ViewController.getViewController().changePasswordSuccess();
                        break;
                    case RIdValues.RESET_PASSWORD_RID:
                        System.out.println("reset password" + data);
                        final String regResul = new JSONObject(data).optString("result", null);
                        // Status 0 shows the confirmation message. enableButtons is called with
                        // this rid and false whatever the status is.
                        int statusCode = Integer.valueOf(regResul);
                        if (statusCode == 0) {
                            viewController.forgetPasswordActivityShowMessage();
                        }
                        viewController.enableButtons(RIdValues.RESET_PASSWORD_RID, false);
                        break;
                    case RIdValues.USER_BALANCE_RID:
                        System.out.println("data" + data);
                        // Requires a profile already set by a login reply; without one this line
                        // throws.
                        DataController.getInstance().getProfileData().getUserProfileGlobal().setCasinoBalance(responseParser.convertUserBalance(data));
                        viewController.updateBalance();
                        break;
                    case RIdValues.USER_LOGIN_RID:
                        initNewLogin(data);
                        break;
                    case RIdValues.USER_AUTO_LOGIN_RID:
                        initAutoLogin(data);
                        break;
                    case RIdValues.BALANCE_TRANSFER_RID:
                        // Requests the profile again so the balance shown after a transfer is
                        // refreshed.
                        updateBalance();
                        viewController.transferSuccess();
                        break;
                    case RIdValues.READ_USER_MESSAGE:
                        messageReadSuccess(data);
                        break;
                    case RIdValues.NEW_MESSAGE:
                        messageSendSuccess(data);
                        break;
                    case RIdValues.ONLY_USER_PROFILE_RID:
                        ViewController.getNavigationDrawer().updateMessageCount();
                        break;
                    case RIdValues.UPDATE_DEPOSIT_LIMITS_RID:
                        System.out.println("data=" + data);
                        // A missing result defaults to "", which counts as a failure.
                        final String resDL1 = new JSONObject(data).optString("result", "");
                        if (resDL1.equals("OK")) {
                            ViewController.getViewController().setDepositLimitSuccess();
                        } else {
                            ViewController.getViewController().setDepositLimitsFail();
                        }
                        break;
                    // Stores the new sid and re-enables every button. If the user is signed in, it
                    // resends the login, which leads to USER_UPDATE_LOGIN_RID, then
                    // CASINO_AUTH_UPDATE_TOKEN, then onSessionResponse. Otherwise it ends the
                    // welcome animation.
                    case RIdValues.REQUEST_SESSION_RECCONECT_RID:
                        AppData.setSessionId(new JSONObject(data).optString("sid", null));
                        enableButtons();
                        if (DataController.getInstance().isSignIn()) {
                            NetworkController.getNetworkController().updateLoginCall();
                        } else {
                            ViewController.getViewController().animationEndWelcomeActivity();
                        }
                        break;
                    case RIdValues.USER_UPDATE_LOGIN_RID:
                        updateToken();
                        break;
                    case RIdValues.CASINO_AUTH_TOKEN:
                        // Must be set before initPlayerSession so that onSessionResponse takes the
                        // lobby branch.
                        this.rID = rID;
                        System.out.println("XXXXX_TOKEN DATA received");
                        // Expects {"result":{"token":..,"id":..}}; a missing key throws
                        // JSONException and nothing after it runs.
                        String casinoToken = new JSONObject(data).getJSONObject("result").getString("token");
                        dataController.getProfileData().getUserProfileGlobal().setCasinoToken(casinoToken);
                        dataController.getProfileData().getUserProfileGlobal().setCasinoId(new JSONObject(data).getJSONObject("result").getString("id"));
                        // Passes the token stored just above; the session result comes back
                        // through onSessionResponse.
                        LiveGamesServiceClient.getInstance(viewController.getContext()).initPlayerSession(this,
                                dataController.getNetworkConstants().getLanguageCode(),
                                dataController.getPartnerID(),
                                dataController.getProfileData().getUserProfileGlobal().getCasinoToken(), null, null);

                        break;
                    case RIdValues.CASINO_AUTH_UPDATE_TOKEN:
                        // Marks this as an update so onSessionResponse calls updateLoginSuccess.
                        this.rID = rID;
                        dataController.getProfileData().getUserProfileGlobal().setCasinoToken(new JSONObject(data).getJSONObject("result").getString("token"));
                        dataController.getProfileData().getUserProfileGlobal().setCasinoId(new JSONObject(data).getJSONObject("result").getString("id"));
                        LiveGamesServiceClient.getInstance(viewController.getContext()).initPlayerSession(this,
                                dataController.getNetworkConstants().getLanguageCode(),
                                dataController.getPartnerID(),
                                dataController.getProfileData().getUserProfileGlobal().getCasinoToken(), null, null);
                        break;


                }
            }
		} catch(IOException | JSONException e){
            e.printStackTrace();
        }
	}

	/**
	 * Passes -1 with true to re-enable buttons without naming a request.
	 */
	private void enableButtons() {
		viewController.enableButtons(-1, true);
	}

	private void updateBalance() {
		networkController.getUserProfile();
	}

	private void updateToken() {
		networkController.updateCasinoTokenCall();
	}

	/**
	 * Returns true only when auth_token is present and not empty; in that case the new profile is
	 * stored and loginSuccess runs. If auth_token is missing, optString returns null, the equals
	 * call throws, and the catch turns that into false as well.
	 */
	private boolean initNewLogin(final String data) {

		boolean isLogIn = false;

		try {
			String signInAuthToken = new JSONObject(data).optString("auth_token", null);
			String userId = new JSONObject(data).optString("user_id", null);
			if (!signInAuthToken.equals("")) {
				DataController.getInstance().getProfileData().setNewProfile(userId, signInAuthToken);
				loginSuccess();
				isLogIn = true;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isLogIn;
	}

	/**
	 * If the auto-login fails, the data controller's first-time logout handling runs.
	 */
	private void initAutoLogin(final String data) {
		if (!initNewLogin(data)) {
			dataController.initLogOutFirstTime();
		}
	}

	/**
	 * Marks the user as signed in before requesting the profile and the casino token; the token
	 * reply continues the sign-in chain.
	 */
	private void loginSuccess() {
		dataController.setSignIn(true);
		dataController.initUserLogInFunctions();
		networkController.getUserProfile();
		networkController.getCasinoToken();
	}

	/**
	 * Last step of the reconnect and update-login chain, reached from onSessionResponse.
	 */
	private void updateLoginSuccess() {
		dataController.setSignIn(true);
		networkController.getUserProfile();
		viewController.setSignInView();
	}

	/**
	 * A numeric result of 0 reports success; any other number does nothing.
	 */
	private void messageSendSuccess(String data) throws JSONException {
		String resultString = new JSONObject(data).optString("result", null);
		int result = Integer.valueOf(resultString);
		if (result == 0) {
			viewController.messageSendSuccess();
		}
	}

	/**
	 * Only parses and prints the result.
	 */
	private void messageReadSuccess(String data) throws JSONException {
		String resultString = new JSONObject(data).optString("result", null);
		int result = Integer.valueOf(resultString);
		System.out.println("result: " + result);

	}

	/**
	 * Every session response first requests partner settings, then branches on the rid stored when
	 * the casino token arrived.
	 */
	@Override
	public void onSessionResponse(JSONObject jsonObject) {
		LiveGamesServiceClient.getInstance(viewController.getContext()).getPartnerSettings(
				DataController.getInstance().getPartnerID(),
				DataController.getInstance().getNetworkConstants().getLanguageCode());

		switch (rID) {
			case RIdValues.CASINO_AUTH_TOKEN:
                viewController.goToLobby();
				viewController.setSignInView();
                break;
			case RIdValues.CASINO_AUTH_UPDATE_TOKEN:
				updateLoginSuccess();
				break;
			default:

		}
	}
}
