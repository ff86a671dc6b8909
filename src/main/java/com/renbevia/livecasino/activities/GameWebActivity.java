/*
 * Shows the game page for the currently selected live table in a full-screen WebView, under a
 * toolbar with a drawer and a back or close button. onCreate sets up the window and views, reads
 * the current table, titles the action bar, and then calls loadWebView. loadWebView applies the
 * WebView defaults and loads the URL built from the network constants and the table. It also
 * installs a chrome client that grants a page's permission requests only when the page's host
 * matches the game host. The isDialogCloseActive flag is set by showHideCloseButton and read by
 * both the back key and the toolbar button. While the flag is true, either of them only clears
 * close mode instead of leaving the activity.
 */
package com.renbevia.livecasino.activities;

import android.annotation.TargetApi;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.PermissionRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.utils.JsHandler;
import com.rey.material.app.ToolbarManager;

/**
 * The Class GameWebActivity.
 */
public class GameWebActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    /** The Constant TAG. */
    private static final String TAG = GameWebActivity.class.getSimpleName();

    /** The toolbar under line. */
    private View toolbarUnderLine;

    /** The m toolbar. */
    private Toolbar mToolbar;

    /** The game web view. */
    private WebView gameWebView;

    /** The Drawer. */
    private DrawerLayout mDrawerLayout;

    /** The action bar. */
    private ActionBar actionBar;

    /** The title. */
    private TextView title;

    /** The Tool bar. */
    private ToolbarManager mToolbarManager;

    /**
     * Not used by any code in this class.
     */
    private LinearLayout dialogContentView;

    /** The top bar height. */
    private float topBarHeight;

    /** The navigation drawer. */
    private NavigationDrawer navigationDrawer;

    /** The is dialog close active. */
    private boolean isDialogCloseActive = false;

    /** The current table. */
    private static Table table;

    /** The view controller. */
    private ViewController viewController;

    /** The data controller. */
    private DataController dataController;

    /**
     * The window has no title and is full screen; both are requested before setContentView, which
     * window features require.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);
        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();
        // A current table must already be chosen before this activity starts, because the title
        // step below dereferences it. The field is static, so every instance of the activity
        // shares it.
        table = LiveDealerDataController.getInstance().getCurrentTable();
        setContentView(R.layout.activity_game_web);

        // Init view's
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        toolbarUnderLine = findViewById(R.id.toolbar_underline);
        // getDimension returns pixels, so the sum is in pixels. For example, a 112 px toolbar and
        // an 8 px progress view give 120.
        this.topBarHeight = getResources().getDimension(R.dimen.toolbar_min_height);
        this.topBarHeight += getResources().getDimension(R.dimen.progress_view_height);

        // Game web view.
        gameWebView = (WebView) findViewById(R.id.gameWebView);

        initToolbar();

        // Joins the game type name and the table name with one space between them.
        setActionBarTitle(table.getGameType().getName() + " " + table.getTableName());

        loadWebView();
    }

    /**
     * Checks run in priority order: first close an open drawer, then leave close mode, and only
     * then finish the activity.
     */
    @Override public void onBackPressed() {
        if (this.mDrawerLayout.isDrawerOpen(Gravity.START | Gravity.LEFT)) {
            this.mDrawerLayout.closeDrawers();
        } else if (isDialogCloseActive) {
            showHideCloseButton(false);
        } else {
            finish();
            super.onBackPressed();
        }
    }

    /**
     * Inits the toolbar.
     */
    private void initToolbar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        this.setSupportActionBar(mToolbar);

        actionBar = getSupportActionBar();
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
        title = (TextView) findViewById(R.id.title);

        // The ToolbarManager wraps the AppCompat delegate and animates toolbar changes with
        // fade-in and fade-out animations.
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(),
                                                 mToolbar, mDrawerLayout) {
            // Mirrors onBackPressed except for the drawer check: in close mode it restores the
            // back arrow, otherwise it finishes.
            @Override public void onNavigationClick() {
                if (isDialogCloseActive) {
                    showHideCloseButton(false);
                } else {
                    finish();
                }
            }

            @Override public boolean isBackState() {
                return true;
            }

            @Override protected boolean shouldSyncDrawerSlidingProgress() {
                return false;
            }
        });

        // Replaces the ic_menu indicator set above, so the toolbar ends up showing the back arrow.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    /**
     * Show hide close button.
     *
     * @param isShow the is show
     */
    public void showHideCloseButton(boolean isShow) {
        // Enters or leaves close mode by swapping the indicator between the close icon and the
        // back arrow. In both cases it stops any page load in progress.
        isDialogCloseActive = isShow;
        if (isShow) {
            actionBar.setHomeAsUpIndicator(R.drawable.close_white);
        } else {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
        }
        gameWebView.stopLoading();
    }

    @Override public void onToolbarGroupChanged(int oldGroupId, int groupId) {
        // Asks the navigation manager to refresh its state whenever the toolbar group changes.
        mToolbarManager.notifyNavigationStateChanged();
    }

    /**
     * Sets the action bar title.
     *
     * @param title the new action bar title
     */
    public void setActionBarTitle(String title) {
        getSupportActionBar().setTitle(title);
    }

    /**
     * Appends the pieces in order: gameMainUrl, "web/", the language code, "/", the partner id,
     * "/table/table/", the table id, "/", the limit category id, and then
     * "?roomNumber=1&layout=tablet". For example, language "en", partner 7, table 34 and category
     * 5 give ".../web/en/7/table/table/34/5?roomNumber=1&layout=tablet". The base URL is appended
     * as is, so it must end with a slash.
     */
    private String createAsianBaccaratURL() {

        NetworkConstants networkConstants = dataController.getNetworkConstants();
        Table table = LiveDealerDataController.getInstance().getCurrentTable();

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(networkConstants.getGameMainUrl());
        urlBuilder.append("web/" );
        urlBuilder.append(networkConstants.getLanguageCode());
        urlBuilder.append("/");
        urlBuilder.append(networkConstants.getPartnerId());
        urlBuilder.append("/table/table/");
        urlBuilder.append(table.getId());
        urlBuilder.append("/");
        // The spinner's selected index must be a valid index into the table's lobby limits list.
        urlBuilder.append(table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
        urlBuilder.append("?roomNumber=1&layout=tablet");

        // The casino token is added only for a signed-in user.
        if (DataController.getInstance().isSignIn()) {
            urlBuilder.append("&token=");
            urlBuilder.append(DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoToken());
        }

        return urlBuilder.toString();
    }

    private void loadWebView() {
        setUpWebViewDefaults(gameWebView);
        gameWebView.loadUrl(createAsianBaccaratURL());
        gameWebView.setWebChromeClient(new WebChromeClient() {
            @Override public void onPermissionRequest(final PermissionRequest request) {
                Log.d(TAG, "onPermissionRequest");

                // Runs on the UI thread. The PermissionRequest methods need Lollipop, hence the
                // TargetApi annotation.
                runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.LOLLIPOP) @Override public void run() {
                        if (isGameOrigin(request.getOrigin())) {
                            request.grant(request.getResources());
                        } else {
                            request.deny();
                        }
                    }
                });
            }
        });
    }

    /**
     * Checks whether the given origin belongs to the game host.
     *
     * @param origin the origin of the requesting page
     * @return true if the origin host matches the game main url host
     */
    private boolean isGameOrigin(Uri origin) {
        // A missing origin or an origin without a host is refused.
        if (origin == null || origin.getHost() == null) {
            return false;
        }
        // String.valueOf turns a null main URL into the text "null", which has no host, so the
        // check then returns false. Only hosts are compared, case-insensitively; scheme and port
        // are ignored.
        String gameHost = Uri.parse(String.valueOf(dataController.getNetworkConstants().getGameMainUrl())).getHost();
        return gameHost != null && gameHost.equalsIgnoreCase(origin.getHost());
    }

    /**
     * Inits the web settings.
     */
    private void initWebSettings() {
        // Applies this class's own setting set and exposes a JsHandler bound to this activity and
        // the WebView to page scripts under the name "JsHandler".
        WebSettings webSettings = gameWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(false);

        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setAllowFileAccess(true);
        // 8 * 1024 gives an app cache limit of 8192 bytes.
        webSettings.setAppCacheMaxSize(8 * 1024);
        webSettings.setAppCacheEnabled(true);
        JsHandler jsHandler = new JsHandler(GameWebActivity.this, gameWebView);
        gameWebView.addJavascriptInterface(jsHandler, "JsHandler");
        webSettings.setUseWideViewPort(false);

        gameWebView.setWebViewClient(new WebViewClient());
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        gameWebView.requestFocus(View.FOCUS_DOWN);
    }

    /**
     * The script stops window.localStream only if the page defined it. The null callback discards
     * the result. evaluateJavascript needs KitKat.
     */
    @Override @TargetApi(Build.VERSION_CODES.KITKAT) public void onStop() {
        super.onStop();
        // Close the stream after the activity is closed
        gameWebView.evaluateJavascript("if(window.localStream){window.localStream.stop();}", null);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP) private void setUpWebViewDefaults(WebView webView) {
        WebSettings settings = webView.getSettings();

        // Enable Javascript
        settings.setJavaScriptEnabled(true);

        // Use WideViewport and Zoom out if there is no viewport defined
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Enable pinch to zoom without the zoom buttons
        settings.setBuiltInZoomControls(true);

        // Allow use of Local Storage
        settings.setDomStorageEnabled(true);

        // Hide the zoom controls for HONEYCOMB+
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            settings.setDisplayZoomControls(false);
        }

        // Enable remote debugging via chrome://inspect in debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true);
        }

        // Third-party cookies are enabled on gameWebView, which is the view this method receives
        // from loadWebView. setAcceptThirdPartyCookies needs Lollipop.
        webView.setWebViewClient(new WebViewClient());
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptThirdPartyCookies(gameWebView, true);
    }
}
