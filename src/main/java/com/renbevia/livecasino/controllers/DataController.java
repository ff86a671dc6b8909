/*
 * Holds app-wide state behind one shared instance: config, constants, login flags, credentials,
 * cached server lists, the table session token and the current video URL. initDataController must
 * run first. It stores the context and builds the icons, constants, service client and AppSettings
 * that later calls depend on. Login goes through authorize, which sends credentials with the
 * partner ID from appConfig. initUserLogInFunctions stores credentials and the token in
 * preferences, initLogOutFirstTime blanks them, and initAutoLoginCall reads them back to sign in
 * again. setStartUpInfo copies server start-up settings onto the current live-dealer table and
 * derives the video URL from its stream configuration. Some state, such as the player, resources,
 * profile settings and icons, is static and shared by the whole class.
 */
package com.renbevia.livecasino.controllers;

import android.content.Context;
import android.content.res.Resources;
import android.text.Spanned;
import android.util.Log;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.containers.AppData;
import com.renbevia.livecasino.controllers.containers.IconsContainer;
import com.renbevia.livecasino.controllers.containers.ProfileData;
import com.renbevia.livecasino.entities.AppConfig;
import com.renbevia.livecasino.entities.BetHistory;
import com.renbevia.livecasino.entities.PageChildren;
import com.renbevia.livecasino.entities.Player;
import com.renbevia.livecasino.entities.StartUpInfo.PartnerSettings;
import com.renbevia.livecasino.entities.StartUpInfo.StartUpInfo;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.baccarat.BaccaratTable;
import com.renbevia.livecasino.entities.constants.ApplicationConstants;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.entities.settings.AppSettings;
import com.renbevia.livecasino.entities.settings.ProfileSettings;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.PrefUtils;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.History;
import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.UserCasinoBalance;
import com.renbevia.loginregistration.validator.FormValidator;

import java.util.HashMap;
import java.util.List;

public class DataController {

    /**
     * Static but assigned in the private constructor, which runs once while the singleton field
     * below is being initialised.
     */
    public static ProfileSettings profileSettings;
    /**
     * Built only in initDataController, from the given context's resources.
     */
    public static IconsContainer iconsConteyner;
    /**
     * Set only by initDataController and false until then.
     */
    private static boolean isMobile;
    /**
     * Created during static initialisation before player and isAutoVideoResize get their values,
     * so the constructor must not read those two fields.
     */
    private static DataController dataController = new DataController();
    private static Player player = new Player();
    private static boolean isAutoVideoResize = true;
    private static Resources resources;
    /**
     * Public, and also returned by getAppSettings. It stays null until initDataController runs,
     * and the audio controller reads it.
     */
    public AppSettings appSettings;
    private float deviceHeight;
    private float deviceWidth;
    private Context context;
    private List<PageChildren> copyrightList;
    private List<PageChildren> copyrightChildList;
    private Spanned termInfo;
    private AppConfig appConfig;
    private List<BetHistory> betHistory;
    private String currencyName;
    private String defaultCurrencyName;
    private ApplicationConstants applicationConstants;
    private NetworkConstants networkConstants;
    private LiveGamesServiceClient liveGamesService;
    private String playerNickName;
    private String currentTableSessionToken;
    private String userName;
    private String password;
    private boolean rememberMe;
    private boolean isSignIn;
    private boolean isGuest;
    private String videoUrl;
    private DepositLimits depositLimits;
    private boolean existAliveTable;
    private List<History> mainHistoryList;
    private String[] languageTypes;
    private PartnerSettings partnerSettings;
    private HashMap transTypeMap;
    private List<History> transactionList;
    private List<Message> sentMessages;
    private List<Message> inboxMessages;
    private List<History> casinohistory;
    private UserCasinoBalance userBalance;
    private AppData appData;
    private ProfileData profileData;
    private BaccaratTable baccaratTable;

    /**
     * Sign-in and guest both start false. videoUrl and playerNickName start as empty strings
     * rather than null.
     */
    private DataController() {
        rememberMe = false;
        isSignIn = false;
        isGuest = false;
        videoUrl = "";
        existAliveTable = false;
        playerNickName = "";
        profileSettings = new ProfileSettings();
        appData = new AppData();
        profileData = new ProfileData();
    }

    public static boolean isMobile() {
        return isMobile;
    }

    public AppConfig getAppConfig() {
        return appConfig;
    }


    public AppSettings getAppSettings() {
        return appSettings;
    }

    public AppData getAppData() {
        return appData;
    }

    public ProfileData getProfileData() {
        return profileData;
    }

    public void setDefaultCurrencyName(String defaultCurrencyName) {
        this.defaultCurrencyName = defaultCurrencyName;
    }

    /**
     * The context is stored first because checkMobile, called last, reads it. Auto-login, logout,
     * getTables and the preference writes all use this context too.
     */
    public void initDataController(Context context) {
        this.context = context;
        iconsConteyner = new IconsContainer(context.getResources(), context);
        networkConstants = new NetworkConstants(context.getResources());
        applicationConstants = new ApplicationConstants(context.getResources());
        liveGamesService = LiveGamesServiceClient.getInstance(context);
        appSettings = new AppSettings(context);
        isMobile = checkMobile();
    }

    private boolean checkMobile() {
        // Mobile means the isTablet boolean resource is false.
        return !context.getResources().getBoolean(R.bool.isTablet);
    }

    public static Player getPlayer() {
        return player;
    }

    public static void setPlayer(Player player) {
        DataController.player = player;
    }

    public static DataController getInstance() {
        return dataController;
    }

    public NetworkConstants getNetworkConstants() {
        return networkConstants;
    }

    public BaccaratTable getBaccaratTable() {
        return baccaratTable;
    }

    public void setBaccaratTable(BaccaratTable baccaratTable) {
        this.baccaratTable = baccaratTable;
    }

    /**
     * Auto-login happens only when both stored values are non-empty. For example, a stored
     * username with an empty stored password sends no request. Remember-me is passed as true.
     */
    public void initAutoLoginCall() {
        String loggedInUserName = PrefUtils.getString(context, "__USERNAME__", "");
        String loggedInUserPassword = PrefUtils.getString(context, "__PASSWORD__", "");
        if (!loggedInUserName.equals("") && !loggedInUserPassword.equals("")) {
            authorize(loggedInUserName, loggedInUserPassword, true);
        }
    }

    /**
     * Clears the sign-in flag, the remember-me flag, the stored username, password and token. It
     * still writes the current player's partner ID under the user ID key, so player must be
     * non-null.
     */
    public void initLogOutFirstTime() {
        setSignIn(false);
        PrefUtils.putBoolean(context, "__REMEMBER_ME__", false);
        PrefUtils.putString(context, "__USERNAME__", "");
        PrefUtils.putString(context, "__PASSWORD__", "");
        PrefUtils.putInt(context, "__USER_ID__", getPlayer().getPartnerId());
        PrefUtils.putString(context, "__USER_TOKEN__", "");
    }

    /**
     * Writes the userName and password fields, so setUserName and setPassword must have been
     * called first. It sets isSignIn directly rather than through setSignIn, so isGuest is left as
     * it was.
     */
    public void initUserLogInFunctions() {
        isSignIn = true;
        PrefUtils.putString(context, "__USERNAME__", getUserName());
        PrefUtils.putString(context, "__PASSWORD__", getPassword());
        PrefUtils.putInt(context, "__USER_ID__", getPlayer().getPartnerId());
        PrefUtils.putString(context, "__USER_TOKEN__", getPlayer().getToken());
    }

    public boolean isRememberMe() {
        return rememberMe;
    }

    public boolean isSignIn() {
        return isSignIn;
    }

    /**
     * Signed-in and guest exclude each other only when set true. setGuest(true) followed by
     * setSignIn(true) leaves isGuest false and isSignIn true. Setting false never changes the
     * other flag.
     */
    public void setSignIn(boolean signIn) {
        isSignIn = signIn;
        if (signIn) {
            isGuest = false;
        }
    }

    public boolean isGuest() {
        return isGuest;
    }

    public void setGuest(boolean guest) {
        isGuest = guest;
        if (guest) {
            isSignIn = false;
        }
    }

    public boolean isExistAliveTable() {
        return existAliveTable;
    }

    public void setExistAliveTable(boolean existAliveTable) {
        this.existAliveTable = existAliveTable;
    }

    public static boolean isAutoVideoResize() {
        return isAutoVideoResize;
    }

    public static void setAutoVideoResize(boolean autoVideoResize) {
        isAutoVideoResize = autoVideoResize;
    }

    public void setUserBalance(UserCasinoBalance userBalance) {
        this.userBalance = userBalance;
    }

    public void setCasinoHistoryList(List<History> casinohistory) {
        this.casinohistory = casinohistory;
    }

    public DepositLimits getDepositLimits() {
        return depositLimits;
    }

    public void setDepositLimits(DepositLimits depositLimits) {
        this.depositLimits = depositLimits;
    }

    /**
     * The partner ID comes from appConfig, so setAppConfig must have run. The rememberMe field is
     * not updated here.
     */
    public void authorize(String userName, String password, boolean rememberMe) {
        liveGamesService.authorisation(getPartnerID(), true, userName, password, "", rememberMe);
    }

    public List<Table> getTables() {
        // Table data lives in LiveDealerDataController, which is reached with the context stored
        // by initDataController.
        return LiveDealerDataController.getInstance(context).getTables();
    }

    public static Resources getResources() {
        return resources;
    }

    public static void setResources(Resources resources) {
        DataController.resources = resources;
    }

    public List<Message> getSentMessages() {
        return sentMessages;
    }

    public void setSentMessages(List<Message> sentMessages) {
        this.sentMessages = sentMessages;
    }

    public List<Message> getInboxMessages() {
        return inboxMessages;
    }

    public void setInboxMessages(List<Message> inboxMessages) {
        this.inboxMessages = inboxMessages;
    }

    public LiveGamesServiceClient getLiveGamesService() {
        return liveGamesService;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setCurrencyName(String currencyName) {
        this.currencyName = currencyName;
    }

    public String getDefaultCurrencyName() {
        return defaultCurrencyName;
    }

    public boolean isValidPassword(String password) {
        return FormValidator.isValidPassword(password, "");
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Fills languageTypes with one full name per available-language entry, in config order. Three
     * entries give a three-element array. Requires appConfig to be set.
     */
    public void initSettingsTypes() {
        AppConfig.MainConfig.AvailableLanguagesConfig[] languagesConfig = appConfig.getMain().getAvailableLanguages();
        languageTypes = new String[languagesConfig.length];
        for (int i = 0; i < languagesConfig.length; i++) {
            languageTypes[i] = languagesConfig[i].getFullName();
        }
    }

    /**
     * Table settings are applied only when a current table exists. The nickname below is set
     * either way.
     */
    public void setStartUpInfo(StartUpInfo startUpInfo) {
        Log.e("ContentValues", "!!!setting StartUpInfo");
        Table table = LiveDealerDataController.getInstance().getCurrentTable();
        if (table != null) {
            table.setAllowTip(startUpInfo.getPartnerSettings().getAllowTip());
            table.setAllowChat(startUpInfo.getPartnerSettings().getAllowChat());
            table.setDefaultStreamUrl(startUpInfo.getDefaultStreamUrl());
            String streamUrlBase = "";
            // Scans every stream config and keeps the last one with protocol rtmp, quality h and
            // camera 1. If none matches, the base stays empty.
            for (int i = 0; i < startUpInfo.getStreamConfig().size(); i++) {
                if (startUpInfo.getStreamConfig().get(i).getProtocol().equals("rtmp") && startUpInfo.getStreamConfig().get(i).getQuality().equals("h") && startUpInfo.getStreamConfig().get(i).getCameraNumber() == 1) {
                    // The base is the server URL, a slash and the stream name. For example, server
                    // S and stream N{0} give S/N{0}.
                    streamUrlBase = startUpInfo.getStreamConfig().get(i).getServerUrl() + "/" + startUpInfo.getStreamConfig().get(i).getStreamName();
                }
            }
            // Bet limits are built from the selection list before the list itself is stored on the
            // table.
            table.initBetLimits(startUpInfo.getSelectionList());
            table.setStreamUrlBase(streamUrlBase);
            table.setCoinList(startUpInfo.getCoinList());
            table.setSelectionList(startUpInfo.getSelectionList());
            table.setBetTemplatesMap(startUpInfo.getBetTemplateList());
            table.setCurrency(startUpInfo.getCurrencyId(), startUpInfo.getCurrencySymbol());
            System.out.println("video_URL  setStartUpInfo : " + table.getStreamUrlBase().replace("{0}", table.getDefaultStreamUrl()));
            // String.replace swaps every {0} in the base for the default stream. Base S/N{0} with
            // default stream D gives S/ND, and an empty base gives an empty URL.
            dataController.setVideoUrl(table.getStreamUrlBase().replace("{0}", table.getDefaultStreamUrl()));
            // The game screen is refreshed with the new table settings only if one is currently
            // open.
            if (ViewController.getViewController().getGameActivity() != null) {
                ViewController.getViewController().getGameActivity().setSettingsOnTable();
            }
        }
        setPlayerNickName(startUpInfo.getNickName());
    }

    public void setBetHistory(List<BetHistory> betHistory) {
        this.betHistory = betHistory;
    }

    public List<BetHistory> getBetHistory() {
        return betHistory;
    }

    public List<History> getCasinoHistoryList() {
        return casinohistory;
    }

    public List<History> getMainHistoryList() {
        return mainHistoryList;
    }

    public void setMainHistoryList(List<History> mainHistoryList) {
        this.mainHistoryList = mainHistoryList;
    }

    public void setTransTypeMap(HashMap transTypeMap) {
        this.transTypeMap = transTypeMap;
    }

    public HashMap getTransTypeMap() {
        return transTypeMap;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public float getDeviceWidth() {
        return deviceWidth;
    }

    public float getDeviceHeight() {
        return deviceHeight;
    }

    public void setDeviceWidth(float deviceWidth) {
        this.deviceWidth = deviceWidth;
    }

    public void setDeviceHeight(float deviceHeight) {
        this.deviceHeight = deviceHeight;
    }

    public List<PageChildren> getCopyrightChildList() {
        return copyrightChildList;
    }

    public void setCopyrightList(List<PageChildren> copyrightList) {
        this.copyrightList = copyrightList;
    }

    public void setCopyrightChildList(List<PageChildren> copyrightChildList) {
        this.copyrightChildList = copyrightChildList;
    }

    public List<PageChildren> getCopyrightList() {
        return copyrightList;
    }

    public void setTermInfo(Spanned termInfo) {
        this.termInfo = termInfo;
    }

    public Spanned getTermInfo() {
        return termInfo;
    }

    public String getCurrentTableSessionToken() {
        System.out.println("TOKEN: Get_getCurrentTableSessionToken");
        return currentTableSessionToken;
    }

    public void setCurrentTableSessionToken(String currentTableSessionToken) {
        System.out.println("TOKEN: Set_getCurrentTableSessionToken");
        this.currentTableSessionToken = currentTableSessionToken;
    }

    /**
     * Reads the site ID from the main section of appConfig, so setAppConfig must have been called
     * before any use.
     */
    public int getPartnerID() {
        return appConfig.getMain().getSiteId();
    }

    public void setPlayerNickName(String playerNickName) {
        this.playerNickName = playerNickName;
    }

    public String getPlayerNickName() {
        return playerNickName;
    }

    public void setPartnerSettings(PartnerSettings partnerSettings) {
        this.partnerSettings = partnerSettings;
    }

    /**
     * Only signed-in users trigger a balance request. Guests and signed-out users send nothing.
     * The request carries the language code from NetworkConstants and the partner ID.
     */
    public void updateBalance() {
        if (isSignIn()) {
            getLiveGamesService().getPlayerBalance(getNetworkConstants().getLanguageCode(), getPartnerID());
        }
    }
}
