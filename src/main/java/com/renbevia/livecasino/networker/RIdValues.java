/*
 * Integer request ids attached to each outgoing call and echoed back with its reply, so
 * MessageReceiver can tell replies apart. Every id here is distinct, and 18 and 29 are not
 * assigned.
 */
package com.renbevia.livecasino.networker;

public class RIdValues {
	public static final int
			USER_LOGIN_RID = 1,
			REGISTRATION_RID = 2,
			USER_PROFILE_RID = 3,
			USER_PROFILE_SETTINGS_RID = 4,
			UPDATE_PROFILE_RID = 5,
			CHANGE_PASSWORD_RID = 6,
			RESET_PASSWORD_RID = 7,
			USER_BALANCE_RID = 8,
			TRANSACTION_HISTORY_RID = 9,
			REQUEST_SESSION_RID = 10,
			CASINO_TRANSACTIONS_HISTORY_RID = 11,
			BALANCE_TRANSFER_RID = 12,
			USER_LOGOUT = 13,
			USER_AUTO_LOGIN_RID = 14,
			USER_CASINO_DATA_RID = 15,
			USER_BALANCE_MAIN_RID = 16,
			USER_BALANCE_POKER_RID = 17,
			DEPOSIT_LIMITS_RID = 19,
			UPDATE_DEPOSIT_LIMITS_RID = 20,
			SELF_EXCLUSION_RID = 21,
			INBOX_MESSAGES = 22,
			SENT_MESSAGES = 23,
			NEW_MESSAGE = 24,
			READ_USER_MESSAGE = 25,
			ONLY_USER_PROFILE_RID = 26,
			VERIFY_USER_BY_PHONE_RID = 27,
			GET_USER_PHONE_VERIFICATION_CODE_RID = 28,
			REQUEST_SESSION_RECCONECT_RID = 30,
			USER_UPDATE_LOGIN_RID = 31,
			CASINO_AUTH_TOKEN = 32,
            CASINO_AUTH_UPDATE_TOKEN = 33;

	/**
	 * Equals 32 + 16 = 48, above every id declared here.
	 */
	public static final int GAME_CALLS_START_INDEX = CASINO_AUTH_TOKEN + 16;

}
