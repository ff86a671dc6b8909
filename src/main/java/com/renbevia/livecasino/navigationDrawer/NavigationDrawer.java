/*
 * Builds and drives the app's side navigation drawer: it wires the toolbar toggle, binds each menu
 * entry to the activity it opens, fills icons, hides entries according to server feature flags,
 * and switches between a guest menu, a user menu and an account sub-menu according to sign-in
 * state. The constructor finds the shared views, runs initNavigationDrawer and then initMenuItems,
 * and ends by showing either the signed-in or the signed-out layout. The isAccountOpen flag is
 * shared by the header click handler, animateContentAndLoadingIndicator and setSelectedItem, so
 * all three agree on which user menu is showing. The update methods refresh the name, unread count
 * and table count from DataController, and most visibility changes are posted with runOnUiThread.
 */
package com.renbevia.livecasino.navigationDrawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.AccountActivity;
import com.renbevia.livecasino.activities.CashierTabsActivity;
import com.renbevia.livecasino.activities.ChangePasswordActivity;
import com.renbevia.livecasino.activities.DepositLimitsActivity;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.activities.HelpAndOtherActivity;
import com.renbevia.livecasino.activities.HistoryActivity;
import com.renbevia.livecasino.activities.MainActivity;
import com.renbevia.livecasino.activities.MessagesTabsActivity;
import com.renbevia.livecasino.activities.PersonalDataActivity;
import com.renbevia.livecasino.activities.SelfExclusionActivity;
import com.renbevia.livecasino.activities.SettingsActivity;
import com.renbevia.livecasino.activities.VerifyAccountActivity;
import com.renbevia.livecasino.activities.WelcomeViewActivity;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.loginregistration.entity.UserProfileGlobal;

public class NavigationDrawer {
    private ImageView mAccountSwitcherArrow;
    private com.rey.material.widget.TextView mDrawerItemsLobby;
    private com.rey.material.widget.TextView mDrawerItemsCashier;
    private com.rey.material.widget.TextView mDrawerItemsHistory;
    private TextView mDrawerItemsSettings;
    private com.rey.material.widget.TextView mDrawerItemsSignOutSettings;
    private com.rey.material.widget.TextView mDrawerItemsMessages;
    private com.rey.material.widget.TextView mDrawerItemsAccount;
    private com.rey.material.widget.TextView mDrawerItemsChangePassword;
    private com.rey.material.widget.TextView mDrawerItemsSelfExclusion;
    private com.rey.material.widget.TextView mDrawerItemsDepositLimits;
    private com.rey.material.widget.TextView mDrawerItemsPersonalData;
    private com.rey.material.widget.TextView mDrawerItemsVerifyAccount;
    private com.rey.material.widget.TextView mDrawerItemsSignIn;
    private com.rey.material.widget.TextView mDrawerItemsHelpAndOther;
    private com.rey.material.widget.TextView mDrawerItemsLogout;

    private TextView iconLobby;
    private TextView iconCashier;
    private TextView iconHistory;
    private TextView iconSettings;
    private TextView iconHelp;
    private TextView iconMessages;
    private TextView iconAccountNormal;
    private TextView iconPersonalDetails;
    private TextView iconChangePassword;
    private TextView iconVerifyAccount;
    private TextView iconSelfExclusion;
    private TextView iconDepositLimits;
    private TextView iconLogout;
    private TextView iconFaqNormal;
    private TextView iconCopyright;
    private TextView iconSignIn;
    private TextView iconSignOutSettings;
    private TextView iconSignOutFaq;
    private TextView iconSignOutCopyright;

    /**
     * Three menu groups. After setSignInViews, setSignOutView or the signed-in branch of
     * setSelectedItem, exactly one of them is visible. The guest menu is for signed-out users, the
     * user menu is the main signed-in list, and the account menu replaces it when the header is
     * toggled.
     */
    private View guestMenu;
    private View userMenu;
    private View userAccountMenu;

    private ImageView avatar;

    private DrawerLayout mDrawerLayout;
    private Toolbar mToolbar;
    private ScrollView mDrawerRootView;
    private RelativeLayout mDrawerHeader;

    private TextView tableCount;
    private TextView messageCount;

    private TextView helpOther;
    private TextView accountName;

    /**
     * Every use of this layout is null-checked, so the drawer layout may omit it. accountId itself
     * is used without a check.
     */
    private RelativeLayout accountIdLayout;
    private TextView accountId;

    private View logoNavigation;
    private DataController dataController;
    private ViewController viewController;
    /**
     * True while the account sub-menu is shown in place of the main user menu. The header click
     * flips it, and animateContentAndLoadingIndicator and setSelectedItem read it to choose which
     * group to show.
     */
    private boolean isAccountOpen = false;
    /**
     * Context of the drawer layout. It is cast to Activity for the toggle, runOnUiThread and
     * finish, so the drawer must be inflated inside an Activity.
     */
    private Context mContext;
    private NavigationDrawer navigationDrawer;

    /**
     * The drawer layout must contain the toolbar, the navigation_drawer scroll view and every item
     * and icon id looked up below, because the casts and setter calls that follow do not check for
     * null.
     */
    public NavigationDrawer(DrawerLayout drawerLayout) {
        this.mDrawerLayout = drawerLayout;
        this.mToolbar = (Toolbar) mDrawerLayout.findViewById(R.id.toolbar);
        this.mDrawerRootView = (ScrollView) mDrawerLayout.findViewById(R.id.navigation_drawer);

        this.mContext = mDrawerLayout.getContext();

        dataController = DataController.getInstance();
        viewController = ViewController.getViewController();

        // Order matters: initNavigationDrawer needs mToolbar and mDrawerRootView from the lines
        // above, and the sign-in and sign-out views need the menu groups that initMenuItems
        // assigns.
        this.initNavigationDrawer();

        this.initMenuItems();

        // Picks the initial layout from the current sign-in state. Both branches post their work
        // to the UI thread instead of running it inline.
        if (dataController.isSignIn()) {
            this.setSignInViews();
        } else {
            this.setSignOutView();
        }
    }

    /**
     * Looks up the menu groups and entries and attaches click handlers. Every entry except logout
     * uses OnMenuItemClickListener, which opens its activity class only when that activity is not
     * already the current one.
     */
    private void initMenuItems() {

        logoNavigation = mDrawerLayout.findViewById(R.id.logo_navigation);
        guestMenu = mDrawerLayout.findViewById(R.id.guest_menu);
        userMenu = mDrawerLayout.findViewById(R.id.user_menu);
        userAccountMenu = mDrawerLayout.findViewById(R.id.user_account_menu);
        avatar = (ImageView) mDrawerLayout.findViewById(R.id.avatar);


        this.mDrawerItemsLobby = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_lobby);
        this.mDrawerItemsLobby.setOnClickListener(new OnMenuItemClickListener(MainActivity.class));

        this.mDrawerItemsCashier = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_cashier);
        this.mDrawerItemsCashier.setOnClickListener(new OnMenuItemClickListener(CashierTabsActivity.class));

        this.mDrawerItemsHistory = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_history);
        this.mDrawerItemsHistory.setOnClickListener(new OnMenuItemClickListener(HistoryActivity.class));

        this.mDrawerItemsSettings = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_settings);
        this.mDrawerItemsSettings.setOnClickListener(new OnMenuItemClickListener(SettingsActivity.class));

        // The signed-out menu has its own settings entry that opens the same SettingsActivity as
        // the signed-in one.
        this.mDrawerItemsSignOutSettings = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_sign_out_settings);
        this.mDrawerItemsSignOutSettings.setOnClickListener(new OnMenuItemClickListener(SettingsActivity.class));

        this.mDrawerItemsMessages = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_messages);
        this.mDrawerItemsMessages.setOnClickListener(new OnMenuItemClickListener(MessagesTabsActivity.class));

        this.mDrawerItemsAccount = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_account);
        this.mDrawerItemsAccount.setOnClickListener(new OnMenuItemClickListener(AccountActivity.class));

        this.mDrawerItemsChangePassword = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_change_password);
        this.mDrawerItemsChangePassword.setOnClickListener(new OnMenuItemClickListener(ChangePasswordActivity.class));

        this.mDrawerItemsDepositLimits = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_deposit_limits);
        this.mDrawerItemsDepositLimits.setOnClickListener(new OnMenuItemClickListener(DepositLimitsActivity.class));

        this.mDrawerItemsSelfExclusion = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_self_exclusion);
        this.mDrawerItemsSelfExclusion.setOnClickListener(new OnMenuItemClickListener(SelfExclusionActivity.class));

        this.mDrawerItemsPersonalData = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_personal_details);
        this.mDrawerItemsPersonalData.setOnClickListener(new OnMenuItemClickListener(PersonalDataActivity.class));

        this.mDrawerItemsVerifyAccount = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_verify_account);
        this.mDrawerItemsSignIn = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_sign_in);
        this.mDrawerItemsVerifyAccount.setOnClickListener(new OnMenuItemClickListener(VerifyAccountActivity.class));
        // The sign-in entry belongs to the guest menu and leads to WelcomeViewActivity, not to a
        // sign-in screen in this class.
        this.mDrawerItemsSignIn.setOnClickListener(new OnMenuItemClickListener(WelcomeViewActivity.class));

        this.mDrawerItemsHelpAndOther = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_help_and_other);
        this.mDrawerItemsHelpAndOther.setOnClickListener(new OnMenuItemClickListener(HelpAndOtherActivity.class));

        this.mDrawerItemsLogout = (com.rey.material.widget.TextView) mDrawerLayout.findViewById(R.id.item_logout);
        // Logout goes through ViewController rather than calling this class's setSignOutView
        // directly, so the sign-out handling is owned by the view controller.
        this.mDrawerItemsLogout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewController.getViewController().setSignOutView();
            }
        });

        // Badge labels beside the lobby and messages entries. updateTableCount and
        // updateMessageCount fill them, and setSelectedItem restyles them.
        this.tableCount = (TextView) mDrawerLayout.findViewById(R.id.text_table_count);
        this.messageCount = (TextView) mDrawerLayout.findViewById(R.id.text_message_count);
    }

    /**
     * Sets up the toolbar toggle and the header, fills the header with the player's name and id
     * when signed in, assigns every icon, and hides entries whose features the network constants
     * disable. These visibility choices are made once, at construction.
     */
    private void initNavigationDrawer() {
        this.mDrawerHeader = (RelativeLayout) mDrawerLayout.findViewById(R.id.header_section);
        this.mAccountSwitcherArrow = (ImageView) mDrawerHeader.findViewById(R.id.account_header_text_switcher);
        // The toggle takes an Activity, so this cast fails if the drawer's context is not one.
        ActionBarDrawerToggle mActionBarDrawerToggle = new ActionBarDrawerToggle((Activity) this.mContext, mDrawerLayout, this.mToolbar, R.string.navigation_drawer_opened, R.string.navigation_drawer_closed) {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
                // Always pass 0 so the toolbar toggle icon does not animate while sliding
                super.onDrawerSlide(drawerView, 0);
            }
        };


        // The toggle is installed as the drawer listener first so it receives open and close
        // events. syncState then aligns the toolbar icon with the drawer's current state.
        mDrawerLayout.setDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();


        this.mDrawerHeader.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header toggle does nothing for guests. When signed in, the arrow is set from
                // the state before the flip: with isAccountOpen false, the arrow turns up and the
                // account menu is shown.
                if (DataController.getInstance().isSignIn()) {
                    if (isAccountOpen) {
                        mAccountSwitcherArrow.setImageResource(R.drawable.icon_arrow_account_down);
                    } else {
                        mAccountSwitcherArrow.setImageResource(R.drawable.icon_arrow_account_up);
                    }
                    // The swap runs before the flag changes because
                    // animateContentAndLoadingIndicator decides which group to show from the old
                    // value. Flipping first would show the wrong group.
                    animateContentAndLoadingIndicator();
                    isAccountOpen = !isAccountOpen;
                }
            }
        });
        this.accountName = (TextView) mDrawerRootView.findViewById(R.id.account_name);
        this.accountIdLayout = (RelativeLayout) mDrawerRootView.findViewById(R.id.account_id_layout);
        this.accountId = (TextView) mDrawerRootView.findViewById(R.id.account_id);

        // The initial header uses the player's user name and id. updateUserName and setSignInViews
        // later replace the name with the profile's first and last name when a profile is loaded.
        if (DataController.getInstance().isSignIn()) {
            accountName.setText(DataController.getPlayer().getUserName());
            accountName.setVisibility(View.VISIBLE);
            if (accountIdLayout != null) {
                accountIdLayout.setVisibility(View.VISIBLE);
            }
            accountId.setText(DataController.getPlayer().getId());
        }

        iconLobby = (TextView) mDrawerLayout.findViewById(R.id.icon_lobby);
        // Each icon view takes its glyph from DataController.iconsConteyner together with the
        // matching IconsTypeEnum value. The help entry uses the games-rules icon.
        IconsUtils.setIcon(iconLobby, DataController.iconsConteyner.icon_list, IconsTypeEnum.icon_list);
        iconCashier = (TextView) mDrawerLayout.findViewById(R.id.icon_cashier);
        IconsUtils.setIcon(iconCashier, DataController.iconsConteyner.icon_cashier, IconsTypeEnum.icon_cashier);
        iconHistory = (TextView) mDrawerLayout.findViewById(R.id.icon_history);
        IconsUtils.setIcon(iconHistory, DataController.iconsConteyner.icon_history, IconsTypeEnum.icon_history);
        iconSettings = (TextView) mDrawerLayout.findViewById(R.id.icon_settings);
        IconsUtils.setIcon(iconSettings, DataController.iconsConteyner.icon_settings, IconsTypeEnum.icon_settings);
        iconHelp = (TextView) mDrawerLayout.findViewById(R.id.icon_help);
        IconsUtils.setIcon(iconHelp, DataController.iconsConteyner.icon_games_rules, IconsTypeEnum.icon_games_rules);

        iconMessages = (TextView) mDrawerLayout.findViewById(R.id.icon_messages);
        IconsUtils.setIcon(iconMessages, DataController.iconsConteyner.icon_messages, IconsTypeEnum.icon_messages);

        iconAccountNormal = (TextView) mDrawerLayout.findViewById(R.id.icon_account_normal);
        IconsUtils.setIcon(iconAccountNormal, DataController.iconsConteyner.icon_account, IconsTypeEnum.icon_account);

        iconPersonalDetails = (TextView) mDrawerLayout.findViewById(R.id.icon_personal_details);
        IconsUtils.setIcon(iconPersonalDetails, DataController.iconsConteyner.icon_personal, IconsTypeEnum.icon_personal);
        iconChangePassword = (TextView) mDrawerLayout.findViewById(R.id.icon_change_password);
        IconsUtils.setIcon(iconChangePassword, DataController.iconsConteyner.icon_change_password, IconsTypeEnum.icon_change_password);
        iconVerifyAccount = (TextView) mDrawerLayout.findViewById(R.id.icon_verify_account);
        IconsUtils.setIcon(iconVerifyAccount, DataController.iconsConteyner.icon_verify_account, IconsTypeEnum.icon_verify_account);
        iconSelfExclusion = (TextView) mDrawerLayout.findViewById(R.id.icon_self_exclusion);
        IconsUtils.setIcon(iconSelfExclusion, DataController.iconsConteyner.icon_self_exclusion, IconsTypeEnum.icon_self_exclusion);
        iconDepositLimits = (TextView) mDrawerLayout.findViewById(R.id.icon_deposit_limits);
        IconsUtils.setIcon(iconDepositLimits, DataController.iconsConteyner.icon_deposit_limits, IconsTypeEnum.icon_deposit_limits);

        iconLogout = (TextView) mDrawerLayout.findViewById(R.id.icon_logout);
        IconsUtils.setIcon(iconLogout, DataController.iconsConteyner.icon_sign_out, IconsTypeEnum.icon_sign_out);

        iconFaqNormal = (TextView) mDrawerLayout.findViewById(R.id.icon_faq_normal);
        IconsUtils.setIcon(iconFaqNormal, DataController.iconsConteyner.icon_faq, IconsTypeEnum.icon_faq);

        iconCopyright = (TextView) mDrawerLayout.findViewById(R.id.icon_copyright);
        IconsUtils.setIcon(iconCopyright, DataController.iconsConteyner.icon_copyright, IconsTypeEnum.icon_copyright);


        iconSignIn = (TextView) mDrawerLayout.findViewById(R.id.icon_sign_in);
        IconsUtils.setIcon(iconSignIn, DataController.iconsConteyner.icon_sign_in_dark, IconsTypeEnum.icon_sign_in_dark);

        iconSignOutSettings = (TextView) mDrawerLayout.findViewById(R.id.icon_sign_out_settings);
        IconsUtils.setIcon(iconSignOutSettings, DataController.iconsConteyner.icon_settings, IconsTypeEnum.icon_settings);

        iconSignOutFaq = (TextView) mDrawerLayout.findViewById(R.id.icon_sign_out_faq);
        IconsUtils.setIcon(iconSignOutFaq, DataController.iconsConteyner.icon_faq, IconsTypeEnum.icon_faq);

        iconSignOutCopyright = (TextView) mDrawerLayout.findViewById(R.id.icon_sign_out_copyright);
        IconsUtils.setIcon(iconSignOutCopyright, DataController.iconsConteyner.icon_copyright, IconsTypeEnum.icon_copyright);

        int copyRightVisVisible = View.GONE;
        mDrawerLayout.findViewById(R.id.menu_item_copyright).setVisibility(copyRightVisVisible);
        mDrawerLayout.findViewById(R.id.menu_item_sign_out_copyright).setVisibility(copyRightVisVisible);

        if (dataController.getNetworkConstants().isGameRuleEnabled()) {

        }

        // Each flag from the network constants maps to VISIBLE or GONE. The FAQ flag controls the
        // signed-in and the signed-out FAQ entries together.
        int selfExclusionVisible = dataController.getNetworkConstants().isSelfExclusionEnabled() ? View.VISIBLE : View.GONE;
        mDrawerLayout.findViewById(R.id.menu_item_self_exclusion).setVisibility(selfExclusionVisible);

        int fagVisible = dataController.getNetworkConstants().isFaqEnabled() ? View.VISIBLE : View.GONE;

        mDrawerLayout.findViewById(R.id.menu_item_faq).setVisibility(fagVisible);
        mDrawerLayout.findViewById(R.id.menu_item_sign_out_faq).setVisibility(fagVisible);
        int depositVisible = dataController.getNetworkConstants().isDepositLimitsEnabled() ? View.VISIBLE : View.GONE;
        mDrawerLayout.findViewById(R.id.menu_item_deposit_limits).setVisibility(depositVisible);
        int verifyVisible = dataController.getNetworkConstants().isVerifyEnabled() ? View.VISIBLE : View.GONE;
        mDrawerLayout.findViewById(R.id.menu_item_verify_account).setVisibility(verifyVisible);


        if (!dataController.getNetworkConstants().isCopyrightEnabled() && !dataController.getNetworkConstants().isTermsEnabled()) {
            mDrawerLayout.findViewById(R.id.divider_line).setVisibility(View.GONE);
            mDrawerLayout.findViewById(R.id.menu_item_help_and_other).setVisibility(View.GONE);
            mDrawerLayout.findViewById(R.id.help_other).setVisibility(View.GONE);
        } else {
            mDrawerLayout.findViewById(R.id.divider_line).setVisibility(View.VISIBLE);
            mDrawerLayout.findViewById(R.id.menu_item_help_and_other).setVisibility(View.VISIBLE);
        }
    }

    public Toolbar getmToolbar() {
        return mToolbar;
    }

    /**
     * Swaps the two signed-in groups by visibility alone, with no animation. With isAccountOpen
     * false it shows userAccountMenu and hides userMenu, so callers must flip the flag afterwards,
     * as the header click does.
     */
    public void animateContentAndLoadingIndicator() {
        View showView = isAccountOpen ? userMenu : userAccountMenu;
        View hideView = isAccountOpen ? userAccountMenu : userMenu;


        showView.setVisibility(View.VISIBLE);
        hideView.setVisibility(View.GONE);
    }

    /**
     * Nothing changes when no profile is loaded, so the badge keeps its old text. This writes to
     * views directly, so it must run on the UI thread; setSignInViews calls it from inside its
     * posted runnable.
     */
    public void updateMessageCount() {
        if (DataController.getInstance().getProfileData().getUserProfileGlobal() != null) {
            int count = DataController.getInstance().getProfileData().getUserProfileGlobal().getUnreadCount();
            // An unread count of 0 or below leaves the badge empty. setSelectedItem relies on that
            // empty text to skip highlighting the message badge.
            if (count > 0) {
                messageCount.setText(String.valueOf(count));
            } else {
                messageCount.setText("");
            }
        }
    }

    /**
     * Reads the size of DataController's table list, which must be non-null. This writes to the
     * label directly, so it must run on the UI thread.
     */
    public void updateTableCount() {
        int tblCount = DataController.getInstance().getTables().size();
        if (tblCount > 0) {

            // Builds the count followed by the localized word: 5 tables gives "5 " plus the tables
            // string. When there are no tables, the no-table string is taken through
            // ViewController's context instead.
            tableCount.setText(tblCount + " " + mDrawerLayout.getResources().getString(R.string.tables));
        } else {
            tableCount.setText(ViewController.getViewController().getContext().getResources().getString(R.string.tv_no_table));
        }
    }

    /**
     * Captures the profile at call time and posts the label update to the UI thread, so it can be
     * called from any thread. It shows "first last", makes the name and id area visible, and sets
     * the id.
     */
    public void updateUserName() {
        final UserProfileGlobal userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
        if (userProfile != null) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {

                    accountName.setText(userProfile.getFirstName() + " " + userProfile.getLastName());
                    accountName.setVisibility(View.VISIBLE);
                    if (accountIdLayout != null) {
                        accountIdLayout.setVisibility(View.VISIBLE);
                    }
                    accountId.setText(userProfile.getId());
                }
            });
        }
    }

    /**
     * Marks the drawer entry that belongs to the activity ViewController reports as current and
     * restores the menu group that matches the sign-in state and isAccountOpen. The match uses
     * instanceof, so subclasses of these activities also select their entry.
     */
    public void setSelectedItem() {

        Activity activity = ViewController.getViewController().getContext();

        RelativeLayout item = null;
        TextView text = null;

        int selectedColor = mContext.getResources().getColor(R.color.myTextPrimaryColorLight);
        // When signed in, the guest menu is hidden and the arrow and groups are reset to match
        // isAccountOpen. This undoes any change made while the drawer was away from this activity.
        if (DataController.getInstance().isSignIn()) {
            guestMenu.setVisibility(View.GONE);
            if (isAccountOpen) {
                mAccountSwitcherArrow.setImageResource(R.drawable.icon_arrow_account_up);
                userMenu.setVisibility(View.GONE);
                userAccountMenu.setVisibility(View.VISIBLE);
            } else {
                mAccountSwitcherArrow.setImageResource(R.drawable.icon_arrow_account_down);
                userMenu.setVisibility(View.VISIBLE);
                userAccountMenu.setVisibility(View.GONE);
            }

            // Only the lobby entry restyles its badge, the table count, along with the icon
            // colour.
            if (activity instanceof MainActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_lobby);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_lobby);
                iconLobby.setTextColor(selectedColor);

                TextView tblCount = (TextView) mDrawerLayout.findViewById(R.id.text_table_count);
                tblCount.setBackgroundColor(activity.getResources().getColor(R.color.itemCountIndicatorBackground));
                tblCount.setTextAppearance(activity, R.style.TextLightSmallForLabels);

            } else if (activity instanceof CashierTabsActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_cashier);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_cashier);
                iconCashier.setTextColor(selectedColor);

            } else if (activity instanceof SettingsActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_settings);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_settings);
                iconSettings.setTextColor(selectedColor);

            } else if (activity instanceof AccountActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_account);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_account);
                iconAccountNormal.setTextColor(selectedColor);

            } else if (activity instanceof ChangePasswordActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_change_password);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_change_password);
                iconChangePassword.setTextColor(selectedColor);

            } else if (activity instanceof HistoryActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_history);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_history);
                iconHistory.setTextColor(selectedColor);

            } else if (activity instanceof MessagesTabsActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_item_messages);
                text = (TextView) mDrawerLayout.findViewById(R.id.text_messages);
                iconMessages.setTextColor(selectedColor);
                // The message badge is recoloured only when it shows a number. updateMessageCount
                // leaves it empty when nothing is unread.
                if (messageCount.getText() != null && !messageCount.getText().toString().isEmpty()) {
                    TextView msgCount = (TextView) mDrawerLayout.findViewById(R.id.text_message_count);
                    msgCount.setBackgroundColor(activity.getResources().getColor(R.color.myContentGreenColor));
                    msgCount.setTextAppearance(activity, R.style.TextLightSmallForLabels);
                }
            }
        } else {
            // setSignOutView is posted, so the guest layout appears and the drawer closes after
            // this method returns. Only the signed-out settings entry can be marked in this
            // branch.
            setSignOutView();
            if (activity instanceof SettingsActivity) {
                item = (RelativeLayout) mDrawerLayout.findViewById(R.id.menu_sign_out_settings);
                text = (TextView) mDrawerLayout.findViewById(R.id.sigh_out_settings);
                iconSignOutSettings.setTextColor(selectedColor);
            }
        }

        // item and text are always assigned together, so text is non-null whenever item is.
        if (item != null) {
            item.setBackgroundResource(R.color.itemBackground);
            text.setTextAppearance(activity, R.style.TextLightSmallForLabels);
        }

    }

    /**
     * Clears the name, hides the id area, shows only the guest menu with the logo instead of the
     * avatar, and closes the drawer. All of this is posted to the UI thread, so it can be called
     * from any thread.
     */
    public void setSignOutView() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                accountName.setText("");
                accountName.setVisibility(View.GONE);
                if (accountIdLayout != null) {
                    accountIdLayout.setVisibility(View.GONE);
                }

                guestMenu.setVisibility(View.VISIBLE);
                userMenu.setVisibility(View.GONE);
                userAccountMenu.setVisibility(View.GONE);

                avatar.setVisibility(View.GONE);
                logoNavigation.setVisibility(View.VISIBLE);
                mDrawerLayout.closeDrawers();
            }
        });
    }

    /**
     * Shows the collapsed user menu and the header id area, and hides the guest menu, logo and
     * avatar. The profile name and the two counters are then filled on the UI thread.
     */
    public void setSignInViews() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                userMenu.setVisibility(View.VISIBLE);
                userAccountMenu.setVisibility(View.GONE);
                guestMenu.setVisibility(View.GONE);
                logoNavigation.setVisibility(View.GONE);
                avatar.setVisibility(View.GONE);
                if (accountIdLayout != null) {
                    accountIdLayout.setVisibility(View.VISIBLE);
                }
                // The name is set only when a profile is already loaded. Otherwise the header
                // keeps whatever was set before, such as the player name from
                // initNavigationDrawer.
                UserProfileGlobal userProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
                if (userProfile != null) {
                    accountName.setText(userProfile.getFirstName() + " " + userProfile.getLastName());
                    accountName.setVisibility(View.VISIBLE);
                    accountId.setText(userProfile.getId());
                }

                // These calls run inside this runnable, on the UI thread, which the two counter
                // updates need. updateUserName posts a further runnable that writes the same name
                // fields again.
                updateUserName();
                updateMessageCount();
                updateTableCount();
            }
        });
    }

    /**
     * Click handler that opens a fixed activity class from the drawer and closes the current
     * screen when it is not a root screen.
     */
    private class OnMenuItemClickListener implements View.OnClickListener {
        private Class activityClass;

        public OnMenuItemClickListener(Class activityClass) {
            this.activityClass = activityClass;
        }

        @Override
        public void onClick(View v) {
            // The current screen comes from ViewController, while the launch and finish below use
            // the drawer's own mContext.
            Class currentActivityClass = ViewController.getViewController().getContext().getClass();

            // Compares exact classes, so tapping the entry for the screen already shown does
            // nothing.
            if (!activityClass.equals(currentActivityClass)) {
                Intent intent = new Intent(mContext, activityClass);
                mContext.startActivity(intent);

                // MainActivity and GameActivity stay on the back stack; every other screen
                // finishes after the launch. For example, tapping Cashier from HistoryActivity
                // opens CashierTabsActivity and finishes History, while the same tap from
                // MainActivity keeps MainActivity underneath.
                if (!(mContext instanceof MainActivity) && !(mContext instanceof GameActivity)) {
                    ((Activity) mContext).finish();
                }
            }
        }
    }

}
