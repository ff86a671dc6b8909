/*
 * Hosts the live casino lobby: a toolbar with a sign-in button and balance, a navigation drawer,
 * and a tab pager of LobbyFragment pages filtered by game type. onCreate builds the views in a
 * fixed order. It stores Resources in a static field before any Tab constant is touched, then
 * registers itself and the pager adapter with the shared ViewController. onResume and onPause pair
 * up to register the connectivity listener and to start and stop the lobby poll manager, so
 * polling runs only while the activity is in the foreground. Other code reaches back through the
 * public setters, which post their view changes to the UI thread.
 */
package com.renbevia.livecasino.activities;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.fragments.LobbyFragment;
import com.renbevia.livecasino.managers.GetLobbyInfoPollManager;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.networker.NetworkBroadcastReceiver;
import com.renbevia.livecasino.thirdview.CustomViewPager;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.IconsUtils;
import com.rey.material.widget.Button;
import com.rey.material.widget.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;

@SuppressWarnings("ALL")
public class MainActivity extends AppCompatActivity {


    private static final String TAG = MainActivity.class.getSimpleName();
    private Button signInBtn;
    private TextView balance;
    private TextView balanceIcon;
    private TextView currencySymbol;
    private TextView title;
    private LinearLayout toolbarBalanceBox;
    private View toolbarContent;
    private ViewController viewController;
    private NavigationDrawer navigationDrawer;
    private DrawerLayout mDrawerLayout;

    private CustomViewPager mCustomViewPager;
    /**
     * Labels are read from the static resources field when the enum class is first initialized, so
     * that field must be set before any Tab is referenced; a null there fails the class
     * initialization. The labels then stay fixed for the life of the process.
     */
    public enum Tab {
        ALL_TABLES(resources.getString(R.string.tab_All_Tables)),
        ROULETTE(resources.getString(R.string.tab_Roulette)),
        BLACKJACK(resources.getString(R.string.tab_Blackjack)),
        BACCARAT(resources.getString(R.string.tab_Baccarat)),
        POKER(resources.getString(R.string.tab_Poker));

        private final String name;

        Tab(String s) {
            name = s;
        }

        /**
         * Compares against the localized label, not the constant name; a null argument never
         * matches.
         */
        public boolean equalsName(String otherName) {
            return otherName != null && name.equals(otherName);
        }

        public String toString() {
            return this.name;
        }
    }

    /**
     * Warns only when the connection drops; regaining it shows nothing. Added in onResume and
     * removed in onPause, so it is active only while the lobby is in front.
     */
    private NetworkBroadcastReceiver.OnConnectionListener onConnectionListener = new NetworkBroadcastReceiver.OnConnectionListener() {
        @Override
        public void onConnectionChanged(boolean connected) {
            if(!connected){
                Toast.makeText(getBaseContext(), R.string.no_internet_error, Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        NetworkBroadcastReceiver.addOnConnectionListener(onConnectionListener);
        viewController.setContext(MainActivity.this);
        viewController.setNavigationDrawer(navigationDrawer);
        // Started on every resume and stopped in onPause, which confines polling to the time this
        // screen is visible.
        GetLobbyInfoPollManager.getInstance(getApplicationContext()).start();
        // Refreshes the balance each time the lobby returns to the front, for example after the
        // cashier screen opened from the toolbar balance box.
        DataController.getInstance().updateBalance();
    }

    @Override
    protected void onDestroy() {
        NetworkBroadcastReceiver.removeOnConnectionListener(onConnectionListener);
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        // Shuts any open drawer, so it is closed when the user comes back.
        mDrawerLayout.closeDrawers();
        NetworkBroadcastReceiver.removeOnConnectionListener(onConnectionListener);
        GetLobbyInfoPollManager.getInstance(getApplicationContext()).stop();
        super.onPause();
    }

    /**
     * Written in onCreate and read by the Tab enum initializer.
     */
    private static Resources resources;
    private TabPageIndicator mTabPageIndicator;
    private Loader loading;
    /**
     * Tabs actually shown; the adapter's page count and page order follow this array.
     */
    private Tab[] mItems;
    private PagerAdapter mPagerAdapter;

    private static DataController dataController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Log.i(TAG, "Creating Lobby");
        // Must run before the next statement, which is the first use of Tab and so triggers the
        // enum initializer that reads this field.
        resources=getResources();

        // Only three of the five tabs are shown: positions 0, 1 and 2 are all tables, roulette and
        // baccarat.
        mItems = new Tab[] {Tab.ALL_TABLES,  Tab.ROULETTE, Tab.BACCARAT};
        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);

        viewController.setMainActivity(MainActivity.this);
        initToolbar();

        // Fragments are created before initTabs, so the adapter's fallback in getItem finds them
        // already assigned.
        initFragments();
        initTabs();

        // Both branches touch views looked up in initToolbar, so this check must stay after it.
        if(dataController.isSignIn()){
            setSignInViews();
        }else{
            setSignOutViews();
        }


    }

    public int getCurrentPage(){
        return mCustomViewPager.getCurrentItem();
    }

    /**
     * Callable from any thread; the end call is posted to the UI thread and skipped when the
     * loader is not running.
     */
    public void disableLoader(){
        MainActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (loading.isStarting()) {
                    loading.end();
                }
            }
        });
    }


    /**
     * Static, so shared by every MainActivity instance and replaced on each onCreate.
     */
    private static LobbyFragment allFragment;
    private static LobbyFragment rouletteFragment;
    private static LobbyFragment blackjackFragment;
    private static LobbyFragment baccaratFragment;
    private static LobbyFragment pokerFragment;

    private void initFragments(){
        allFragment = new LobbyFragment();
        rouletteFragment = new LobbyFragment();
        blackjackFragment = new LobbyFragment();
        baccaratFragment = new LobbyFragment();
        pokerFragment = new LobbyFragment();

        // A null game type marks the unfiltered all-tables page; the adapter constructor uses the
        // same rule to match restored fragments.
        allFragment.setGameType(null);
        rouletteFragment.setGameType(GameType.Roulette);
        baccaratFragment.setGameType(GameType.Baccarat);
    }

    public PagerAdapter getPagerAdapter(){
        return mPagerAdapter;
    }

    /**
     * Looks up the toolbar views and wires its two click targets: the sign-in button opens
     * WelcomeViewActivity and the balance box opens CashierTabsActivity.
     */
    private void initToolbar(){
        toolbarBalanceBox = (LinearLayout) findViewById(R.id.toolbar_balance);
        balanceIcon = (TextView) findViewById(R.id.balance_icon);
        balance = (TextView) findViewById(R.id.balance_value);
        currencySymbol = (TextView) findViewById(R.id.currency_symbol);
        title = (TextView) findViewById(R.id.title);
        title.setText(getBaseContext().getResources().getString(R.string.tv_LiveCasinoLobby));
        signInBtn = (Button) findViewById(R.id.signin);
        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, WelcomeViewActivity.class);
                startActivity(intent);
            }
        });

        toolbarBalanceBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, CashierTabsActivity.class);
                startActivity(intent);
            }
        });


        toolbarContent = findViewById(R.id.toolbar_content);
        toolbarContent.setVisibility(View.VISIBLE);
        IconsUtils.setIcon(balanceIcon, DataController.iconsConteyner.icon_balance, IconsTypeEnum.icon_balance);


        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        ActionBar actionBar = getSupportActionBar();
        // The home indicator shows the menu icon; a tap reaches onOptionsItemSelected as
        // android.R.id.home and opens the drawer.
        actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        actionBar.setDisplayHomeAsUpEnabled(true);
    }


    /**
     * Posts to the UI thread so callers on other threads can use it; INVISIBLE hides the views but
     * keeps their space in the toolbar.
     */
    public void setSignInViews(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInBtn.setVisibility(View.INVISIBLE);
                balanceIcon.setVisibility(View.VISIBLE);
                balance.setVisibility(View.VISIBLE);
                currencySymbol.setVisibility(View.VISIBLE);
            }
        });
    }

    public void setSignOutViews(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                signInBtn.setVisibility(View.VISIBLE);
                balanceIcon.setVisibility(View.INVISIBLE);
                balance.setVisibility(View.INVISIBLE);
                currencySymbol.setVisibility(View.INVISIBLE);
            }
        });

    }



    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home)
            mDrawerLayout.openDrawer(Gravity.START);
        return super.onOptionsItemSelected(menuItem);
    }


    /**
     * Arguments and views are checked on the calling thread before posting; if any is null the
     * call does nothing and the previous text stays.
     */
    public void setBalanceOnToolBar(final String blc, final String currencyIcon) {
        if(balance != null && blc != null && currencySymbol != null && currencyIcon != null){
            MainActivity.this.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    balance.setText(blc);
                    currencySymbol.setText(currencyIcon);
                }
            });
        }
    }


    private void initTabs(){
        mCustomViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mTabPageIndicator = (TabPageIndicator) findViewById(R.id.main_tpi);
        loading = (Loader) findViewById(R.id.loading_view);


        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mItems);

        // Paging is turned off on mobile devices and on everywhere else.
        if(DataController.isMobile()){
            mCustomViewPager.setPagingEnabled(false);
        }else{
            mCustomViewPager.setPagingEnabled(true);
        }

        mCustomViewPager.setAdapter(mPagerAdapter);
        // With three pages, a limit of three on each side keeps every lobby page alive, so
        // switching tabs does not destroy one.
        mCustomViewPager.setOffscreenPageLimit(3);

        mTabPageIndicator.setViewPager(mCustomViewPager);
        mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tells ViewController which lobby page is current; selecting position 1 hands it
                // the roulette fragment, restored or static.
                setCurrentFragment(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        ViewController.getViewController().setLobbyPageAdapter(mPagerAdapter);

    }

    private void setCurrentFragment(int position){
        LobbyFragment fragment = mPagerAdapter.getItem(position);
        viewController.setLobbyFragment(fragment);
    }


    /**
     * Maps tab positions to lobby fragments, preferring fragments the FragmentManager already
     * holds after a restore over the static ones.
     */
    public static class PagerAdapter extends FragmentStatePagerAdapter {
        Tab[] mTabs;

        LobbyFragment[] mFragments;
        // Reflective access to the fragments the manager already holds
        private static final Field sActiveField;
        static {
            Field f = null;
            try {
                f = Class.forName("android.support.v4.app.FragmentManagerImpl").getDeclaredField("mActive");
                f.setAccessible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // If the lookup failed this stays null; the constructor's get call then throws, the
            // exception is caught, and every slot stays empty.
            sActiveField = f;
        }
        public PagerAdapter(android.support.v4.app.FragmentManager fm, Tab[] tabs) {
            super(fm);

            mTabs = tabs;
            mFragments = new LobbyFragment[mTabs.length];

            // Any exception, including a failed cast, ends the scan but keeps the slots already
            // filled; getItem falls back to the static fragments for the rest.
            try {
                @SuppressWarnings("unchecked")
                ArrayList<LobbyFragment> mActive = (ArrayList<LobbyFragment>) sActiveField.get(fm);
                if (mActive != null) {
                    for (LobbyFragment fragment : mActive) {
                        GameType gameType = fragment.getGameType();
                        // Matched by game type, where null means all tables; a fragment whose tab
                        // is not in mTabs is dropped by setFragment.
                        if(gameType == null){
                           setFragment(Tab.ALL_TABLES, fragment);
                        }else if(gameType.equals(GameType.Roulette)){
                            setFragment(Tab.ROULETTE, fragment);
                        }else if(gameType.equals(GameType.Baccarat)){
                            setFragment(Tab.BACCARAT, fragment);
                        }
                    }
                }
            } catch (Exception e) {}
        }

        /**
         * Stores f at the first position showing tab; if the tab is not shown, nothing is stored.
         */
        private void setFragment(Tab tab, LobbyFragment f) {
            for (int i = 0; i < mTabs.length; i++) {
                if (mTabs[i] == tab) {
                    mFragments[i] = f;
                    break;
                }
            }
        }

        /**
         * Returns the fragment the manager already holds for the position if there is one,
         * otherwise the static fragment for the tab, or null for a tab with no case.
         */
        public LobbyFragment getItem(int position){
            if (mFragments[position] != null) {
                return mFragments[position];
            }
            LobbyFragment fragment;
            // Example: with tabs all tables, roulette and baccarat and no restored fragment,
            // position 2 gives baccaratFragment.
            switch (mTabs[position]){
                case ALL_TABLES:
                    fragment = allFragment;
                    break;
                case ROULETTE:
                    fragment = rouletteFragment;
                    break;
                case BLACKJACK:
                    fragment = blackjackFragment;
                    break;
                case BACCARAT:
                    fragment = baccaratFragment;
                    break;
                case POKER:
                    fragment = pokerFragment;
                    break;
                default:
                    fragment = null;
                    break;
            }

            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Uses the localized label, uppercased with the default locale.
            return (mTabs[position]).toString().toUpperCase();
        }

        @Override
        public int getCount() {
            // Equals the number of tabs, since mFragments is sized from mTabs.
            return mFragments.length;
        }



    }



    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when no drawer is open.
        if(mDrawerLayout.isDrawerOpen(Gravity.START)){
            mDrawerLayout.closeDrawer(Gravity.LEFT);
        }else{
            super.onBackPressed();
        }
    }


}
