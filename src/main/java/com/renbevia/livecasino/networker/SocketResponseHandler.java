/*
 * Routes each socket text frame by its "code" and "rid" fields. A nonzero code looks up an error
 * text and may show dialogs, reconnect or force a logout. A zero code passes the "data" text
 * through a second validation, then sends it to Update, MessageReceiver.onReceive or
 * onReceiveApplicationResponse, depending on rid. parseOnError handles transport errors only while
 * the app is in the foreground.
 */
package com.renbevia.livecasino.networker;

import android.content.Context;

import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.networker.validators.ResponseCodeValidator;
import com.sjl.foreground.Foreground;

import org.json.JSONException;
import org.json.JSONObject;

public class SocketResponseHandler {

	private MessageReceiver receiver;
	private Update updater;
	private Context context;
	private ResponseCodeValidator validator;
	private ViewController viewController;

	public SocketResponseHandler(Context context) {
		this.context = context;
		receiver = MessageReceiver.getInstance();
		updater = Update.getUpdateParser();
		validator = ResponseCodeValidator.getInstance(context);
		viewController = ViewController.getViewController();
	}

	public void parseOnMessage(String message) {
		try {
			System.out.println("message-" +message);
			JSONObject jobj = new JSONObject(message);

			// A missing field gives -1. A frame without "code" therefore takes the error branch,
			// and a successful frame without "rid" reaches onReceive with rid -1.
			int code = jobj.optInt("code", -1);
			int rid = jobj.optInt("rid", -1);
			viewController.disableLoaders(rid);
			viewController.enableButtons(rid, false);
			if (code != 0) {
				String msg = validator.getSwarmCodeinfo(String.valueOf(code));
				if (msg != null) {
					// Codes 5, 6, 7 and 12 skip the generic error dialog. Code 5 reconnects
					// instead, and code 12 shows a warning.
					if ( code != 5 && code != 6  && code != 12 && code != 7) {
						ViewController.getViewController().showErrorDialog(msg);
					}
					if (code == 5) {
						NetworkController.getNetworkController().reconnectToSocket();
					} else if(code == 12) {
					// With data {"details":"X"} the warning shows "X". With no details, it shows
					// the text from the validator.
					JSONObject rawObject = jobj.optJSONObject("data");
						String dataMsg = rawObject != null ? rawObject.optString("details") : "";
						if (!dataMsg.isEmpty()) {
							msg = dataMsg;
						}
						ViewController.getViewController().showWarningDialog(msg);
					}
					// Failed requests with these ids force a logout
					if (rid == 14) {
						DataController.getInstance().initLogOutFirstTime();
					} else if (rid == 1) {
						DataController.getInstance().initLogOutFirstTime();
					}
				}
			} else {
				// When there is no "data" field, the literal text "null" is passed on.
				String data = jobj.optString("data", "null");
				String messageError = validator.validateBasaltResponseCode(data);
				if (messageError != null) {
					ViewController.getViewController().showErrorDialog(messageError);
				} else {
					// rid 0 carries push updates. Ids 1 to 47 and negative ids go to onReceive,
					// and 48 and above go to the application-response path.
					if(rid == 0){
						updater.parseData(data);
					} else if (rid < 48) {
						receiver.onReceive(data, rid);
					} else {
						receiver.onReceiveApplicationResponse(data, rid);
					}

				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * id 0 reconnects. Ids 1 and 2 mark the socket as disconnected, and id 2 also shows a toast
	 * and reconnects. Id 4 reports an unknown exception. Any other id is ignored.
	 */
	public void parseOnError(String message, int id) {
		if ( Foreground.get().isForeground()) {
			switch (id) {
			case 0:
				NetworkController.getNetworkController().reconnectToSocket();
				break;
			case 1:
				NetworkController.isConnected = false;
				if (message != null && message.contains("java.net.UnknownHostException")) {
					ViewController.getViewController().showUnknownHostToast();
				}
				break;
			case 2:
				NetworkController.isConnected = false;
				if ( Foreground.get().isForeground()) {
					ViewController.getViewController().showNoInternetToast();
					NetworkController.getNetworkController().reconnectToSocket();
				}
				break;
			case 4:
				ViewController.getViewController().showUnknownException();
				break;
			default:break;
			}
		}
	}

}
