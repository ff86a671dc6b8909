/*
 * Hosts one live table game. On creation it reads the current table from LiveDealerDataController,
 * picks a Baccarat, BlackJack or Roulette fragment by game type, and builds the toolbar,
 * navigation drawer and action dialog. On each resume it opens a player session through
 * LiveGamesServiceClient; the session response leads to a start-up info request, and
 * setStartUpInfo later ends the loader. StatusPollManager and StatisticsPollManager call back into
 * this activity, which keeps only callbacks for the current table and forwards them on the UI
 * thread to ViewController's per-game update methods. For Roulette on mobile, a touch layer lets
 * the user tap to zoom the video view and swipe to dock it to an edge, using sizes measured after
 * layout.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.dialogs.ActionDialog;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.fragments.BaccaratFragment;
import com.renbevia.livecasino.fragments.BlackJackFragment;
import com.renbevia.livecasino.fragments.RouletteFragment;
import com.renbevia.livecasino.interfaces.IPlayerSessionResponseHandler;
import com.renbevia.livecasino.managers.StatisticsPollManager;
import com.renbevia.livecasino.managers.StatusPollManager;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.networker.NetworkBroadcastReceiver;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.PrefUtils;
import com.renbevia.livecasino.views.roulette.RouletteNumberView;
import com.rey.material.app.ToolbarManager;

import org.json.JSONObject;

public class GameActivity extends AppCompatActivity implements
        ToolbarManager.OnToolbarGroupChangedListener,
        StatusPollManager.OnTableStatusListener,
        StatisticsPollManager.OnTableStatisticsChangedListener, View.OnTouchListener, Animation.AnimationListener, IPlayerSessionResponseHandler {
    private static final String TAG = GameActivity.class.getSimpleName();
    /**
     * Duration in milliseconds of both the zoom-in and zoom-out animations.
     */
    private static final long ZOOM_IN_OUT_DURATION = 150;
    /**
     * Static, so every instance shares it; each onCreate reassigns it from the current table, and
     * polling, session and toolbar code read it.
     */
    private static Table table;
    /**
     * Minimum travel along one axis, in touch-event pixels, for a release to count as a swipe on
     * that axis.
     */
    static final int MIN_DISTANCE = 120;
    /**
     * Height of numbersLayout after layout, used as the zoomed-in video height; zero until
     * measured.
     */
    public static float zoomInVideoHaight;
    /**
     * Flipped before a zoom animation starts, so it already shows the target state while the
     * animation runs.
     */
    private boolean zoomInMode = false;
    /**
     * While true, back presses and navigation clicks close the action dialog instead of finishing
     * the activity.
     */
    private boolean isDialogCloseActive = false;
    private DataController dataController;
    private ViewController viewController;
    private LiveGamesServiceClient gamesServiceClient;
    private RouletteNumberView newNumberView;
    /**
     * Press (x1, y1) and release (x2, y2) coordinates used to compute swipe deltas in onTouch.
     */
    private float x1, x2;
    private float y1, y2;
    /**
     * Where the video returns when zoomed out: set from its on-screen position when zooming in, or
     * overwritten by a swipe while zoomed in to pick a corner or edge.
     */
    private int lastZoomOutPositionX;
    private int lastZoomOutPositionY;
    private RelativeLayout videoTopView;
    /**
     * Size of the video view at its first layout, used to place it when docking while zoomed out.
     */
    private int videoViewHeight;
    private int videoViewWidth;
    private GestureDetector gestureDetector;
    /**
     * Same measurement as videoViewHeight and videoViewWidth; it is the small end of both zoom
     * animations.
     */
    private float zoomOutVideoHaight;
    private float zoomOutVideoWidth;
    /**
     * Derived from zoomInVideoHaight at a 16:9 ratio.
     */
    private float zoomInVideoWidth;
    /**
     * Size of mediaLayoutTop, the area the video is docked within.
     */
    private int viewWidth;
    private int viewHeight;
    private static Resources resources;
    private View toolbarUnderLine;
    /**
     * Top edge of the zoomed-in video: toolbar minimum height plus progress view height, in
     * pixels.
     */
    private float topBarHeight;

    /**
     * Last fragment passed to replaceCurrentFragment, recorded before the transaction commits.
     */
    private Fragment currentFragment;

    private ActionBar actionBar;
    private ToolbarManager mToolbarManager;
    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private Loader loader;
    private TextView title;
    /**
     * Null until the menu is first created; onResume and setToolbarIcons check for null, but
     * updateToolbar and setSettingsOnTable do not.
     */
    private Menu optionsMenu;
    private NavigationDrawer navigationDrawer;

    private LinearLayout dialogContentView;
    private ImageView closeButton;
    private ActionDialog actionDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The window feature is requested before setContentView, because Android rejects feature
        // requests after content has been set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        dataController = DataController.getInstance();
        viewController = ViewController.getViewController();
        // Every later step reads this table and assumes it is non-null.
        table = LiveDealerDataController.getInstance().getCurrentTable();
        gamesServiceClient = LiveGamesServiceClient.getInstance(this);
        setContentView(R.layout.activity_game);
        toolbarUnderLine = findViewById(R.id.toolbar_underline);
        resources = getResources();
        videoTopView = (RelativeLayout) findViewById(R.id.mediaLayout);
        newNumberView = (RouletteNumberView) findViewById(R.id.newNumberView);
        loader = (Loader) findViewById(R.id.loading_view);
        dialogContentView = (LinearLayout) findViewById(R.id.dialog_content);
        actionDialog = new ActionDialog(dialogContentView, this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        gestureDetector = new GestureDetector(this, new SingleTapConfirm());
        // getDimension returns pixels; for example, 168 px of toolbar plus 12 px of progress view
        // puts the zoomed video's top at 180 px.
        topBarHeight = getResources().getDimension(R.dimen.toolbar_min_height);
        topBarHeight += getResources().getDimension(R.dimen.progress_view_height);
        initToolbar();
        ViewController.getViewController().setGameActivity(this);

        // A game type outside these three cases gets no fragment, but the title below is still
        // set.
        switch (table.getGameType()) {
            case Baccarat: {
                replaceCurrentFragment(new BaccaratFragment());
                break;
            }
            case BlackJack: {
                replaceCurrentFragment(new BlackJackFragment());
                break;
            }
            case Roulette: {
                // The Roulette fragment receives the video container and new-number view through
                // static setters, so these must run before it is created.
                RouletteFragment.setVideoContentForMobile(findViewById(R.id.video_content));
                RouletteFragment.setNewNumberForMobile((RouletteNumberView) findViewById(R.id.newNumberView));
                // The swipe touch listener is attached only on mobile; elsewhere the video cannot
                // be tapped or swiped.
                if (DataController.isMobile()) {
                    initSwipe();
                }
                replaceCurrentFragment(new RouletteFragment());
                break;
            }
            default:
                break;
        }
        // Title is the game name and table name joined by a space, for example "Roulette Table 1".
        setActionBarTitle(table.getGameType().getName() + " " + table.getTableName());
        // Only signed-in users get a balance refresh at creation.
        if (dataController.isSignIn()) {
            viewController.updateBalance();
        }
    }

    /**
     * Registers three one-shot layout listeners that remove themselves on first call and record
     * sizes. Because onResume calls this each time for Roulette, sizes are re-measured after every
     * resume, and they stay zero until the first layout pass.
     */
    private void initSwipeView() {
        findViewById(R.id.mediaLayoutTop).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                findViewById(R.id.mediaLayoutTop).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                viewHeight = findViewById(R.id.mediaLayoutTop).getHeight();
                viewWidth = findViewById(R.id.mediaLayoutTop).getWidth();
            }
        });

        videoTopView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                videoTopView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                videoViewHeight = videoTopView.getHeight();
                videoViewWidth = videoTopView.getWidth();
                // The zoomed-out size equals the laid-out size, so zooming out restores the
                // video's original dimensions.
                zoomOutVideoHaight = videoTopView.getHeight();
                zoomOutVideoWidth = videoTopView.getWidth();
            }
        });

        findViewById(R.id.numbersLayout).getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                findViewById(R.id.numbersLayout).getViewTreeObserver().removeGlobalOnLayoutListener(this);
                zoomInVideoHaight = findViewById(R.id.numbersLayout).getHeight();
                // For example, a 360 px tall numbers layout gives a 640 px wide zoomed video.
                zoomInVideoWidth = (zoomInVideoHaight * 16) / 9;
            }
        });
    }

    /**
     * Sends every touch on the swiper view to onTouch, and copies the stored video-enlarge
     * preference into DataController, with true when it has never been saved.
     */
    private void initSwipe() {
        findViewById(R.id.swiper).setOnTouchListener(this);
        boolean isVideoEnlarge = PrefUtils.getBoolean(this, "__LIVE_ROULETTE_VIDEO_ENLARGE__", true);
        DataController.setAutoVideoResize(isVideoEnlarge);
    }


    /**
     * The intent carries no extras; the table to show comes from LiveDealerDataController.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, GameActivity.class);
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first, then an open action dialog, and only then finishes the
        // activity.
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) {
            mDrawerLayout.closeDrawers();
        } else if (isDialogCloseActive) {
            showHideCloseButton(false);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    public static void intentTo(Context context) {
        context.startActivity(newIntent(context));
    }

    /**
     * The home indicator is first set to the menu icon and is replaced by the back arrow later in
     * this method, so the arrow is what shows. The rey ToolbarManager drives menu creation and the
     * navigation icon.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        title = (TextView) findViewById(R.id.title);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // isBackState returning true makes the navigation icon act as back, either closing the
        // action dialog or finishing. Drawer sliding progress is not synced to the icon.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, mDrawerLayout) {
            @Override
            public void onNavigationClick() {
                if (isDialogCloseActive) {
                    showHideCloseButton(false);
                } else {
                    finish();
                }
            }

            @Override
            public boolean isBackState() {
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });

        try {
            // showHideCloseButton switches between this arrow and a close icon.
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Group changes come back to onToolbarGroupChanged, which refreshes the navigation icon
        // state.
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    public void setActionBarSubtitle(String subtitle) {
        getSupportActionBar().setSubtitle(subtitle);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                // Home opens the drawer from the start edge.
                mDrawerLayout.openDrawer(Gravity.START);
                break;
            default:
                // Looks up the toolbar view whose id matches the menu item, and only when one
                // exists lets the action dialog show content anchored to it.
                View menuButton = findViewById(menuItem.getItemId());
                if (menuButton != null) {
                    actionDialog.changeDialogContent(menuButton, optionsMenu);
                }
        }
        return false;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The Baccarat menu is inflated for every game type; updateToolbar then shows or hides its
        // items by index, where index 1 is chat.
        mToolbarManager.createMenu(R.menu.menu_game_baccarat);
        optionsMenu = menu;
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        mToolbarManager.onPrepareMenu();
        // Index 1 is taken to be chat, matching updateToolbar and onResume.
        MenuItem chatItem = menu.getItem(1);
        if (!DataController.getInstance().getAppSettings().chatIsSwitch()) {
            chatItem.setVisible(false);
        } else {
            chatItem.setVisible(true);
        }
        optionsMenu = menu;
        // updateToolbar recomputes every item, including chat, right after this.
        updateToolbar();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
        mToolbarManager.notifyNavigationStateChanged();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The win sound is played on resume, not here.
        if (viewController.getGameActivity() == this) {
            StatusPollManager.getInstance().stop();
        }
    }

    @Override
    protected void onResume() {
        // Order: connectivity listener, ViewController context and drawer, lounge music, balance,
        // win sound, then the player session request.
        super.onResume();
        NetworkBroadcastReceiver.addOnConnectionListener(onConnectionListener);
        viewController.setContext(this);
        viewController.setNavigationDrawer(navigationDrawer);
        navigationDrawer.setSelectedItem();
        try {
            // A failure to start lounge music is printed and does not stop the resume.
            AudioController.getInstance().playLoungeMusic();
        } catch (Exception e) {
            e.printStackTrace();
        }
        dataController.updateBalance();
        AudioController.getInstance().playSound(AudioController.Type.Win, 100);
        // Guests pass a null token and see no loader; signed-in users get the loader, which
        // setStartUpInfo ends.
        String token = null;
        if (dataController.isSignIn()) {
            loader.start();
            token = dataController.getProfileData().getUserProfileGlobal().getCasinoToken();
        }
        // The limit category comes from the selected spinner index, which must lie within the
        // table's lobby limits list.
        LiveGamesServiceClient.getInstance(viewController.getContext()).initPlayerSession(
                this,
                dataController.getNetworkConstants().getLanguageCode(),
                dataController.getPartnerID(),
                token,
                String.valueOf(LiveDealerDataController.getInstance().getCurrentTable().getId()),
                String.valueOf(table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId()));

        // Polls start immediately, without waiting for the session response.
        startPolls();
        setActionBarTitle(table.getGameType().getName() + " " + table.getTableName());
        setActionBarSubtitle(getResources().getString(R.string.round_game_view) + " " + String.valueOf(table.getCurrentRound()));

        // On the first resume the menu is not yet created and this is skipped; afterwards chat is
        // shown only when signed in and the chat switch is on.
        if (optionsMenu != null) {
            MenuItem chatItem = optionsMenu.getItem(1);
            if (dataController.isSignIn()) {
                chatItem.setVisible(dataController.getAppSettings().chatIsSwitch());
            } else {
                chatItem.setVisible(false);
            }
        }
        // Only Roulette measures the floating video area; other games hide it.
        if (table.getGameType() == GameType.Roulette) {
            initSwipeView();
        } else {
            findViewById(R.id.mediaLayoutTop).setVisibility(View.GONE);
        }

    }


    @Override
    public void onPause() {
        // Undoes the resume-time audio and listener setup, and zooms the video out so it is small
        // when the activity returns.
        AudioController.getInstance().stopSounds();
        NetworkBroadcastReceiver.removeOnConnectionListener(onConnectionListener);
        AudioController.getInstance().stopLoungeMusic();
        zoomVideoOut();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Same ownership check as onStop: only the registered activity clears the registration and
        // stops both polls.
        if (viewController.getGameActivity() == this) {
            viewController.setGameActivity(null);
            StatisticsPollManager.getInstance().stop();
            StatusPollManager.getInstance().stop();
        }
        // Bets and rebets are cleared on the shared current table, not on a copy owned by this
        // activity.
        dataController.setExistAliveTable(false);
        AudioController.getInstance().stopSounds();
        LiveDealerDataController.getInstance().getCurrentTable().getBets().clear();
        LiveDealerDataController.getInstance().getCurrentTable().getRebets().clear();
    }

    /**
     * Poll callbacks may arrive off the main thread, so the update is posted to the UI thread.
     * BlackJack is handled here but in none of the win, bet, statistics or result updates below.
     */
    protected void updateTableInfo(final GameType gameType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gameType) {
                    case Baccarat: {
                        viewController.updateBaccaratFragment();
                        break;
                    }
                    case BlackJack: {
                        viewController.updateBlackJackFragment();
                        break;
                    }
                    case Roulette: {
                        viewController.updateRouletteFragment();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    protected void updateWinAmount(final GameType gameType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gameType) {
                    case Baccarat: {
                        viewController.updateBaccaratFragmentWinAmount();
                        break;
                    }
                    case Roulette: {
                        viewController.updateRouletteFragmentWinAmount();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    protected void updateBetAmount(final GameType gameType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gameType) {
                    case Baccarat: {
                        viewController.updateBaccaratFragmentBetAmount();
                        break;
                    }
                    case Roulette: {
                        viewController.updateRouletteFragmentBetAmount();
                        break;
                    }
                    default:
                        break;
                }
            }
        });

    }

    protected void updateTableStatisticsInfo(final GameType gameType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gameType) {
                    case Baccarat: {
                        viewController.updateBaccaratFragmentStatistics();
                        break;
                    }
                    case Roulette: {
                        viewController.updateRouletteFragmentStatistics();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Only Roulette reacts to a round result.
     */
    protected void handleTableResult(final GameType gameType) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (gameType) {
                    case Roulette: {
                        viewController.handleRouletteFragmentResult();
                        break;
                    }
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The transaction commits asynchronously, but currentFragment is updated at once.
     */
    public void replaceCurrentFragment(Fragment fragment) {
        currentFragment = fragment;
        FragmentManager fragmentManager = getSupportFragmentManager();
        fragmentManager.beginTransaction().replace(R.id.main_activity_content_frame, fragment).commit();
    }

    /**
     * The class needs a public no-argument constructor; any reflection failure is printed and the
     * current fragment is left as is.
     */
    public void replaceCurrentFragment(Class fragmentClass) {
        try {
            Fragment fragment = (Fragment) fragmentClass.getConstructor().newInstance();
            replaceCurrentFragment(fragment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onTableStatusChanged(Table table) {
        if (table == LiveDealerDataController.getInstance().getCurrentTable()) {
            updateTableInfo(table.getGameType());
        }
    }

    @Override
    public void onWinAmountUpdated(Table table) {
        if (table == LiveDealerDataController.getInstance().getCurrentTable()) {
            updateWinAmount(table.getGameType());
        }
    }

    @Override
    public void onBetAmountUpdated(Table table) {
        if (table == LiveDealerDataController.getInstance().getCurrentTable()) {
            updateBetAmount(table.getGameType());
        }
    }

    @Override
    public void onTableStatisticsChanged(Table table) {
        if (table == LiveDealerDataController.getInstance().getCurrentTable()) {
            updateTableStatisticsInfo(table.getGameType());
        }
    }

    @Override
    public void onTableResult(Table table) {
        if (table == LiveDealerDataController.getInstance().getCurrentTable()) {
            handleTableResult(table.getGameType());
        }
    }

    /**
     * Both singleton managers are pointed at this table and started, then given this activity as
     * listener. Calling it again from setSettingsOnTable resets the table and listener.
     */
    public void startPolls() {
        StatusPollManager.getInstance().setTable(table);
        StatisticsPollManager.getInstance().setTable(table);
        StatisticsPollManager.getInstance().start();
        StatisticsPollManager.getInstance().seOnTableStatisticsChangedListener(this);
        StatusPollManager.getInstance().start();
        StatusPollManager.getInstance().setOnTableStatusListener(this);
    }

    public void setSettingsOnTable() {
        startPolls();
        if (table.isAllowTip()) {
        }

        // Hides menu item 0 when the table's chat is locked; optionsMenu must already exist.
        if (table.isChatIsLocked()) {
            optionsMenu.getItem(0).setVisible(false);
        }
    }


    public void setStartUpInfo() {
        // A signed-in player whose nickname is null or empty is prompted to set one before video,
        // coins and loader are updated.
        if (dataController.isSignIn()) {
            String nickname = dataController.getPlayerNickName();
            if (nickname == null || nickname.equals("")) {
                viewController.showSetNikNameDialog(null);
            }
        }
        viewController.updateFragmentVideoStreaming();
        viewController.updateCoinList();
        stopLoading();
    }

    /**
     * Posts to the UI thread, so it can be called from a background thread.
     */
    public void stopLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    /**
     * Looks items up by id, unlike updateToolbar, and does nothing before the menu exists.
     */
    public void setToolbarIcons() {
        if (optionsMenu != null) {
            MenuItem specialBetsItem = optionsMenu.findItem(R.id.action_special_bets);
            MenuItem chatItem = optionsMenu.findItem(R.id.action_chat);
            if (dataController.isSignIn()) {
                specialBetsItem.setVisible(true);
                chatItem.setVisible(true);
            } else {
                specialBetsItem.setVisible(false);
                chatItem.setVisible(false);
            }
        }

    }

    /**
     * Uses item indexes in the inflated menu. Guests lose items 0 and 1. Signed in, Baccarat hides
     * 0 and shows 2 and 3, Roulette shows 0 and 3, BlackJack keeps earlier visibility, and item 1
     * then follows the chat switch.
     */
    public void updateToolbar() {
        if (!dataController.isSignIn()) {
            optionsMenu.getItem(0).setVisible(false);
            optionsMenu.getItem(1).setVisible(false);    // message
        } else {
            if (table.getGameType() == GameType.Baccarat) {
                System.out.println("updateToolbar Baccarat");
                optionsMenu.getItem(0).setVisible(false);
                optionsMenu.getItem(2).setVisible(true);
                optionsMenu.getItem(3).setVisible(true);
            } else if (table.getGameType() == GameType.Roulette) {
                System.out.println("updateToolbar Roulette");
                optionsMenu.getItem(0).setVisible(true);
                optionsMenu.getItem(3).setVisible(true);
            }

            optionsMenu.getItem(1).setVisible(true);    // message
            if (!DataController.getInstance().getAppSettings().chatIsSwitch()) {
                optionsMenu.getItem(1).setVisible(false);
            } else {
                optionsMenu.getItem(1).setVisible(true);
            }
        }
    }

    /**
     * Finishes and restarts with the same intent, so a new instance re-runs onCreate with the
     * current table.
     */
    public void reFresh() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // SingleTapConfirm makes the detector report a tap. A tap toggles zoom and sets
        // firstTouch, which blocks swipes until the zoom animation ends.
        if (gestureDetector.onTouchEvent(event)) {
            firstTouch = true;
            zoomInZoomOut();
            /**
             * we zoom in or zoom out the video
             */
        } else {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    x1 = event.getX();
                    y1 = event.getY();
                    break;
                }
                // Example: press at (100, 200) and release at (300, 230) gives deltaX 200 over
                // 120, so a right swipe, and deltaY 30, so no vertical move. If both axes pass
                // 120, both moves run.
                case MotionEvent.ACTION_UP: {
                    x2 = event.getX();
                    y2 = event.getY();
                    float deltaX = x2 - x1;
                    float deltaY = y2 - y1;

                    if (((Math.abs(deltaX) > MIN_DISTANCE) || (Math.abs(deltaY) > MIN_DISTANCE))) {
                        // Swipes are dropped while a tap-started zoom is still running.
                        if (firstTouch) {
                            break;
                        }
                        if (Math.abs(deltaX) > MIN_DISTANCE) {
                            // Left to Right swipe action
                            if (x2 > x1) {
                                moveToRight();
                            }
                            // Right to left swipe action
                            else {
                                moveToLeft();
                            }

                        }
                        if (Math.abs(deltaY) > MIN_DISTANCE) {
                            // Top to bottom swipe action
                            if (y2 > y1) {
                                moveToBottom();
                            }
                            // Bottom to top swipe action
                            else {
                                moveToTop();

                            }
                        }
                    }
                    break;
                }
            }
        }
        // Always consumes the event, so the swiper keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * Set by a tap in onTouch and cleared in onAnimationEnd; a swipe-started zoom out does not set
     * it.
     */
    boolean firstTouch = false;

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Every zoom animation ends here, re-enabling swipes.
        firstTouch = false;
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onSessionResponse(JSONObject response) {
        boolean signedIn = false;
        if (dataController.isSignIn()) {
            signedIn = true;
        }
        gamesServiceClient.getStartUpInfo(dataController.getNetworkConstants().getLanguageCode(),
                LiveDealerDataController.getInstance().getCurrentTable().getId(),
                dataController.getNetworkConstants().getPartnerId(),
                table.getGameType().getGroupName(),
                table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId(),
                signedIn
        );

    }

    /**
     * Returning true from onSingleTapUp makes GestureDetector.onTouchEvent return true on a tap's
     * release, which is how onTouch tells taps from swipes.
     */
    private class SingleTapConfirm extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onSingleTapUp(MotionEvent event) {
            return true;
        }
    }

    /**
     * The zoom flag is flipped before the animation starts, so a second tap during the animation
     * reverses direction.
     */
    private void zoomInZoomOut() {
        if (!zoomInMode) {
            zoomInMode = true;
            zoomIn();
        } else {
            zoomInMode = false;
            zoomOut();
        }
    }


    /**
     * Only acts when zoomed in, so calling it from onPause is harmless when the video is already
     * small.
     */
    public void zoomVideoOut() {


        if (zoomInMode) {
            zoomInMode = false;
            zoomOut();
        }
    }

    public void zoomVideoIn() {
        if (!zoomInMode) {
            zoomInMode = true;
            zoomIn();
        }
    }

    private void zoomOut() {
        // Shrinks back to the point saved when zooming in, unless a swipe replaced that point.
        Animation ani = new ZoomOutAnimation(videoTopView, lastZoomOutPositionX, lastZoomOutPositionY);
        ani.setAnimationListener(this);
        videoTopView.startAnimation(ani);
    }


    private void zoomIn() {
        Animation ani = new ZoomInAnimation(videoTopView);
        ani.setAnimationListener(this);
        videoTopView.startAnimation(ani);
    }


    /**
     * While zoomed in, sets the bottom-right corner as the return point and zooms out; for
     * example, viewWidth 1080 and zoomOutVideoWidth 360 give x 720. While zoomed out, slides there
     * over 200 ms.
     */
    private void moveToRight() {
        if (zoomInMode) {
            lastZoomOutPositionX = (int) (viewWidth - zoomOutVideoWidth);
            lastZoomOutPositionY = (int) (viewHeight - zoomOutVideoHaight);
            zoomInZoomOut();
        } else {

            videoTopView.animate().y(viewHeight - videoViewHeight).x(viewWidth - videoViewWidth).setDuration(200);
        }
    }

    /**
     * Same as moveToRight but docks at the bottom-left corner, with x 0.
     */
    private void moveToLeft() {
        if (zoomInMode) {
            lastZoomOutPositionX = 0;
            lastZoomOutPositionY = (int) (viewHeight - zoomOutVideoHaight);
            zoomInZoomOut();
        } else {
            videoTopView.animate().x(0).y(viewHeight - videoViewHeight).setDuration(200);
        }
    }

    /**
     * Centers horizontally at the top; for example, (1080 / 2) - (360 / 2) = 360. In the
     * zoomed-out branch both halves use integer division, so odd widths drop half a pixel.
     */
    private void moveToTop() {
        if (zoomInMode) {
            lastZoomOutPositionX = (int) ((viewWidth / 2) - (zoomOutVideoWidth / 2));
            lastZoomOutPositionY = 0;
            zoomInZoomOut();
        } else {
            videoTopView.animate().y(0).x(viewWidth / 2 - videoViewWidth / 2).setDuration(100);
        }
    }

    private void moveToBottom() {
        // Only moves down while zoomed out and keeps the current x; while zoomed in, a downward
        // swipe does nothing.
        if (!zoomInMode) {
            videoTopView.animate().y(viewHeight - videoViewHeight).setDuration(100);
        }
    }


    /**
     * Grows the video view to the zoomed-in size, centered below the top bar.
     */
    public class ZoomInAnimation extends Animation {
        /**
         * Start and end positions are fixed at construction; the start also becomes the zoom-out
         * return point, so a plain tap later shrinks the video back where it was.
         */
        int fromLeft;
        int fromTop;
        int toLeft;
        int toTop;

        View view;

        public ZoomInAnimation(View view) {
            this.view = view;

            int[] xy = new int[2];
            this.view.getLocationOnScreen(xy);

            fromLeft = xy[0];
            fromTop = xy[1];

            lastZoomOutPositionX = fromLeft;
            lastZoomOutPositionY = fromTop;

            // Centers the zoomed width in the swipe area; for example, viewWidth 1080 and width
            // 640 give toLeft 220.
            toLeft = (int) (viewWidth / 2 - zoomInVideoWidth / 2);
            toTop = (int) (topBarHeight);

            setDuration(ZOOM_IN_OUT_DURATION);
        }


        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The view must sit in a RelativeLayout. Size and position interpolate linearly; at
            // time 0.5 a height going from 200 to 360 is 280.
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
            p.height = (int) (zoomOutVideoHaight + ((zoomInVideoHaight - zoomOutVideoHaight) * interpolatedTime));
            p.width = (int) (zoomOutVideoWidth + ((zoomInVideoWidth - zoomOutVideoWidth) * interpolatedTime));
            float left = fromLeft + (toLeft - fromLeft) * interpolatedTime;
            float top = fromTop + (toTop - fromTop) * interpolatedTime;

            view.setX(left);
            view.setY(top);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Reverse of ZoomInAnimation: shrinks from the full zoomed-in size to the zoomed-out size and
     * moves from the current screen location to the given target.
     */
    public class ZoomOutAnimation extends Animation {
        int fromLeft;
        int fromTop;
        int toLeft;
        int toTop;
        View view;

        public ZoomOutAnimation(View view, int toLeft, int toTop) {
            this.view = view;
            this.toLeft = toLeft;
            this.toTop = toTop;
            int[] xy = new int[2];
            this.view.getLocationOnScreen(xy);

            fromLeft = xy[0];
            fromTop = xy[1];

            setDuration(ZOOM_IN_OUT_DURATION);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) view.getLayoutParams();
            // At time 0.5, going from 360 down to 200 gives 360 - 160 × 0.5 = 280.
            p.height = (int) (zoomInVideoHaight - ((zoomInVideoHaight - zoomOutVideoHaight) * interpolatedTime));
            p.width = (int) (zoomInVideoWidth - ((zoomInVideoWidth - zoomOutVideoWidth) * interpolatedTime));
            float left = fromLeft + (toLeft - fromLeft) * interpolatedTime;
            float top = fromTop + (toTop - fromTop) * interpolatedTime;

            view.setX(left);
            view.setY(top);
            view.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    public void showVideoView() {
        // Only the mobile layout toggles the video; INVISIBLE keeps its layout space.
        if (DataController.isMobile()) {
            videoTopView.setVisibility(View.VISIBLE);
        }
    }

    public void hideVideoView() {
        if (DataController.isMobile()) {
            videoTopView.setVisibility(View.INVISIBLE);
        }
    }

    public void showHideCloseButton(boolean isShow) {
        // True swaps the home icon to a close icon; false restores the back arrow and closes the
        // action dialog.
        isDialogCloseActive = isShow;
        if (isShow) {
            actionBar.setHomeAsUpIndicator(R.drawable.close_white);
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionDialog.closeDialog();
        }
    }

    public void showHideToolbarUnderLine(boolean isShow) {

    }

    /**
     * Shows a long toast when connectivity is lost and nothing when it returns; registered in
     * onResume and removed in onPause.
     */
    private NetworkBroadcastReceiver.OnConnectionListener onConnectionListener = new NetworkBroadcastReceiver.OnConnectionListener() {
        @Override
        public void onConnectionChanged(boolean hasConnection) {
            if (!hasConnection) {
                int interval = Toast.LENGTH_LONG;
                Toast.makeText(GameActivity.this.getBaseContext(), R.string.no_internet_error, interval).show();
            }
        }
    };
}
