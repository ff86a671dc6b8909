/*
 * Keeps one shared registry of the app's live activities, fragments, dialogs and views, so that
 * network and data code can reach whichever screen is showing. Screens register themselves through
 * the setters. Callbacks then go through the update, show, finish and disableLoaders methods, and
 * most of these skip any screen that is not registered. Data lives in DataController: this class
 * writes some values into it, such as message lists and the sign-in flag, and tells the registered
 * screens to redraw from it. Many methods post their work with runOnUiThread so they can be called
 * from a background thread. The activity given to setContext is the default target for toasts,
 * dialogs and finishing, so it must be set before those methods run.
 */
package com.renbevia.livecasino.controllers;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.AccountActivity;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.activities.ChangePasswordActivity;
import com.renbevia.livecasino.activities.CmsItemDetailsActivity;
import com.renbevia.livecasino.activities.DepositLimitsActivity;
import com.renbevia.livecasino.activities.ForgetPasswordActivity;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.activities.HistoryActivity;
import com.renbevia.livecasino.activities.MainActivity;
import com.renbevia.livecasino.activities.NewMessagesActivity;
import com.renbevia.livecasino.activities.PersonalDataActivity;
import com.renbevia.livecasino.activities.RegistrationActivity;
import com.renbevia.livecasino.activities.SelfExclusionActivity;
import com.renbevia.livecasino.activities.SignInActivity;
import com.renbevia.livecasino.activities.TermsAndConditionsActivity;
import com.renbevia.livecasino.activities.VerifyAccountActivity;
import com.renbevia.livecasino.activities.WelcomeViewActivity;
import com.renbevia.livecasino.dialogs.BaccaraStatisticsView;
import com.renbevia.livecasino.dialogs.ChatView;
import com.renbevia.livecasino.dialogs.RouletteStatisticsView;
import com.renbevia.livecasino.fragments.AdditionalFragment;
import com.renbevia.livecasino.fragments.BaccaratFragment;
import com.renbevia.livecasino.fragments.BlackJackFragment;
import com.renbevia.livecasino.fragments.CasinoHistoryFragment;
import com.renbevia.livecasino.fragments.DepositFragment;
import com.renbevia.livecasino.fragments.InboxMessagesFragment;
import com.renbevia.livecasino.fragments.LobbyFragment;
import com.renbevia.livecasino.fragments.MainHistoryFragment;
import com.renbevia.livecasino.fragments.PersonalFragment;
import com.renbevia.livecasino.fragments.RouletteFragment;
import com.renbevia.livecasino.fragments.SentMessagesFragment;
import com.renbevia.livecasino.fragments.WalletFragment;
import com.renbevia.livecasino.fragments.WithdrawFragment;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.livecasino.views.StatusBarView;
import com.renbevia.loginregistration.entity.Message;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.rey.material.app.Dialog;
import com.rey.material.app.SimpleDialog;

import java.util.Calendar;
import java.util.List;

import org.json.JSONObject;

public class ViewController {
    /**
     * Created lazily by getViewController and then kept for the life of the process. The private
     * constructor means this field holds the only instance.
     */
    private static ViewController controller = null;
    private MainActivity mainActivity;
    /**
     * Static and reassigned on every getViewController call. It is read directly by
     * setSignOutView, which relies on it having been filled by at least one earlier
     * getViewController call.
     */
    private static DataController dataController;
    /**
     * Static, so the drawer stays shared through the class rather than the instance. It is read by
     * sign-in and sign-out, by the profile update and by the table count update.
     */
    private static NavigationDrawer navigationDrawer;
    /**
     * The current screen. Toasts, the default dialogs, the instanceof checks for unregistered
     * screens and setSignOutView's finish all act on it, so a null or stale value makes those
     * calls fail or hit the wrong screen.
     */
    private Activity activity;
    private GameActivity gameActivity;
    private LobbyFragment lobbyFragment;
    private WelcomeViewActivity welcomeActivity;
    private View dialogContent;
    private InboxMessagesFragment inboxMessagesFragment;
    private SentMessagesFragment sentMessageFragment;
    private BaccaratFragment baccaratFragment;
    /**
     * The status bar that updateBalance writes the formatted balance into. It is replaced each
     * time a screen registers its own.
     */
    private StatusBarView currentStatusView;
    private ChatView chatView;
    private BaccaraStatisticsView baccaraStatisticsView;
    private PersonalDataActivity personalDataActivity;
    /**
     * Pager of lobby pages that updateAllLobbyFragments walks. It must be set before that method
     * is called.
     */
    private MainActivity.PagerAdapter lobbyPageAdapter;
    private DepositFragment depositFragment;
    private AdditionalFragment additionalFragment;
    private PersonalFragment personalFragment;
    private ChangePasswordActivity changePasswordActivity;
    private DepositLimitsActivity depositLimitsActivity;
    private SelfExclusionActivity selfExclusionActivity;
    private AccountActivity accountActivity;
    private VerifyAccountActivity verifyAccountAvtivity;
    private RegistrationActivity registrationActivity;
    /**
     * Set to true by registrationSuccess and stays true until setRegistrationSuccess(false) is
     * called; read through isRegistrationSuccess.
     */
    private boolean registrationSuccess;
    private CashierTabsActivity cashierTabsActivity;
    private WalletFragment walletFragment;
    private BlackJackFragment blackJackFragment;
    private RouletteFragment rouletteFragment;
    private CasinoHistoryFragment casinoHistoryFragment;
    private MainHistoryFragment mainHistoryFragment;
    private HistoryActivity historyActivity;
    private SignInActivity signInActivity;
    /**
     * The to and from dates are only stored and handed back here; no method of this class reads
     * them.
     */
    private Calendar to;
    private Calendar from;
    private WithdrawFragment withdrawFragment;
    private RouletteStatisticsView rouletteDiagramStatistics;
    private CmsItemDetailsActivity cmsItemDetailsActivity;
    private TermsAndConditionsActivity termsAndConditionActivity;

    public PersonalFragment getPersonalFragment() {
        return personalFragment;
    }

    public MainActivity getMainActivity() {
        return mainActivity;
    }

    public BlackJackFragment getBlackJackFragment() {
        return blackJackFragment;
    }

    public WalletFragment getWalletFragment() {
        return walletFragment;
    }

    public CashierTabsActivity getCashierTabsActivity() {
        return cashierTabsActivity;
    }

    public boolean isRegistrationSuccess() {
        return registrationSuccess;
    }

    public RegistrationActivity getRegistrationActivity() {
        return registrationActivity;
    }

    public AccountActivity getAccountActivity() {
        return accountActivity;
    }

    public DepositLimitsActivity getDepositLimitsActivity() {
        return depositLimitsActivity;
    }

    public SelfExclusionActivity getSelfExclusionActivity() {
        return selfExclusionActivity;
    }

    public ChangePasswordActivity getChangePasswordActivity() {
        return changePasswordActivity;
    }

    private ViewController() {
    }

    public LobbyFragment getLobbyFragment() {
        return lobbyFragment;
    }

    public PersonalDataActivity getPersonalDataActivity() {
        return personalDataActivity;
    }

    /**
     * Creates the instance on first use. On every call it also points the static dataController
     * field at the current DataController instance, so code that reads that field sees the same
     * object that DataController.getInstance returns.
     */
    public static ViewController getViewController() {
        if (controller == null) {
            controller = new ViewController();
        }
        dataController = DataController.getInstance();
        return controller;
    }

    public MainHistoryFragment getMainHistoryFragment() {
        return mainHistoryFragment;
    }

    public void setContext(Activity activity) {
        this.activity = activity;
    }

    public Activity getContext() {
        return activity;
    }

    /**
     * Stores the drawer and, straight after, calls setSelectedItem so the drawer that was just
     * handed over marks its selected entry.
     */
    public void setNavigationDrawer(NavigationDrawer navigationDrawer) {
        ViewController.navigationDrawer = navigationDrawer;
        ViewController.navigationDrawer.setSelectedItem();
    }

    public static NavigationDrawer getNavigationDrawer() {
        return navigationDrawer;
    }

    /**
     * Starts MainActivity only when no GameActivity is registered. Then it finishes whichever
     * welcome, sign-in and registration screens are still registered. For example, from the
     * sign-in screen with no game open, a new MainActivity is started and the sign-in screen is
     * finished. The references are not cleared, so a finished screen stays registered until its
     * own setter replaces it.
     */
    public void goToLobby() {

        if (getGameActivity() == null) {
            Intent intent = new Intent(activity, MainActivity.class);
            activity.startActivity(intent);
        }
        if (getWelcomeActivity() != null) {
            getWelcomeActivity().finish();
        }

        if (getSignInActivity() != null) {
            getSignInActivity().finish();
        }
        if (getRegistrationActivity() != null) {
            getRegistrationActivity().finish();
        }
    }

    public DepositFragment getDepositFragment() {
        return depositFragment;
    }

    public AdditionalFragment getAdditionalFragment() {
        return additionalFragment;
    }

    public ChatView getChatView() {
        return chatView;
    }

    public BaccaraStatisticsView getBaccaraStatisticsView() {
        return baccaraStatisticsView;
    }

    public BaccaratFragment getBaccaraFragment() {
        return baccaratFragment;
    }


    public VerifyAccountActivity getVerifyAccountActivity() {
        return verifyAccountAvtivity;
    }

    public void setLobbyFragment(LobbyFragment lobbyFragment) {
        this.lobbyFragment = lobbyFragment;
    }

    /**
     * Reinitialises only the lobby fragment that registered last, while updateAllLobbyFragments
     * below covers every page.
     */
    public void updateLobbyFragment() {
        if (getLobbyFragment() != null) {
            getLobbyFragment().initData();
        }
    }

    public void updateAllLobbyFragments() {
        // Calls initData on every page the adapter reports. With three pages, items 0, 1 and 2
        // each reload. A null adapter throws here.
        for (int i = 0; i < lobbyPageAdapter.getCount(); i++) {
            lobbyPageAdapter.getItem(i).initData();
        }
    }

    public GameActivity getGameActivity() {
        return gameActivity;
    }

    public void setGameActivity(GameActivity gameActivity) {
        this.gameActivity = gameActivity;
    }

    public View getDialogContent() {
        return dialogContent;
    }

    public void setInboxMessagesFragment(InboxMessagesFragment inboxMessagesFragment) {
        this.inboxMessagesFragment = inboxMessagesFragment;
    }

    public WelcomeViewActivity getWelcomeActivity() {
        return welcomeActivity;
    }

    public void setSentMessageFragment(SentMessagesFragment sentMessageFragment) {
        this.sentMessageFragment = sentMessageFragment;
    }

    /**
     * The list is stored in DataController before initInfo, so the fragment draws the new data.
     * A reply that comes before the inbox tab is made, or while a closed screen's tab is still
     * registered, is drawn when the tab is made.
     */
    public void initUserInboxMessages(List<Message> inboxMessages) {
        DataController.getInstance().setInboxMessages(inboxMessages);
        if (inboxMessagesFragment != null && inboxMessagesFragment.getActivity() != null) {
            inboxMessagesFragment.initInfo();
        }
    }

    /**
     * The list is stored in DataController before initInfo, as with the inbox, but the redraw here
     * only checks that a sent-messages fragment is registered.
     */
    public void iniUserSentMessages(List<Message> sentMessages) {
        DataController.getInstance().setSentMessages(sentMessages);
        if (sentMessageFragment != null) {
            sentMessageFragment.initInfo();
        }
    }

    public void clearUserMessages() {
        // Setting both lists to null is how this code marks them empty. Anything that reads them
        // before the next init call must cope with null.
        DataController.getInstance().setSentMessages(null);
        DataController.getInstance().setInboxMessages(null);
    }

    public void messageSendSuccess() {
        // Acts only when the current screen is the new-message form. It shows a toast, clears the
        // form and asks NetworkController for the sent list again, so the sent tab can pick up the
        // new message.
        if (activity instanceof NewMessagesActivity) {
            DialogUtils.showToast(getContext(), DataController.getResources().getString(R.string.msg_success_message_view));
            ((NewMessagesActivity) activity).clearOldDataFromView();
            NetworkController.getNetworkController().getSentMessages();
        }
    }

    public InboxMessagesFragment getInboxMessagesFragment() {
        return inboxMessagesFragment;
    }

    public void showToast(final String errorMsg) {
        // Posting to the current activity's UI thread lets network callbacks call this from any
        // thread. It needs setContext to have been called.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(activity, errorMsg);
            }
        });

    }

    /**
     * Hands one bet reply to every registered game fragment. Baccarat and blackjack receive the
     * JSONObject, while roulette receives its string form from toString. If all three fragments
     * are registered, all three handle the same reply.
     */
    public void updateBetProgress(JSONObject jsonObject) {
        if (getBaccaraFragment() != null) {
            getBaccaraFragment().doBetFinished(jsonObject);
        }
        if (getBlackJackFragment() != null) {
            getBlackJackFragment().doBetResponse(jsonObject);
        }
        if (getRouletteFragment() != null ) {
            getRouletteFragment().doBetResponse(jsonObject.toString());
        }
    }

    public void setStatusBalance() {
        baccaratFragment = baccaratFragment;

    }

    public void setBaccaratFragment(BaccaratFragment baccaratFragment) {
        this.baccaratFragment = baccaratFragment;
    }

    public void setBaccaratStatisticsDialog(BaccaraStatisticsView baccaraStatisticsView) {
        this.baccaraStatisticsView = baccaraStatisticsView;
    }

    /**
     * These four baccarat methods only forward the call when a baccarat fragment is registered.
     * The roulette group further down follows the same pattern.
     */
    public void updateBaccaratFragment() {
        if (baccaratFragment != null) {
            baccaratFragment.updateTableInfo();
        }
    }

    public void updateBaccaratFragmentStatistics() {
        if (baccaratFragment != null) {
            baccaratFragment.updateStatistics();
        }
    }


    public void updateBaccaratFragmentWinAmount() {
        if (baccaratFragment != null) {
            baccaratFragment.updateWinAmount();
        }
    }

    public void updateBaccaratFragmentBetAmount() {
        if (baccaratFragment != null) {
            baccaratFragment.updateBetAmount();
        }
    }

    public void setCurrentStatusView(StatusBarView currentStatusView) {
        this.currentStatusView = currentStatusView;
    }

    public StatusBarView getCurrentStatusView() {
        return currentStatusView;
    }

    /**
     * The wallet redraw is queued first. Then the currency name and the formatted casino balance
     * are read from the global profile, so getProfileData and its profile must not be null. For
     * example, if balanceWithFormat returns "125.50" and the currency name is "EUR", the status
     * bar shows "125.50 EUR".
     */
    public void updateBalance() {
        setInWalletActivity();
        UserProfileGlobal userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        // Both values are final so the anonymous Runnable below can capture them.
        final String symbol = userProfile.getCurrencyName();
        final String balance = UtilsDevice.balanceWithFormat(userProfile.getCasinoBalance().getBalance());
        if (currentStatusView != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    currentStatusView.setBalance(balance + " " + symbol);
                }
            });
        }
        // The toolbar update runs on the caller's thread; only the status bar text is posted to
        // the UI thread.
        if (getContext() instanceof MainActivity) {
            ((MainActivity) getContext()).setBalanceOnToolBar(balance, symbol);
        }
    }


    public void setWithdrawFragment(WithdrawFragment withdrawFragment) {
        this.withdrawFragment = withdrawFragment;
    }

    public void setDepositFragment(DepositFragment depositFragment) {
        this.depositFragment = depositFragment;
    }

    public void setChatView(ChatView chatView) {
        this.chatView = chatView;
    }

    public void setPersonalDataActivity(PersonalDataActivity personalDataActivity) {
        this.personalDataActivity = personalDataActivity;
    }

    public void setAdditionalFragment(AdditionalFragment additionalFragment) {
        this.additionalFragment = additionalFragment;
    }

    public void setPersonalFragment(PersonalFragment personalFragment) {
        this.personalFragment = personalFragment;
    }

    /**
     * Maps a request id to the screens whose loaders should stop. An id with no case does nothing.
     * Id 3 stops both the cashier and the personal data loaders, ids 19 and 20 share the deposit
     * limits branch, and ids 3, 8 and 12 all reach the cashier.
     */
    public void disableLoaders(int userLoginRid) {
        switch (userLoginRid) {
            case 1:
                if (getWelcomeActivity() != null) {
                    getWelcomeActivity().disableLoader();
                }
                if (getSignInActivity() != null) {
                    getSignInActivity().disableLoader();
                }
                break;
            case 2:
                if (getRegistrationActivity() != null) {
                    getRegistrationActivity().disableLoader();
                }
                break;
            case 3:
                if (getCashierTabsActivity() != null) {
                    getCashierTabsActivity().disableLoader();
                }
                if (getPersonalDataActivity() != null) {
                    getPersonalDataActivity().disableLoader();
                }
                break;
            case 5:
                if (getPersonalDataActivity() != null) {
                    getPersonalDataActivity().disableLoader();
                }
                break;

            case 6:
                if (getChangePasswordActivity() != null) {
                    getChangePasswordActivity().disableLoader();
                }
                break;
            case 7:
                // The forgot-password screen and, in case 23, the new-message screen are not kept
                // in fields. They are reached through the current activity, so their loader stops
                // only while that screen is the current one.
                if (getContext() instanceof ForgetPasswordActivity) {
                    ((ForgetPasswordActivity) getContext()).disableLoader();
                }
                break;
            case 8:
                if (getCashierTabsActivity() != null) {
                    getCashierTabsActivity().disableLoader();
                }
                break;
            case 12:
                if (getCashierTabsActivity() != null) {
                    getCashierTabsActivity().disableLoader();
                }
                break;
            case 14:
                if (getWelcomeActivity() != null) {
                    getWelcomeActivity().disableLoader();
                }
                break;
            case 19:
            case 20:
                if (getDepositLimitsActivity() != null) {
                    getDepositLimitsActivity().disableLoader();
                }
                break;
            case 21:
                if (getSelfExclusionActivity() != null) {
                    getSelfExclusionActivity().disableLoader();
                }
                break;
            case 23:
                if (activity instanceof NewMessagesActivity) {
                    ((NewMessagesActivity) activity).disableLoader();
                }
                break;
            case 27:
                if (getVerifyAccountActivity() != null) {
                    getVerifyAccountActivity().disableLoader();
                }
                break;
        }
    }

    /**
     * When forAll is true, rId is ignored and only the welcome screen's sign-in button is enabled.
     * When it is false, id 1 enables sign-in on the welcome and sign-in screens, id 7 enables
     * reset on a current forgot-password screen, and any other id does nothing.
     */
    public void enableButtons(int rId, boolean forAll) {

        if (!forAll) {

            switch (rId) {
                case 1:
                    if (getWelcomeActivity() != null) {
                        getWelcomeActivity().enableSignInButton();
                    }
                    if (getSignInActivity() != null) {
                        getSignInActivity().enableSignInButton();
                    }
                    break;
                case 7:
                    if (getContext() instanceof ForgetPasswordActivity) {
                        ((ForgetPasswordActivity) getContext()).enableResetButton();
                    }
                    break;
            }
        } else {
            if (getWelcomeActivity() != null) {
                getWelcomeActivity().enableSignInButton();
            }
        }

    }


    public void registrationSuccess() {
        // The flag is set before the screen check, so it is recorded even when no registration
        // screen is registered to show the message.
        setRegistrationSuccess(true);
        if (getRegistrationActivity() != null) {
            getRegistrationActivity().showSuccessRegistration(DataController.getResources().getString(R.string.registration_success));
        }
    }


    public void setWelcomeActivity(WelcomeViewActivity welcomeActivity) {
        this.welcomeActivity = welcomeActivity;
    }

    public void showErrorDialog(String errorMsg) {
        // Casts the current activity to AppCompatActivity to get its support FragmentManager. A
        // null or non-AppCompat context throws here; showWarningDialog and showInfoLayout depend
        // on the same cast.
        DialogUtils.showErrorDialog(((AppCompatActivity) getContext()).getSupportFragmentManager(), errorMsg, false);
    }

    public void setChangePasswordActivity(ChangePasswordActivity changePasswordActivity) {
        this.changePasswordActivity = changePasswordActivity;
    }

    public void showWarningDialog(String msg) {
        System.out.println("context: " + getContext());
        DialogUtils.showWarningDialog(((AppCompatActivity) getContext()).getSupportFragmentManager(), msg);
    }

    public void setSelfExclusionActivity(SelfExclusionActivity selfExclusionActivity) {
        this.selfExclusionActivity = selfExclusionActivity;
    }

    /**
     * Tells a registered deposit limits screen to show its values; it does nothing when none is
     * registered.
     */
    public void setDepositLimits() {
        if (getDepositLimitsActivity() != null) {
            getDepositLimitsActivity().setDepositLimitsValue();
        }
    }

    public void setDepositLimitsActivity(DepositLimitsActivity depositLimitsActivity) {
        this.depositLimitsActivity = depositLimitsActivity;
    }

    public void setDepositLimitSuccess() {
        if (getDepositLimitsActivity() != null) {
            // Shows the dialog only when a deposit limits screen is registered. It uses the
            // DialogUtils overload that takes no FragmentManager, and the message text comes from
            // the current context's resources.
            DialogUtils.showSuccessDialog(getContext().getResources().getString(R.string.ok), false);
        }
    }

    /**
     * Runs sign-out in a fixed order. It clears the signed-in flag, finishes the current screen
     * unless it is the lobby, and switches the lobby, game and drawer views. It then requests
     * fresh lobby info with the stored partner id, language code and currency name, runs
     * DataController's first-logout setup, issues the logout call, and blanks the casino token
     * last.
     */
    public void setSignOutView() {
        DataController.getInstance().setSignIn(false);
        if (!(getContext() instanceof MainActivity)) {
            // After finish, the activity field still points at the finished screen. The lobby info
            // request below still receives it through getContext.
            getContext().finish();
        }
        if (getMainActivity() != null) {
            getMainActivity().setSignOutViews();
        }
        // The game screen is refreshed only when DataController reports an alive table, whereas
        // setSignInView refreshes any registered game screen.
        if (dataController.isExistAliveTable()) {
            if (getGameActivity() != null) {
                getGameActivity().reFresh();
            }
        }
        if (getNavigationDrawer() != null) {
            getNavigationDrawer().setSignOutView();
        }
        LiveGamesServiceClient.getInstance(getContext()).getLobbyInfo(DataController.getInstance().getNetworkConstants().getPartnerId(), dataController.getNetworkConstants().getLanguageCode(), DataController.getInstance().getNetworkConstants().getCurrencyName());
        DataController.getInstance().initLogOutFirstTime();
        NetworkController.getNetworkController().getUserLogoutCall();
        // The token is blanked only after the logout call has been issued, so moving this line
        // earlier changes the token state that call starts with.
        DataController.getInstance().getProfileData().getUserProfileGlobal().setCasinoToken("");
    }

    public void setSignInView() {
        if (getMainActivity() != null) {
            getMainActivity().setSignInViews();
        }
        if (getGameActivity() != null) {
            getGameActivity().reFresh();
        }
        if (getNavigationDrawer() != null) {
            navigationDrawer.setSignInViews();
        }
    }

    public void setAccountActivity(AccountActivity accountActivity) {
        this.accountActivity = accountActivity;
    }


    /**
     * The setter takes a RelativeLayout but the getter returns it as a plain View.
     */
    public void setDialogContent(RelativeLayout dialogContent) {
        this.dialogContent = dialogContent;
    }

    public void setVerifyAccountAvtivity(VerifyAccountActivity verifyAccountAvtivity) {
        this.verifyAccountAvtivity = verifyAccountAvtivity;
    }

    public void setRegistrationActivity(RegistrationActivity registrationActivity) {
        this.registrationActivity = registrationActivity;
    }

    public void goToLogin() {
        // Each of these three navigation methods skips the launch when no current activity is set.
        // The welcome screen is started with true, the others with false.
        if (getContext() != null) {
            WelcomeViewActivity.startActivity(getContext(), true);
        }
    }

    public void goToSignIn() {
        if (getContext() != null) {
            SignInActivity.startActivity(getContext(), false);
        }
    }

    public void goRegistrationActivity() {
        if (getContext() != null) {
            RegistrationActivity.startActivity(getContext(), false);
        }
    }

    public void animationEndWelcomeActivity() {
    }


    public void finishRegistrationActivity() {
        // Finishes the registration screen only if it is not already finishing, then clears the
        // reference. Later getRegistrationActivity calls return null, so goToLobby, disableLoaders
        // and registrationSuccess skip it.
        if (getRegistrationActivity() != null && !getRegistrationActivity().isFinishing()) {
            getRegistrationActivity().finish();
            registrationActivity = null;
        }
    }

    public void finishMainActivity() {
        // Clearing mainActivity after finish makes setSignOutView and setSignInView skip the lobby
        // views until setMainActivity registers a new one.
        if (mainActivity != null && !mainActivity.isFinishing()) {
            mainActivity.finish();
            mainActivity = null;
        }
    }


    public void setRegistrationSuccess(boolean registrationSuccess) {
        this.registrationSuccess = registrationSuccess;
    }

    public void setInWalletActivity() {
        // Runs only when both the cashier screen and the wallet fragment are registered. Inside
        // the posted task the wallet fragment is looked up again when the task runs, not when it
        // is posted.
        if (getCashierTabsActivity() != null && getWalletFragment() != null) {
            getCashierTabsActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWalletFragment().drawDataView();
                }
            });
        }
    }

    public void setCashierTabsActivity(CashierTabsActivity cashierTabsActivity) {
        this.cashierTabsActivity = cashierTabsActivity;
    }

    public void setWalletFragment(WalletFragment walletFragment) {
        this.walletFragment = walletFragment;
    }

    public void transferSuccess() {
        if (getCashierTabsActivity() != null) {
            // Shows the success dialog on the cashier's FragmentManager, then queues
            // clearTransferData on the cashier's UI thread. The wallet fragment is read when that
            // task runs.
            DialogUtils.showSuccessDialog(getCashierTabsActivity().getSupportFragmentManager(), DataController.getResources().getString(R.string.msg_transfer_completed_wallet_child_view), false);
            getCashierTabsActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWalletFragment().clearTransferData();
                }
            });
        }
    }

    public void paymentErrorDialog(String message) {
        // Both payment dialogs use the cashier screen's FragmentManager directly, so they require
        // a registered cashier screen.
        DialogUtils.showErrorDialog(getCashierTabsActivity().getSupportFragmentManager(), message, false);
    }

    public void paymentSuccessDialog(String finalInfo1) {
        DialogUtils.showSuccessDialog(getCashierTabsActivity().getSupportFragmentManager(), finalInfo1, false);
    }

    public void updateBlackJackFragment() {

    }

    /**
     * The three blackjack methods below pass a reply to the blackjack fragment only when one is
     * registered.
     */
    public void sitOnBlackJackTable(JSONObject response) {
        if (getBlackJackFragment() != null) {
            getBlackJackFragment().sitOnBlackJackResponse(response);
        }
    }

    public void setBlackJackFragment(BlackJackFragment blackJackFragment) {
        this.blackJackFragment = blackJackFragment;
    }

    public void removeFromBlackJackTable(JSONObject response) {
        if (getBlackJackFragment() != null) {
            getBlackJackFragment().removeFromBlackJackTableResponse(response);
        }
    }

    public void undoBlackJackBetResponse(JSONObject response) {
        if (getBlackJackFragment() != null) {
            getBlackJackFragment().undoBlackJackBetResponse(response);
        }
    }

    public void goAutoLogin() {
        // Runs the welcome screen's auto-login on its own UI thread, and only when a welcome
        // screen is registered.
        if (getWelcomeActivity() != null) {
            getWelcomeActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    getWelcomeActivity().goAutoLogin();
                }
            });
        }
    }


    public void showUnknownHostToast() {
        // These three toasts post to the current activity's UI thread. The message is read from
        // resources inside the task, so it is resolved with whatever context is current when the
        // task runs.
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(getContext(), getContext().getString(R.string.unknown_host));
            }
        });
    }

    public void showNoInternetToast() {
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(getContext(), getContext().getString(R.string.check_internet_connection));
            }
        });
    }

    public void showUnknownException() {
        getContext().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showToast(getContext(), "UNKNOWN EXCEPTION");
            }
        });
    }

    public void showStartUpInfoError(String errorDescription) {
        // Unlike the other error dialogs, this one casts the current activity to GameActivity, so
        // it must be called while the game screen is the current context.
        DialogUtils.showErrorDialog(((GameActivity) getContext()).getSupportFragmentManager(), errorDescription, false);
    }

    public void closeBlockedTable() {
        // The player_lock text is a format string filled by String.format with the profile's first
        // name. If the template were "%s is locked" and the name were "nick", the dialog would
        // read "nick is locked". Pressing the button finishes a registered game screen on its UI
        // thread.
        String playerNick = DataController.getInstance().getProfileData().getUserProfileGlobal().getFirstName();
        final String warning = String.format(getContext().getResources().getString(R.string.player_lock), playerNick);
        DialogUtils.showWarningDialog(((GameActivity) getContext()).getSupportFragmentManager(), warning, false, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getGameActivity() != null) {
                    getGameActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            getGameActivity().finish();
                        }
                    });
                }
            }
        });
    }

    public void showSetNikNameDialog(String msg) {
    }

    public void showErrorDialogNickName(final String msg) {
        // Checks the registered game screen, but the dialog is shown through the current activity
        // cast to GameActivity. The click handler passes the same message to showSetNikNameDialog
        // and then dismisses the Dialog stored in the clicked view's tag.
        if (getGameActivity() != null) {
            DialogUtils.showWarningDialog(((GameActivity) getContext()).getSupportFragmentManager(), msg, false, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showSetNikNameDialog(msg);
                    ((Dialog) view.getTag()).dismiss();
                }
            });
        }
    }

    public void updateTableCountInNavigationDrawer() {
        // Tells a registered drawer to refresh its table count.
        if (getNavigationDrawer() != null) {
            getNavigationDrawer().updateTableCount();
        }
    }

    public void setMainActivity(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void successProfileUpdate() {
        // Shows the success dialog on the personal data screen. Then, on that screen's UI thread,
        // it reloads the additional fragment's settings, switches its view and hides the close
        // button, and all three steps run only if that fragment is registered.
        if (getPersonalDataActivity() != null) {
            DialogUtils.showSuccessDialog(getPersonalDataActivity().getSupportFragmentManager(), DataController.getResources().getString(R.string.personal_data_update), false);
            getPersonalDataActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (getAdditionalFragment() != null) {
                        getAdditionalFragment().setUserProfileSettingsData();
                        getAdditionalFragment().changeView();
                        getPersonalDataActivity().showHideCloseButton(false);
                    }
                }
            });
        }
    }

    /**
     * Refreshes the profile settings in whichever of the personal and additional fragments are
     * registered.
     */
    public void setUserProfileSettingsData() {
        if (getPersonalFragment() != null) {
            getPersonalFragment().setUserProfileSettingsData();
        }
        if (getAdditionalFragment() != null) {
            getAdditionalFragment().setUserProfileSettingsData();
        }
    }

    /**
     * Updates the drawer's user name, the personal fragment and the wallet. The wallet branch
     * calls isFinishing on the cashier screen, so a registered wallet fragment assumes its cashier
     * screen is registered too.
     */
    public void setUserProfileData() {
        if (getNavigationDrawer() != null) {
            navigationDrawer.updateUserName();
        }
        if (getPersonalFragment() != null) {
            getPersonalFragment().setUserProfileData();
        }
        if (getWalletFragment() != null && !getCashierTabsActivity().isFinishing()) {
            getWalletFragment().drawDataView();
        }

    }

    public void changePasswordSuccess() {
        String text = DataController.getResources().getString(R.string.msg_success_reset_password_view);
        // Acts only when the current screen is the change-password screen. The click saves the new
        // password before finishing that screen, so the save runs while the activity is still
        // alive.
        if (getContext() instanceof ChangePasswordActivity) {
            DialogUtils.showSuccessDialog(((ChangePasswordActivity) getContext()).getSupportFragmentManager(), text, false, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((ChangePasswordActivity) getContext()).saveNewPassword();
                    getContext().finish();
                }
            });
        }
    }

    public void forgetPasswordActivityShowMessage() {
        // The message is read from the current context's resources before the type check, so a
        // null context throws even when the dialog would be skipped.
        String text = getContext().getResources().getString(R.string.reset_msg_complete);
        if (getContext() instanceof ForgetPasswordActivity) {
            DialogUtils.showSuccessDialog(((ForgetPasswordActivity) getContext()).getSupportFragmentManager(), text, true);
        }
    }

    public void setDepositLimitsFail() {
        // Checks the current activity type, while setDepositLimitSuccess checks the registered
        // field, so the two can act on different screens.
        if (getContext() instanceof DepositLimitsActivity) {
            DialogUtils.showErrorDialog(((DepositLimitsActivity) getContext()).getSupportFragmentManager(), DataController.getResources().getString(R.string.fail), false);
        }
    }

    /**
     * The roulette methods below forward the call only when a roulette fragment is registered.
     */
    public void updateRouletteFragment() {
        if (rouletteFragment != null) {
            rouletteFragment.updateTableInfo();
        }

    }

    public void updateRouletteFragmentStatistics() {
        if (rouletteFragment != null) {
            rouletteFragment.updateStatistics();
        }

    }


    public void updateRouletteFragmentWinAmount() {
        if (rouletteFragment != null) {
            rouletteFragment.updateWinAmount();
        }
    }

    public void updateRouletteFragmentBetAmount() {
        if (rouletteFragment != null) {
            rouletteFragment.updateBetAmount();
        }
    }

    public void handleRouletteFragmentResult() {
        if (rouletteFragment != null) {
            rouletteFragment.handleResult();
        }
    }

    public void setRouletteFragment(RouletteFragment rouletteFragment) {
        this.rouletteFragment = rouletteFragment;
    }

    public RouletteFragment getRouletteFragment() {
        return rouletteFragment;
    }

    public void setStartupInfo() {
        // Forwards to a registered game screen's setStartUpInfo.
        if (getGameActivity() != null) {
            getGameActivity().setStartUpInfo();
        }
    }

    public SimpleDialog.Builder showTableDisableNotify(View.OnClickListener onClickListener) {
        // Returns the dialog builder when a game screen is registered and null otherwise, so
        // callers must handle a null result.
        return getGameActivity() != null ? DialogUtils.showWarningDialog(getGameActivity().getSupportFragmentManager(), getGameActivity().getResources().getString(R.string.closing_table_notice_text), onClickListener) : null;
    }

    public void setLobbyPageAdapter(MainActivity.PagerAdapter lobbyPageAdapter) {
        this.lobbyPageAdapter = lobbyPageAdapter;
    }

    public void setRouletteDiagramStatistics(RouletteStatisticsView rouletteDiagramStatistics) {
        System.out.println("rouletteDiagramStatistics_ set" + rouletteDiagramStatistics);
        this.rouletteDiagramStatistics = rouletteDiagramStatistics;
    }

    public RouletteStatisticsView getRouletteDiagramStatistics() {
        System.out.println("rouletteDiagramStatistics_ get" + rouletteDiagramStatistics);
        return rouletteDiagramStatistics;
    }

    public void showVideoLostDialog() {
        // DialogUtils.videoLostDialogIsOpen is a shared flag. While one video-lost dialog is
        // showing, further calls do nothing instead of stacking another dialog.
        if (!DialogUtils.videoLostDialogIsOpen) {
            DialogUtils.showVideoLostErrorDialog(((AppCompatActivity) getContext()).getSupportFragmentManager());
        }
    }

    public void reconnectVideo() {
        // gameActivity is dereferenced without a null check, so this needs a registered game
        // screen. The video of each registered game fragment reconnects first, then the loader
        // stops and the polls restart.
        if (!gameActivity.isFinishing()) {
            if (rouletteFragment != null) {
                rouletteFragment.reconnectVideo();
            }
            if (baccaratFragment != null) {
                baccaratFragment.reconnectVideo();
            }
            if (blackJackFragment != null) {
                blackJackFragment.reconnectVideo();
            }
            gameActivity.stopLoading();
            gameActivity.startPolls();
        }
    }

    public void toggleVideoZoom(boolean isOut) {
        // Acts only on mobile with automatic video resize turned on. A true argument zooms out and
        // false zooms in, and both need a registered game screen.
        if (DataController.isMobile() && DataController.isAutoVideoResize()) {
            if (isOut) {
                gameActivity.zoomVideoOut();
            } else {
                gameActivity.zoomVideoIn();
            }
        }
    }

    public void updateBetHistory() {
        // Both history methods here skip a history screen that is null or already finishing.
        if (historyActivity != null && !historyActivity.isFinishing()) {
            historyActivity.updateHistoryList();
        }
    }

    public void setHistoryActivity(HistoryActivity historyActivity) {
        this.historyActivity = historyActivity;
    }

    public void drawCasinoHistoryList() {
        if (casinoHistoryFragment != null) {
            // The two history list redraws post to the current activity's UI thread, not the
            // history screen's, and each runs only when its fragment is registered.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    casinoHistoryFragment.drawCasinoHistoryList();
                }
            });

        }
    }

    public void setCasinoHistoryFragment(CasinoHistoryFragment casinoFragment) {
        this.casinoHistoryFragment = casinoFragment;
    }

    public CasinoHistoryFragment getCasinoFragment() {
        return casinoHistoryFragment;
    }

    public void drawMainHistoryList() {
        if (mainHistoryFragment != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mainHistoryFragment.drawMainHistoryList();
                }
            });

        }
    }

    public void setMainHistoryFragment(MainHistoryFragment mainHistoryFragment) {
        this.mainHistoryFragment = mainHistoryFragment;
    }

    public void setSignInActivity(SignInActivity signInActivity) {
        this.signInActivity = signInActivity;
    }

    public SignInActivity getSignInActivity() {
        return signInActivity;
    }

    public void openSignInActivity() {
        // Uses the registered welcome screen both as the Intent's context and as the launcher, so
        // it must be set first.
        Intent intent = new Intent(welcomeActivity, SignInActivity.class);
        welcomeActivity.startActivity(intent);
    }

    public Calendar getTo() {
        return to;
    }

    public void setTo(Calendar to) {
        this.to = to;
    }

    public Calendar getFrom() {
        return from;
    }

    public void setFrom(Calendar from) {
        this.from = from;
    }

    public SimpleDialog.Builder showSelfExclusionDialog(FragmentManager supportFragmentManager, String warningMessage, View.OnClickListener onClickListener) {
        // Returns the builder that DialogUtils creates on the caller's FragmentManager, so the
        // caller can keep it for later changes.
        return DialogUtils.showWarningDialogSelfExclusion(supportFragmentManager, warningMessage, onClickListener);
    }

    public void showInfoLayout(String info) {
        // The given text is passed together with the deposit_limits_info string, and the dialog is
        // shown on the current activity.
        DialogUtils.showInfoDialog(((AppCompatActivity) getContext()).getSupportFragmentManager(), info, DataController.getResources().getString(R.string.deposit_limits_info));
    }

    public void setCmsItemDetailsActivity(CmsItemDetailsActivity cmsItemDetailsActivity) {
        this.cmsItemDetailsActivity = cmsItemDetailsActivity;
    }

    public void startLoading(boolean isFromRegistration) {
        // The flag chooses the registration screen when true and the terms screen when false. The
        // chosen screen must be registered, and the same rule holds for stopLoading and
        // updateTermsInfo.
        if (isFromRegistration) {
            registrationActivity.startLoader();
        } else {
            termsAndConditionActivity.startLoader();
        }
    }

    public void stopLoading(boolean isFromRegistration) {
        if (isFromRegistration) {
            registrationActivity.disableLoader();
        } else {
            termsAndConditionActivity.disableLoader();
        }
    }

    public void setTermsAndConditionActivity(TermsAndConditionsActivity termsAndConditionActivity) {
        this.termsAndConditionActivity = termsAndConditionActivity;
    }

    public void updateTermsInfo(boolean isFromRegistration) {
        if (isFromRegistration) {
            // Both branches pass the same term info read from DataController; only the receiving
            // screen differs.
            registrationActivity.updateTermsInfo(DataController.getInstance().getTermInfo());
        } else {
            termsAndConditionActivity.updateTermsInfo(DataController.getInstance().getTermInfo());
        }
    }

    public void updateFragmentVideoStreaming() {
        // Restarts streams on the roulette and baccarat fragments only; a registered blackjack
        // fragment is left as it is here.
        if (rouletteFragment != null) {
            rouletteFragment.startStream();
        }
        if (getBaccaraFragment() != null) {
            getBaccaraFragment().startStream();
        }
    }

    public void updateCoinList() {
        // Redraws the status bar owned by each registered roulette and baccarat fragment; each
        // fragment's getStatusBarView result must be non-null.
        if (rouletteFragment != null) {
            rouletteFragment.getStatusBarView().updateStatusBarView();
        }
        if (baccaratFragment != null) {
            baccaratFragment.getStatusBarView().updateStatusBarView();
        }
    }

    public void stopLoadingOnHistoryActivity() {
        // Stops the loader on the history screen only while it is registered and not finishing.
        if (historyActivity != null && !historyActivity.isFinishing()) {
            historyActivity.disableLoader();
        }
    }
}
