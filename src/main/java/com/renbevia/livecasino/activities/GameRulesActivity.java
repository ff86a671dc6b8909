/*
 * Shows the game rules page in a WebView, loaded from the URL held in DataController's network
 * constants. The screen has a navigation drawer and a back-arrow toolbar that finishes the
 * activity. Lounge music starts in onResume and is stopped in both onPause and onDestroy. Each
 * resume also points the shared ViewController at this activity and its drawer.
 */
package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class GameRulesActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    private NavigationDrawer navigationDrawer;
    private ViewController viewController;

    private DrawerLayout mDrawerLayout;
    private ToolbarManager mToolbarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.game_rule);
        viewController = ViewController.getViewController();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        WebView webView = (WebView) findViewById(R.id.webView);
        // JavaScript is enabled for the rules page.
        webView.getSettings().setJavaScriptEnabled(true);

        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        // Setting a plain WebViewClient keeps link navigation inside this WebView instead of
        // handing it to an external browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(DataController.getInstance().getNetworkConstants().getGameRulesUrle());


        initToolbar();

    }

    private void initToolbar() {
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        //Toolbar customization
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                // The navigation callbacks print to standard output and finish the activity when
                // tapped.
                System.out.println("menu click OnNavClick");
                finish();
            }

            @Override
            public boolean isBackState() {
                System.out.println("menu click BACK");
                return true;
            }

            @Override
            protected boolean shouldSyncDrawerSlidingProgress() {
                System.out.println("menu click shouldSyncDrawerSlidingProgress");
                return false;
            }
        });

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null; catching the exception keeps toolbar setup going.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }

    @Override
    public void onPause() {
        // Music is stopped before the superclass call, and again in onDestroy, so it does not keep
        // playing after this screen leaves the foreground.
        AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        AudioController.getInstance().stopLoungeMusic();
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built through ToolbarManager rather than a MenuInflater, and no item handler
        // is defined here.
        mToolbarManager.createMenu(R.menu.menu_game_rules);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        viewController.setContext(this);
        // The shared ViewController gets this screen's context and drawer on every resume, and the
        // drawer refreshes its selected item before the lounge music starts.
        viewController.setNavigationDrawer(navigationDrawer);
        navigationDrawer.setSelectedItem();
        AudioController.getInstance().playLoungeMusic();
    }
}
