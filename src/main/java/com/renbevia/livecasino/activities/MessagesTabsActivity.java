/*
 * Shows the user's messages in two tabs, inbox and sent, under a toolbar whose navigation icon
 * acts as a back button. onCreate sets the static Resources before the Tab enum is touched. It
 * then builds the toolbar and tabs, starts the loader and asks NetworkController for both message
 * lists. Lounge music starts in onResume and is stopped in onPause and again in onDestroy, and
 * onDestroy clears the user messages held by ViewController. The pager adapter creates each tab's
 * fragment lazily, reusing any fragment of the matching class that the FragmentManager already
 * holds.
 */
package com.renbevia.livecasino.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.fragments.InboxMessagesFragment;
import com.renbevia.livecasino.fragments.SentMessagesFragment;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.networker.NetworkBroadcastReceiver;
import com.renbevia.livecasino.thirdview.CustomViewPager;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MessagesTabsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private CustomViewPager mCustomViewPager;
    private Tab[] mItems;
    private TabPageIndicator mTabPageIndicator;
    private PagerAdapter mPagerAdapter;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawer navigationDrawer;
    private ViewController viewController;
    private ToolbarManager mToolbarManager;
    private DataController dataController;
    private Loader loader;
    private RelativeLayout mainTpiLayout;

    private NetworkBroadcastReceiver.OnConnectionListener onConnectionListener = new NetworkBroadcastReceiver.OnConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            if(!connected){
                Toast.makeText(getBaseContext(), R.string.no_internet_error, Toast.LENGTH_LONG);
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume, not only at creation, because other activities such as the lobby
        // point ViewController at themselves in their own onResume.
        viewController.setContext(MessagesTabsActivity.this);
        viewController.setNavigationDrawer(navigationDrawer);
        AudioController.getInstance().playLoungeMusic();
    }

    @Override
    public void onPause() {
        AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        AudioController.getInstance().stopLoungeMusic();
        super.onDestroy();
        // Runs after super.onDestroy, so the messages are cleared once the activity has been torn
        // down.
        viewController.clearUserMessages();
    }

    public Loader getLoader(){
        return loader;
    }
    /**
     * Must be assigned before Tab is first used, because its constants read their labels from it.
     */
    private static Resources resources;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages_tab);

        loader = (Loader) findViewById(R.id.loading_view);
        mainTpiLayout = (RelativeLayout) findViewById(R.id.main_tpi_layout);

        // Precedes the first use of Tab in the next statement, so the enum initializer finds it
        // set.
        resources=getResources();
        mItems = new Tab[] {Tab.INBOX,Tab.SENT};
        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        initToolbar();
        initTabs();

        // Started after the tabs exist and before the two requests, and exposed through getLoader
        // for whoever ends it.
        getLoader().start();

        // Both lists are requested once per creation, not again on resume.
        NetworkController.getNetworkController().getInboxMessages();
        NetworkController.getNetworkController().getSentMessages();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is built through the ToolbarManager rather than the inflater passed in.
        mToolbarManager.createMenu(R.menu.menu_create_message);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Inflates the menu when it is not yet present, so the findItem call below does not return
        // null.
        if (menu.findItem(R.id.action_create) == null) {
            getMenuInflater().inflate(R.menu.menu_create_message, menu);
        }
        mToolbarManager.onPrepareMenu();
        // The create item is hidden again on every preparation, after the ToolbarManager has
        // prepared the menu.
        menu.findItem(R.id.action_create).setVisible(false);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The create action opens NewMessagesActivity and then still passes the item to the
        // default handling.
        if(menuItem.getItemId() == R.id.action_create){
            Intent intent = new Intent(MessagesTabsActivity.this, NewMessagesActivity.class);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void initTabs(){
        mCustomViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mTabPageIndicator = (TabPageIndicator) findViewById(R.id.main_tpi);

        mainTpiLayout.setVisibility(View.VISIBLE);
        mTabPageIndicator.setVisibility(View.VISIBLE);

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mItems);
        mCustomViewPager.setAdapter(mPagerAdapter);
        mTabPageIndicator.setViewPager(mCustomViewPager);
        mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Opens on the inbox, which is position 0.
        mCustomViewPager.setCurrentItem(0);
    }

    private void initToolbar(){
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        // The toolbar's layout params are replaced with ones computed by UtilsDevice for the
        // status bar.
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        // Navigation click finishes the activity and isBackState returns true, so the icon acts as
        // back rather than as a drawer toggle; drawer slide progress is not synced.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, mDrawerLayout) {
            @Override
            public void onNavigationClick() {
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

        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }

        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException ex){
            ex.printStackTrace();
        }

        // Registered last, once the navigation manager is set, so group changes can refresh its
        // state.
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
        // When the toolbar switches menu groups, the navigation manager is told to redraw its icon
        // state.
        mToolbarManager.notifyNavigationStateChanged();
    }



    /**
     * Maps the inbox and sent tabs to fragments, reusing fragments restored into the
     * FragmentManager where it can.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {
        Tab[] mTabs;
        Fragment[] mFragments;

        // Reflective access to the fragments the manager already holds
        private static final Field sActiveField;
        static {
            Field f = null;
            try {
                f = Class.forName("android.support.v4.app.FragmentManagerImpl").getDeclaredField("mActive");
                f.setAccessible(true);
            } catch (Exception e) {
            }
            // If the lookup failed this stays null; the constructor's get call then throws, the
            // exception is caught, and getItem creates new fragments.
            sActiveField = f;
        }

        public PagerAdapter(FragmentManager fm, Tab[] tabs) {
            super(fm);

            mTabs = tabs;
            mFragments = new Fragment[mTabs.length];

            // Restored fragments are matched by class, not by a stored type; any exception ends
            // the scan and keeps the slots already filled.
            try {
                @SuppressWarnings("unchecked")
                ArrayList<Fragment> mActive = (ArrayList<Fragment>) sActiveField.get(fm);
                if (mActive != null) {
                    for (Fragment fragment : mActive) {
                        if (fragment instanceof InboxMessagesFragment) setFragment(Tab.INBOX, fragment);
                        else if (fragment instanceof SentMessagesFragment) setFragment(Tab.SENT, fragment);
                    }
                }
            } catch (Exception e) {}
        }

        private void setFragment(Tab tab, Fragment f) {
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i] == tab) {
                    mFragments[i] = f;
                    break;
                }
            }
        }

        @Override
        public Fragment getItem(int position) {
            // Creates each fragment lazily and caches it; the first call for position 1 builds a
            // SentMessagesFragment, and later calls return that same instance.
            if (mFragments[position] == null) {
                switch (mTabs[position]) {
                    case INBOX:
                        mFragments[position] = InboxMessagesFragment.newInstance();
                        break;
                    case SENT:
                        mFragments[position] = SentMessagesFragment.newInstance();
                        break;
                }
            }
            return mFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the localized label, uppercased with the default locale.
            return mTabs[position].toString().toUpperCase();
        }

        @Override
        public int getCount() {
            // Equals the number of tabs, two here, since mFragments is sized from mTabs.
            return mFragments.length;
        }
    }

    /**
     * Labels come from the static resources field when the enum is first initialized and then stay
     * fixed; a null field at that moment fails the initialization.
     */
    public enum Tab {
        INBOX(resources.getString(R.string.inbox_message_view)),
        SENT(resources.getString(R.string.sent_message_view));

        private final String name;

        Tab(String s) {
            name = s;
        }

        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

}
