/*
 * Hosts five cashier tabs in a pager: wallet, main history, casino history, deposit and withdraw.
 * The calendar button is shown only on the two history tabs, and payment results are forwarded to
 * the deposit fragment. onCreate stores the resources and the fragment manager in static fields
 * before the Tab enum is touched, because each Tab constant reads its label from those static
 * resources when the enum class is first initialized. The activity also registers with
 * ViewController, starts the loader and requests the user profile. The pager adapter reuses the
 * fragments the fragment manager already holds, which it finds by reading the manager's private
 * active list through reflection.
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
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.fragments.CasinoHistoryFragment;
import com.renbevia.livecasino.fragments.DepositFragment;
import com.renbevia.livecasino.fragments.MainHistoryFragment;
import com.renbevia.livecasino.fragments.WalletFragment;
import com.renbevia.livecasino.fragments.WithdrawFragment;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.thirdview.CustomCalendar;
import com.renbevia.livecasino.thirdview.CustomViewPager;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.TabPageIndicator;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;

public class CashierTabsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener{
    private CustomViewPager mCustomViewPager;
    private TabPageIndicator mTabPageIndicator;
    private PagerAdapter mPagerAdapter;
    private Tab[] mItems;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawer navigationDrawer;
    private View toolbarContent;
    private TextView calendar;
    /**
     * Tab's constants read this field during enum initialization. Touching Tab before the first
     * onCreate fails during class initialization, and once the enum is initialized its labels stay
     * fixed to the resources of that first run.
     */
    private static Resources resources;
    private Calendar from;
    private Calendar to;
    private ToolbarManager mToolbarManager;
    /**
     * Holds the fragment manager of the most recently created instance and is exposed through
     * getManager.
     */
    private static FragmentManager manager;
    private ViewController viewController;
    private Loader loader;
    private TextView title;

    @Override
    protected void onResume() {
        super.onResume();
        viewController.setContext(this);
        viewController.setNavigationDrawer(navigationDrawer);
        AudioController.getInstance().playLoungeMusic();
    }

    /**
     * startLoader and disableLoader post to the UI thread, so they can be called from any thread,
     * for example from network callbacks.
     */
    public void startLoader(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
    }

    public void disableLoader(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });

    }


    @Override
    public void onPause() {
        AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    public static FragmentManager getManager() {
        return manager;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier_tabs);
        // These two assignments must come before the mItems line, because that line is what first
        // initializes Tab.
        resources = getResources();
        manager = getSupportFragmentManager();
        mItems = new Tab[]{Tab.WALLET, Tab.MAIN_HISTORY, Tab.CASINO_HISTORY, Tab.DEPOSIT, Tab.WITHDRAW};
        this.viewController = ViewController.getViewController();
        viewController.setCashierTabsActivity(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);

        toolbarContent = findViewById(R.id.toolbar_content);
        toolbarContent.setVisibility(View.VISIBLE);

        calendar = (TextView) findViewById(R.id.action_open_calendar_view);
        // The button starts hidden because the pager opens on the wallet tab; onPageSelected shows
        // it on positions 1 and 2.
        calendar.setVisibility(View.GONE);
        IconsUtils.setIcon(calendar, DataController.iconsConteyner.icon_calendar, IconsTypeEnum.icon_calendar);
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openCalendarView();
            }
        });
        loader = (Loader) findViewById(R.id.loading_view);

        initToolbar();
        initTabs();
        // Nothing in this class ends the loader once the profile request is sent, so the code
        // handling the response must call disableLoader.
        startLoader();
        NetworkController.getNetworkController().getUserProfile();
    }

    private void initToolbar() {

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        title = (TextView)findViewById(R.id.title);
        title.setText(getBaseContext().getResources().getString(R.string.menu_view_cashier));
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar,
                0,
                R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(),
                mToolbar,
                null) {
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
        ActionBar actionBar = getSupportActionBar();
        try{
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Only results with a null Intent are ignored. requestCode and resultCode are not checked,
        // and the "data" extra, which may itself be null, goes straight to the deposit fragment's
        // payment view.
        if(data!=null) {
            String dataString = data.getStringExtra("data");
            viewController.getDepositFragment().getPaymentView().resultHandlerPayment(dataString);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home item opens the drawer, and the superclass result is still returned for every
        // item.
        if (menuItem.getItemId() == android.R.id.home) {
            mDrawerLayout.openDrawer(Gravity.START);
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }


    /**
     * Opens the date-range dialog for the history tab in view. On tab 1 the range comes from the
     * main history fragment, on tab 2 from the casino history fragment. On any other tab the from
     * and to fields keep whatever values they held before.
     */
    private void openCalendarView(){
        final MainHistoryFragment hf = viewController.getMainHistoryFragment();
        final CasinoHistoryFragment chf = viewController.getCasinoFragment();
        final int currentTab = mCustomViewPager.getCurrentItem();

        switch (currentTab){
            case 1:
                from = hf.getFrom();
                to = hf.getTo();
                break;
            case 2:
                from = chf.getFrom();
                to = chf.getTo();
                break;
        }
        // Inside this method, this local dialog hides the calendar button field of the same name.
        final CustomCalendar calendar = new CustomCalendar(from, to);

        calendar.setDoneOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: with tab 2 selected, Done copies the dialog's range into the casino
                // history fragment and calls historyCall. Every tab except 1 takes this else
                // branch.
                if (currentTab == 1) {
                    hf.setFrom(calendar.getFrom());
                    hf.setTo(calendar.getTo());
                    hf.historyCall();
                } else {
                    chf.setFrom(calendar.getFrom());
                    chf.setTo(calendar.getTo());
                    chf.historyCall();
                }
                calendar.dismiss();
            }
        });

        calendar.setCancelOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                calendar.dismiss();
            }
        });
        calendar.show(getSupportFragmentManager(), "dialog");
    }

    private void initTabs() {
        mCustomViewPager = (CustomViewPager) findViewById(R.id.viewPager);
        mTabPageIndicator = (TabPageIndicator) findViewById(R.id.main_tpi);

        // With five tabs, an offscreen limit of 4 keeps all pages alive from any position, so
        // history and payment fragments are never destroyed by swiping.
        mCustomViewPager.setOffscreenPageLimit(4);

        mPagerAdapter = new PagerAdapter(getSupportFragmentManager(), mItems);
        mCustomViewPager.setAdapter(mPagerAdapter);
        mTabPageIndicator.setViewPager(mCustomViewPager);

        // The listener is set on the indicator rather than on the pager, so calendar visibility
        // follows the indicator's page changes.
        mTabPageIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                switch (position){
                    case 1:
                        calendar.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        calendar.setVisibility(View.VISIBLE);
                        break;
                    default:
                        calendar.setVisibility(View.GONE);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mCustomViewPager.setCurrentItem(0);
    }

    /**
     * Tab labels are resolved once from the static resources; toString returns that label, and the
     * pager uses it as the page title.
     */
    public static enum Tab {
        WALLET(resources.getString(R.string.tab_wallet_cashier_view)),
        MAIN_HISTORY(resources.getString(R.string.tab_main_history_cashier_view)),
        CASINO_HISTORY(resources.getString(R.string.tab_casino_history_cashier_view)),
        DEPOSIT(resources.getString(R.string.tab_deposit_cashier_view)),
        WITHDRAW(resources.getString(R.string.tab_withdraw_cashier_view));

        private final String name;
        Tab(String s) {
            name = s;
        }
        public boolean equalsName(String otherName) {
            // A null name never matches; otherwise the comparison is exact and case-sensitive.
            return (otherName != null) && name.equals(otherName);
        }
        public String toString() {
            return name;
        }
    }

    /**
     * Keeps one fragment per tab in a parallel array, so getItem returns the same instance for a
     * position on every call.
     */
    private static class PagerAdapter extends FragmentStatePagerAdapter {
        Tab[] mTabs;
        Fragment[] mFragments;

        /**
         * The field is resolved once per process. If the lookup fails it stays null, the get call
         * in the constructor then throws, and that exception is swallowed, so every fragment is
         * created fresh.
         */
        private static final Field sActiveField;
        static {
            Field f = null;
            try {
                f = Class.forName("android.support.v4.app.FragmentManagerImpl").getDeclaredField("mActive");
                f.setAccessible(true);
            } catch (Exception e) {
            }
            sActiveField = f;
        }

        public PagerAdapter(FragmentManager fm, Tab[] tabs) {
            super(fm);
            mTabs = tabs;
            mFragments = new Fragment[mTabs.length];
            try {
                // After the activity is recreated, the fragment manager still holds the restored
                // fragments. Mapping them back by type lets getItem return them instead of
                // building new ones. Null entries in the list fail every instanceof check and are
                // skipped.
                ArrayList<Fragment> mActive = (ArrayList<Fragment>) sActiveField.get(fm);
                if (mActive != null) {
                    for (Fragment fragment : mActive) {
                        if (fragment instanceof WalletFragment) {
                            setFragment(Tab.WALLET, fragment);
                        }else if (fragment instanceof MainHistoryFragment) {
                            setFragment(Tab.MAIN_HISTORY, fragment);
                        }else if (fragment instanceof CasinoHistoryFragment) {
                            setFragment(Tab.CASINO_HISTORY, fragment);
                        }else if (fragment instanceof DepositFragment) {
                            setFragment(Tab.DEPOSIT, fragment);
                        }else if (fragment instanceof WithdrawFragment) {
                            setFragment(Tab.WITHDRAW, fragment);
                        }
                    }
                }
            } catch (Exception e) {
            }
        }

        /**
         * A linear search that fills only the first slot matching the tab; a tab missing from
         * mTabs is ignored.
         */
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
            // Fragments are created lazily. Example: the first call with position 3 maps to
            // DEPOSIT and stores a new DepositFragment, and later calls return that same instance.
            if (mFragments[position] == null) {
                switch (mTabs[position]) {
                    case WALLET:
                        mFragments[position] = WalletFragment.newInstance();
                        break;
                    case MAIN_HISTORY:
                        mFragments[position] = MainHistoryFragment.newInstance();
                        break;
                    case CASINO_HISTORY:
                        mFragments[position] = CasinoHistoryFragment.newInstance();
                        break;
                    case DEPOSIT:
                        mFragments[position] = DepositFragment.newInstance();
                        break;
                    case WITHDRAW:
                        mFragments[position] = WithdrawFragment.newInstance();
                        break;
                }
            }
            return mFragments[position];
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The upper-casing uses the device's default locale.
            return mTabs[position].toString().toUpperCase();
        }

        @Override
        public int getCount() {
            // The count always equals the number of tabs, because mFragments is sized from mTabs
            // in the constructor.
            return mFragments.length;
        }
    }
}
