/*
 * Carries the app's JSON commands over a socket and loads the terms and conditions over HTTP.
 * initNetworkController must run first: it stores the context, creates the connection checker, the
 * socket controller with this object as its receiver, and the response handler. When the socket
 * reports callId 200 (opened), onMessage sends a session request, an inline one on the first open
 * and a CallCreator-built reconnect one afterwards; other messages and errors go to
 * SocketResponseHandler. Each request method builds a command with CallCreator and passes it to
 * sendData, which drops it when there is no connection. getTermsInfo fetches the terms through
 * Retrofit and OkHttp with a shared disk cache, converts the HTML to Spanned, stores it in
 * DataController and tells ViewController, showing a loader around the request.
 */
package com.renbevia.livecasino.controllers;

import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.entities.CMSItem;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.interfaces.ITermsAndConditionsGetter;
import com.renbevia.livecasino.networker.CallCreator;
import com.renbevia.livecasino.networker.SocketResponseHandler;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.LogUtils;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.renbevia.loginregistration.entity.RegistrationUserProfile;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.renbevia.networker.MainConnectionHandler;
import com.renbevia.networker.utils.ConnectionChecker;
import com.renbevia.networker.utils.interfaces.DataReceiver;
import com.renbevia.networker.utils.interfaces.DataSender;
import com.renbevia.networker.utils.socket.SocketController;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;

import retrofit.Call;
import retrofit.Callback;
import retrofit.JacksonConverterFactory;
import retrofit.Retrofit;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class NetworkController implements DataReceiver,DataSender {

    /**
     * Single shared instance, created lazily by getNetworkController.
     */
    private static NetworkController networkController;
    private CallCreator callCreator;
    private NetworkConstants networkConstants;
    private DataController dataController;
    private SocketController socketController;
    private SocketResponseHandler responseHandler;
    private Context context;
    /**
     * Chooses which session request onMessage sends when the socket opens; it becomes false after
     * the first open.
     */
    private boolean isFirstTime = true;
    /**
     * Written only by isConnected(boolean); the static isConnected(Context) returns a fresh check
     * without updating it.
     */
    public static boolean isConnected = false;
    /**
     * Static and shared; sendData and the static isConnected(Context) use it directly, so it has
     * to be created by initNetworkController or isConnected(boolean) before they run.
     */
    private static ConnectionChecker connectionChecker;
    /**
     * Built on the first getTermsInfo call and reused by every client built later, so all of them
     * share one disk cache.
     */
    private Cache termsCache;


    /**
     * Reads the network constants once here; initSocketController and the first socket open read
     * them again so later changes are picked up.
     */
    private NetworkController () {
        callCreator= new CallCreator();
        networkConstants=DataController.getInstance().getNetworkConstants();
        dataController=DataController.getInstance();
    }

    public static NetworkController getNetworkController()
    {
        if (networkController==null)
        {
            networkController = new NetworkController();
        }
        return networkController;
    }

    /**
     * Re-checks connectivity with the context stored by initNetworkController, caches the result
     * in the static flag and returns it.
     */
    public boolean isConnected(boolean showDialog)
    {
        if(connectionChecker==null)
        {
            connectionChecker = new ConnectionChecker();
        }
        isConnected=connectionChecker.isConnectionExist(context);
        return isConnected;
    }
    /**
     * Only the first call takes effect, since context is then non-null; the context must be stored
     * before initSocketController because it is passed to the socket setup.
     */
    public void initNetworkController(Context context)
    {
        if (this.context == null)
        {
            this.context=context;
            connectionChecker = new ConnectionChecker();
            initSocketController();
            responseHandler=new SocketResponseHandler(context);
        }
    }

    /**
     * Re-reads the constants so the socket host is current, and registers this object as the
     * DataReceiver that gets onMessage and onError.
     */
    public void initSocketController()
    {
        networkConstants=DataController.getInstance().getNetworkConstants();
        socketController= new MainConnectionHandler()
                                                    .initSocketController(context,
                                                                        networkConstants.getSocketHost(),
                                                                        this);

    }

    @Override
    public void onMessage(String data, int callId) {

        // 200: socket connection opened
        if(callId== 200)
        {
            // The first open sends an inline request_session with rid 10, using language, site id
            // and source from freshly read constants and tree_mode fixed to list.
            if(isFirstTime){
                networkConstants= DataController.getInstance().getNetworkConstants();
                String dataString="{\"command\":\"request_session\",\"params\":{\"language\":\""+ networkConstants.getLanguage()+"\",\"site_id\":\""+ networkConstants.getSiteId()+"\", \"tree_mode\":\"list\",\"source\":\""+DataController.getInstance().getNetworkConstants().getSource()+"\"}, \"rid\": 10}";
                socketController.sendData(dataString);
                isFirstTime=false;
            }
            else {
                // Any later open, for example after reconnectToSocket, sends CallCreator's
                // reconnect request instead.
                requestSession();
            }



        }
        else{
            // Every callId other than 200 is a server message and goes to the response handler.
            responseHandler.parseOnMessage(data);
        }
    }
    private void requestSession()
    {
        // Uses the networkConstants field, which was last refreshed on the first open.
        socketController.sendData(callCreator.getRequestSessionReconect(networkConstants.getLanguage(),
                networkConstants.getSiteId(),DataController.getInstance().getNetworkConstants().getSource()));
    }

    @Override
    public void onError(String data, int callId) {
        // Errors are passed on with their callId, unlike messages.
        responseHandler.parseOnError(data,callId);
    }
    @Override
    public void sendData(String data)
    {
        // Connectivity is checked on each send; without a connection the command is dropped with
        // no error and no retry.
        if(connectionChecker.isConnectionExist(context))
        {
            socketController.sendData(data);
        }
    }

    public void login(String userName, String password)
    {
        // This and each request method below only build a command with CallCreator and send it;
        // replies come back through onMessage.
        sendData(callCreator.getLoginCall(userName,password));
    }
    public void autoLogin(String userName, String password)
    {
        sendData(callCreator.getAutoLoginCall(userName,password));
    }

    public void getUserProfile()
    {
        sendData(callCreator.getUserProfileCall());
    }

    public void getUserCasinoData()
    {
        sendData(callCreator.getUserCasinoData());
    }

    public void registration(RegistrationUserProfile userProfile,String siteId, String language
            , String langCode,Boolean notify,String registrationKey)
    {
        sendData(callCreator.getRegistrationCall(userProfile, siteId, language,langCode,notify,registrationKey));
    }

    public void getUserProfileSettings(){
        sendData(callCreator.getUserProfileSettingsCall());
    }

    public void updateProfile(UserProfileGlobal userProfile,String password){
        sendData(callCreator.updateProfileCall(userProfile,password));
    }
    public void changePassword(String oldPassword,String newPassword){
        sendData(callCreator.changePasswordCall(oldPassword,newPassword));
    }

    public void resetUserPassword(String userName,String userEmail){
        sendData(callCreator.resetUserPasswordCall(userName,userEmail));
    }
    public void getUserBalanceCall(){
        sendData(callCreator.getUserBalanceCall());
    }

    public void getTransactionHistoryCall(String dataS){
        sendData(callCreator.getTransactionHistoryCall(dataS));
    }
    public void getCasinoTransactionHistoryCall(String dataS){
        sendData(callCreator.getCasinoTransactionHistoryCall(dataS));
    }

    public void initBalanceTransfer(float amount,String from,String to){
        sendData(callCreator.getBalanceTransferCall(amount,from,to));
    }
    public void setSelfExclusion(String limit){
        sendData(callCreator.setSelfExclusion(limit));
    }
    public void getDepositLimits(){
        sendData(callCreator.getDepositLimiitsCall());
    }
    public void setDepositLimits(DepositLimits depositLimits){
        sendData(callCreator.setDepositLimiitsCall(depositLimits));
    }
    public void getUserLogoutCall(){
        sendData(callCreator.userLogout());
    }
    public void getUserBalanceCallMain(){
        sendData(callCreator.getUserBalanceCallMain());
    }
    public void getUserBalancePokerCall(){
        sendData(callCreator.getUserBalancePokerCall());
    }

    public void getInboxMessages(){
        sendData(callCreator.getInboxMessages());
    }
    public void getSentMessages(){
        sendData(callCreator.getSentMessages());
    }
    public void readUserMessage(String mid){
        sendData(callCreator.readNewMessage(mid));
    }
    public void sendNewMessage(String subject,String body){
        sendData(callCreator.sendNewMessage(subject,body));
    }
    public void getVerifyUserPhoneCall(String userName,String verificationCode){
        sendData(callCreator.verifyUserByPhone(userName,verificationCode));
    }

    public void getUserPhoneVerificationCode(String userName){
        sendData(callCreator.getUserPhoneVerificationCode(userName));
    }

    public void reconnectToSocket()
    {
        // Each link is checked so that calling this before the socket is set up does nothing.
        if (socketController!=null && socketController.getSocketClient()!=null && socketController.getSocketClient().getClient()!=null)
        {
            socketController.getSocketClient().getClient().reconnect();
        }
    }

    public void updateLoginCall ()
    {
        sendData(callCreator.getUpdateLoginCall());
    }
    public void disconnectToSocket()
    {
        // Same guard as reconnectToSocket; does nothing if the socket client was never created.
        if (socketController!=null && socketController.getSocketClient()!=null && socketController.getSocketClient().getClient()!=null)
        {
            socketController.getSocketClient().getClient().disconnect();
        }
    }

    public void getCasinoToken()
    {
        sendData(callCreator.getCasinoAuth());
    }

    public void updateCasinoTokenCall()
    {
        sendData(callCreator.updateCasinoTokenCall());
    }


    /**
     * Asks the shared checker directly; the isConnected field is not updated.
     */
    public static boolean isConnected(Context applicationContext) {
        return connectionChecker.isConnectionExist(applicationContext);
    }

    /**
     * Rewrites Cache-Control on each response, and asks for the cached copy while offline.
     * Connectivity is checked with the context field from initNetworkController, not with
     * getTermsInfo's argument.
     */
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            // When offline the request asks for the cached copy only, accepting one up to 2419200
            // seconds old, so OkHttp answers from the cache and does not go to the network.
            if (!isConnected(context)) {
                request = request.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + 2419200)
                        .build();
            }
            // Connectivity is checked a second time after the call, so the header written below
            // depends on the state at that moment.
            final Response originalResponse = chain.proceed(request);
            Response response;
            if (isConnected(context)) {
                int maxAge = 604800; // read from cache for 1 week
                // Replacing the server's Cache-Control makes the response cacheable for maxAge
                // seconds whatever the server sent.
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, max-age=" + maxAge)
                        .build();
            } else {
                int maxStale = 2419200; // tolerate 4-week stale
                response = originalResponse.newBuilder()
                        .header("Cache-Control", "public, only-if-cached, max-stale=" + maxStale)
                        .build();
            }
            return response;
        }
    };

    /**
     * Each call builds a new OkHttp client sharing one 1 MiB disk cache under cacheDir/responses. The
     * context must be an AppCompatActivity because the failure path casts it.
     */
    public void getTermsInfo(final Context context, final boolean isFromRegistration) {

        // Log tag taken from the calling screen's class so messages show where the request came
        // from.
        final String TAG = context.getClass().getSimpleName();

        OkHttpClient client = new OkHttpClient();
        // Registered as a network interceptor so stored responses get the rewritten header, and as
        // an application interceptor so the offline only-if-cached header also applies to cached
        // answers.
        client.networkInterceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        client.interceptors().add(REWRITE_CACHE_CONTROL_INTERCEPTOR);
        File httpCacheDirectory = new File(context.getCacheDir(), "responses");
        int cacheSize = 1024 * 1024; // 1 MiB
        // Only the first call's cache directory is used; later calls reuse the same Cache object.
        if (termsCache == null) {
            termsCache = new Cache(httpCacheDirectory, cacheSize);
        }
        client.setCache(termsCache);

        // Base URL is the CMS host; a new Retrofit instance is built on each call.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(networkConstants.getCmsHost())
                .addConverterFactory(JacksonConverterFactory.create())
                .client(client)
                .build();

        // The loader starts before the request and is stopped on failure, on a conversion
        // exception, or after the converted terms are delivered.
        startLoader(isFromRegistration);
        ITermsAndConditionsGetter termsAndConditionsGetter = retrofit.create(ITermsAndConditionsGetter.class);
        // The CMS host, SSL flag, language, JSON path and terms slug are passed as request
        // arguments from the network constants.
        Call<CMSItem> getter = termsAndConditionsGetter.getTermsJson(
                networkConstants.getCmsBaseHost(),
                networkConstants.getCmsSsl(),
                networkConstants.getLanguage(),
                networkConstants.getCmsJson(),
                networkConstants.getCmsSlugTermsAndConditions());

        getter.enqueue(new Callback<CMSItem>() {
            @Override
            public void onResponse(retrofit.Response<CMSItem> response, Retrofit retrofit) {
                if (response == null) {
                    // A null response is only logged.
                    LogUtils.e(TAG, "terms and conditions response is null");
                } else {

                    LogUtils.v(TAG, "terms and conditions response received");
                    try {
                        // Observable.just reads the body immediately, so a reply with no body or
                        // page throws here and is handled by the catch below. Because observeOn
                        // comes before map, Html.fromHtml runs on the main thread.
                        Observable.just(response.body().getPage().getContent())
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .map(new Func1<String, Spanned>() {
                                    @Override
                                    public Spanned call(String s) {
                                        return Html.fromHtml(s);
                                    }
                                })
                                .subscribe(new Observer<Spanned>() {
                                    @Override
                                    public void onCompleted() {
                                        // Runs after onNext, so the loader stops only once the
                                        // terms are stored and the view has been told.
                                        disableLoader(isFromRegistration);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        // Conversion errors are only logged.
                                        LogUtils.e(TAG, "Error while converting \"terms and conditions\" to java.text.Spanned: " + e.getMessage());
                                    }

                                    @Override
                                    public void onNext(Spanned spanned) {
                                        // Stores the converted terms, then asks ViewController to
                                        // refresh with the same flag used for the loader.
                                        DataController.getInstance().setTermInfo(spanned);
                                        ViewController.getViewController().updateTermsInfo(isFromRegistration);
                                    }
                                });
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Stops the loader before showing the service fault dialog.
                        disableLoader(isFromRegistration);
                        DialogUtils.showWarningDialog(
                                ((AppCompatActivity) context).getSupportFragmentManager(),
                                context.getString(R.string.service_fault)
                        );
                    }
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // Network or parse failure: logs, stops the loader, and shows the same service
                // fault dialog as the exception path.
                LogUtils.e(TAG, "Couldn't get terms and conditions JSON:" + t.getMessage());
                disableLoader(isFromRegistration);
                DialogUtils.showWarningDialog(
                        ((AppCompatActivity) context).getSupportFragmentManager(),
                        context.getString(R.string.service_fault)
                );
            }
        });
    }

    private void disableLoader(boolean isFromRegistration) {
        // Passes the flag through so ViewController can tell which loader to stop.
        ViewController.getViewController().stopLoading(isFromRegistration);
    }

    private void startLoader(boolean isFromRegistration) {
        // Passes the flag through so ViewController can tell which loader to show.
        ViewController.getViewController().startLoading(isFromRegistration);
    }
}
