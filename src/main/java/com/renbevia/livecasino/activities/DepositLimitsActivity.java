/*
 * Shows the player's single, day, week and month deposit limits and lets them edit the day, week
 * and month values. onCreate registers the activity with the shared ViewController, starts the
 * loader and asks NetworkController for the current limits. setDepositLimitsValue then copies the
 * DepositLimits cached in DataController into both the read-only labels and the edit fields.
 * changeView cross-fades between the saved and editable layouts, and the options menu is switched
 * between its edit and save items to match. Saving checks that all three fields are filled, wraps
 * them in a DepositLimits and sends it through NetworkController; disableLoader stops the spinner
 * from any thread.
 */
package com.renbevia.livecasino.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.entity.DepositLimits;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class DepositLimitsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    /**
     * This activity's own loading view.
     */
    private Loader loader;
    private ViewController viewController;
    /**
     * Two alternative layouts for the same data; once changeView's fade finishes, one is VISIBLE
     * and the other GONE.
     */
    private LinearLayout editView, savedView;
    private Button cancel;
    private EditText dayDepositEdit;
    private EditText weekDepositEdit;
    private EditText monthDepositEdit;
    private Button setLimitsButton;
    private TextView singleDeposit;
    private TextView dayDeposit;
    private TextView weekDeposit;
    private TextView monthDeposit;

    private DrawerLayout mDrawerLayout;
    private ToolbarManager mToolbarManager;
    /**
     * Held from onCreateOptionsMenu so that cancelEdit and the edit branch can toggle items 0 and
     * 1; it is null until the menu has been created.
     */
    private Menu optionsMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.deposit_limits);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        editView = (LinearLayout) findViewById(R.id.editable_data);
        savedView = (LinearLayout) findViewById(R.id.saved_data);
        viewController = ViewController.getViewController();
        cancel = (Button) findViewById(R.id.btn_cancel);
        loader = (Loader) findViewById(R.id.loading_view);

        dayDepositEdit = (EditText) findViewById(R.id.edit_day_value);
        weekDepositEdit = (EditText) findViewById(R.id.edit_week_value);
        monthDepositEdit = (EditText) findViewById(R.id.edit_mount_value);

        singleDeposit = (TextView) findViewById(R.id.amount_value);
        dayDeposit = (TextView) findViewById(R.id.day_amount_value);
        weekDeposit = (TextView) findViewById(R.id.week_amount_value);
        monthDeposit = (TextView) findViewById(R.id.mount_value);

        setLimitsButton = (Button) findViewById(R.id.set_limits);
        // The in-layout button goes straight to validation and sending, without the menu's edit
        // and save item switching.
        setLimitsButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDepositLimitEditableView();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancelEdit restores the menu to edit mode first, then changeView fades back from
                // the edit layout to the saved one.
                cancelEdit();
                changeView();
            }
        });

        // setFilters replaces any filters declared in the layout, such as a maxLength, so only the
        // shared currency filter applies to each field.
        dayDepositEdit.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
        weekDepositEdit.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});
        monthDepositEdit.setFilters(new InputFilter[]{UtilsDevice.CURRENCY_FORMAT_INPUT_FILTER});

        // The activity is registered with the shared controller before the fetch starts, and the
        // loader started next runs until disableLoader ends it.
        viewController.setDepositLimitsActivity(this);
        loader.start();
        NetworkController.getNetworkController().getDepositLimits();
        initToolbar();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the foreground points the shared ViewController's context back at this
        // activity, since other screens set it to themselves.
        viewController.setContext(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }

    private void initToolbar() {
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // Navigation taps finish the activity, isBackState keeps the toolbar in back-arrow state,
        // and drawer sliding is not synced because this screen has no drawer toggle.
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        //Toolbar customization
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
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
        // getSupportActionBar can return null; catching the exception lets setup go on to register
        // the group listener.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    /**
     * Switches the menu back to edit mode by showing item 0 and hiding item 1.
     */
    public void cancelEdit() {
        optionsMenu.getItem(0).setVisible(true);
        optionsMenu.getItem(1).setVisible(false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_personal_data, menu);

        this.optionsMenu = menu;

        // The menu resource is shared with other screens. When not on mobile, items 1 and 2 are
        // hidden, which leaves item 0 (edit). On mobile, only item 2 is shown.
        if (!DataController.isMobile()) {
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(false);
        } else {
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(false);
            menu.getItem(2).setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Entering edit mode fades in the edit layout, hides the tapped edit item and shows item
        // 1, which cancelEdit later reverses.
        if (itemId == R.id.data_edit) {
            changeView();
            item.setVisible(false);
            optionsMenu.getItem(1).setVisible(true);
        } else if (itemId == R.id.data_save) {
            // The loader starts before validation; if a field is empty,
            // setDepositLimitEditableView ends it again.
            loader.start();
            setDepositLimitEditableView();
        } else if (itemId == R.id.data_info) {
            DialogUtils.showInfoDialog(getSupportFragmentManager(), DataController.getResources().getString(R.string.deposit_limits_info)
                    , DataController.getResources().getString(R.string.deposit_limits_info));
        }
        return true;
    }

    private void setDepositLimitEditableView() {
        // All three fields must be non-empty. For example, day "50", week "" and month "500" skips
        // the request, ends the loader and shows the fill-all-fields error. The values are sent as
        // the strings the user typed, and no single-deposit value is set.
        if (!dayDepositEdit.getText().toString().isEmpty() && !weekDepositEdit.getText().toString().isEmpty() && !monthDepositEdit.getText().toString().isEmpty()) {
            DepositLimits depositLimits = new DepositLimits();
            depositLimits.setMaxDayDeposit(dayDepositEdit.getText().toString().equals("") ? "0" : dayDepositEdit.getText().toString());
            depositLimits.setMaxWeekDeposit(weekDepositEdit.getText().toString().equals("") ? "0" : weekDepositEdit.getText().toString());
            depositLimits.setMaxMonthDeposit(monthDepositEdit.getText().toString().equals("") ? "0" : monthDepositEdit.getText().toString());
            // Started here as well because the in-layout button path reaches this method without a
            // loader already running.
            loader.start();
            NetworkController.getNetworkController().setDepositLimits(depositLimits);
        } else {
            disableLoader();
            DialogUtils.showErrorDialog(getSupportFragmentManager(), getString(R.string.fill_all_fields_message_view), false);
        }
    }


    /**
     * The direction follows editView's visibility. If it is GONE, the edit layout fades in and the
     * saved one fades out; otherwise the reverse happens. Both fades last 1000 ms, and the
     * outgoing view is set to GONE only when its fade ends, so both are on screen during the fade.
     */
    public void changeView() {
        final View showView, hideView;
        if (editView.getVisibility() == View.GONE) {
            showView = editView;
            hideView = savedView;
        } else {
            showView = savedView;
            hideView = editView;
        }
        showView.setAlpha(0f);
        showView.setVisibility(View.VISIBLE);
        // Clearing the listener matters because a view's ViewPropertyAnimator keeps its last
        // listener. Without this, a view that earlier faded out would still carry the GONE
        // callback and vanish after fading in.
        showView.animate().alpha(1f).setDuration(1000).setListener(null);

        hideView.animate().alpha(0f).setDuration(1000).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                hideView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Posts to the UI thread so it can be called from any thread.
     */
    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    /**
     * Runs on the UI thread. If no limits are cached, every field is left as it was. A null
     * individual limit becomes an empty string; for example, a null week limit with a day limit of
     * "100" shows "100" for the day and blank for the week. The edit fields are filled too, so
     * editing starts from the current values.
     */
    public void setDepositLimitsValue() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                DepositLimits depositLimits = DataController.getInstance().getDepositLimits();

                if (singleDeposit != null && dayDeposit != null && weekDeposit != null && monthDeposit != null) {
                    if (depositLimits != null) {
                        singleDeposit.setText(depositLimits.getMaxSingleDeposit() != null ?
                                depositLimits.getMaxSingleDeposit() : "");
                        dayDeposit.setText(depositLimits.getMaxDayDeposit() != null ?
                                depositLimits.getMaxDayDeposit() : "");
                        weekDeposit.setText(depositLimits.getMaxWeekDeposit() != null ?
                                depositLimits.getMaxWeekDeposit() : "");
                        monthDeposit.setText(depositLimits.getMaxMonthDeposit() != null ?
                                depositLimits.getMaxMonthDeposit() : "");

                        dayDepositEdit.setText((depositLimits.getMaxDayDeposit() != null) ?
                                depositLimits.getMaxDayDeposit() : "");
                        weekDepositEdit.setText((depositLimits.getMaxWeekDeposit() != null) ?
                                depositLimits.getMaxWeekDeposit() : "");
                        monthDepositEdit.setText((depositLimits.getMaxMonthDeposit() != null) ?
                                depositLimits.getMaxMonthDeposit() : "");
                    }
                }
            }
        });
    }
}
