/*
 * Shows the full content of one CMS item in a WebView. The launching intent supplies a position
 * and an item type, and the position is used to look the item up in a list that DataController
 * already holds. The item's HTML is wrapped in a page styled with the app's text and background
 * colors, and the item's title goes into a toolbar whose back arrow closes the screen.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.CmsItemTypes;
import com.renbevia.livecasino.entities.PageChildren;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class CmsItemDetailsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private DrawerLayout dl_navigator;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;
    private WebView contentView;
    private Context context;
    private int itemPosition;
    private CmsItemTypes itemTypes;
    private PageChildren currentItem;
    private AppCompatDelegate mDelegate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cms_details_activity);
        context = this;
        Intent intent = getIntent();
        Bundle bund = intent.getExtras();
        // Both extras come from the list screen. Without extras, itemPosition stays 0 and
        // itemTypes stays unset.
        if (bund != null) {
            itemPosition = (int) bund.get("ITEM_POSITION");
            itemTypes = (CmsItemTypes) bund.get("ITEM_TYPE");
        }
        dl_navigator = (DrawerLayout) findViewById(R.id.main_dl);
        // The layout holds a DrawerLayout, but locking it closed stops it from being swiped open
        // on this screen.
        dl_navigator.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        contentView = (WebView) findViewById(R.id.content_view);
        ViewController.getViewController().setCmsItemDetailsActivity(this);
        switch (itemTypes) {
            case COPYRIGHT:
                currentItem = DataController.getInstance().getCopyrightList().get(itemPosition);
                break;
        }
        contentView.getSettings().setJavaScriptEnabled(true);
        String backColor = DataController.getResources().getString(R.color.myWindowBackground + 0);
        String textColor = DataController.getResources().getString(R.color.textDark + 0);
        // The item's content is wrapped in a minimal HTML page whose CSS sets the body text and
        // background colors from the two resource strings above.
        String content = "<html><head><style type=\"text/css\">body{color: " + textColor.replace("ff", "") + ";background-color:" + backColor.replace("ff", "") + ";}</style></head><body>" + currentItem.getContent() + "</body></html>";

        // loadData takes the page as a string, with the MIME type and encoding given as UTF-8
        // HTML.
        contentView.loadData(content, "text/html; charset=utf-8", "utf-8");
        initToolBar();
    }

    private void initToolBar() {
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.findViewById(R.id.toolbar_content).setVisibility(View.VISIBLE);
        TextView titleText = (TextView) mToolbar.findViewById(R.id.title);
        titleText.setText(currentItem.getTitle());
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in, R.anim.abc_fade_out);
        // The drawer is handed to the navigation manager, but shouldSyncDrawerSlidingProgress
        // returns false, so the icon does not follow drawer movement. Navigation clicks simply
        // finish the activity.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, dl_navigator) {
            @Override
            public void onNavigationClick() {
                finish();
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
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the options menu is shown but stays empty.
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Lets ToolbarManager update the toolbar before the default menu preparation runs.
        mToolbarManager.onPrepareMenu();
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu selection is reported as handled, and no action is taken.
        return true;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public AppCompatDelegate getDelegate() {
        // AppCompatActivity routes its own setup through getDelegate(). The first call, during
        // super.onCreate, creates the delegate with no callback, and every later call, including
        // the ToolbarManager's, reuses it.
        if (mDelegate == null)
            mDelegate = AppCompatDelegate.create(this, null);
        return mDelegate;
    }
}
