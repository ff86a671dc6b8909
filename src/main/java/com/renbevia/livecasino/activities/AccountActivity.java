/*
 * Shows the account menu, hides the rows that the network constants switch off, and opens a
 * separate activity for each row that stays visible. Sign-out closes this screen and hands over to
 * the view controller. The activity registers itself and its navigation drawer with the shared
 * ViewController, and it refreshes the controller's context on every resume so that the row click
 * handlers compare against the activity currently shown. Lounge music plays while the screen is
 * resumed and stops on pause. The toolbar's navigation button finishes the activity like a back
 * press.
 */
package com.renbevia.livecasino.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.TextView;

public class AccountActivity extends AppCompatActivity  implements ToolbarManager.OnToolbarGroupChangedListener{

    private TextView personalDetails;
    private TextView changePassword;
    private TextView depositLimits;
    private TextView selfExclusion;
    private TextView signOut;

    private ViewController viewController;
    private DataController dataController;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawer navigationDrawer;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account);

        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        personalDetails= (TextView)findViewById(R.id.item_personal_details);
        personalDetails.setOnClickListener(new OnMenuItemClickListener(PersonalDataActivity.class));

        changePassword = (TextView)findViewById(R.id.item_change_password);
        changePassword.setOnClickListener(new OnMenuItemClickListener(ChangePasswordActivity.class));

        // Only the row containers are hidden. The click listeners attached further down are still
        // set on the inner items, but they cannot be reached while their row is gone.
        if(!dataController.getNetworkConstants().isVerifyEnabled()){
            findViewById(R.id.account_item_verify_account).setVisibility(View.GONE);
        }
        if(!dataController.getNetworkConstants().isSelfExclusionEnabled()){
            findViewById(R.id.account_item_self_exclusion).setVisibility(View.GONE);
        }
        if(!dataController.getNetworkConstants().isDepositLimitsEnabled()){
            findViewById(R.id.account_item_deposit_limits).setVisibility(View.GONE);
        }

        selfExclusion = (TextView)findViewById(R.id.item_self_exclusion);
        selfExclusion.setOnClickListener(new OnMenuItemClickListener(SelfExclusionActivity.class));

        depositLimits= (TextView)findViewById(R.id.item_deposit_limits);
        depositLimits.setOnClickListener(new OnMenuItemClickListener(DepositLimitsActivity.class));

        signOut = (TextView)findViewById(R.id.item_sign_out);
        signOut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The activity is finished first and only then asked to switch the controller to
                // the signed-out view, so this screen is not left on the back stack.
                finish();
                viewController.setSignOutView();
            }
        });

        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        // Registering here lets other code reach this activity through the controller; the drawer
        // is handed over later, in onResume.
        viewController.setAccountActivity(this);

        initToolbar();
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    @Override
    public void onPause() {
        AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The controller's context is reset on every resume, so OnMenuItemClickListener always
        // compares its target with whichever screen was resumed last.
        viewController.setContext(this);
        viewController.setNavigationDrawer(navigationDrawer);
        navigationDrawer.setSelectedItem();
        AudioController.getInstance().playLoungeMusic();
    }

    private void initToolbar(){

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar,this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar,
                0,
                R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in,
                R.anim.abc_fade_out);
        // The navigation manager reports a permanent back state and does not follow drawer
        // sliding, so the toolbar button stays an arrow that calls finish.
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
        // getSupportActionBar can return null. The NullPointerException is caught and logged so
        // that the toolbar-group listener below is still registered.
        try{
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }catch (NullPointerException e){
            e.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The item id is read but not used. Returning true reports every menu item as handled, so
        // no selection reaches the superclass.
        item.getItemId();

        return true;
    }


    /**
     * Opens the given activity class when a menu row is tapped, unless that class is already the
     * controller's current context.
     */
    private class OnMenuItemClickListener implements View.OnClickListener {

        private Class activityClass;
        public OnMenuItemClickListener(Class activityClass){
            this.activityClass = activityClass;
        }

        @Override
        public void onClick(View view) {

            // Example: if ViewController's context is a ChangePasswordActivity, tapping the
            // change-password row does nothing, while tapping personal details starts
            // PersonalDataActivity.
            Class currentActivityClass = ViewController.getViewController().getContext().getClass();
            if(!activityClass.equals(currentActivityClass)) {
                Intent intent = new Intent(getApplicationContext(),
                        activityClass);
                // The activity is started from the base context rather than from the activity
                // itself, and Android requires FLAG_ACTIVITY_NEW_TASK when starting an activity
                // from a non-activity context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseContext().startActivity(intent);
            }
        }
    }
}
