/*
 * Lets the player pick a self-exclusion period and sends it to the server through the shared
 * NetworkController, showing the loader until disableLoader ends it. The period can come from two
 * inputs. One is three radio-button rows, which the options menu's data_save item submits. The
 * other is a spinner, whose button opens a confirmation dialog before submitting. Both paths turn
 * the choice into the same quoted key-value fragment. The activity registers itself with the
 * shared ViewController in onCreate and points that controller back at itself on every resume.
 */
package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.TextView;

/**
 * Only one radio button is kept checked, and this class does that itself: row clicks go through
 * onClick and checked-state changes go through onCheckedChanged, and both first clear all three
 * buttons with setAllChildUnchecked.
 */
public class SelfExclusionActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private ViewController viewController;
    private Menu menu;
    private RadioGroup radioGroup;
    private RadioButton sixMonthRB, oneYearRB, foreverRB;
    private TextView sixMonthRow, oneYearRow, foreverRow;
    private android.widget.TextView sixMonthText, oneYearText, foreverText;
    private Spinner selfExclusionPeriodSpinner;
    private Button setExclusionButton;
    private ToolbarManager mToolbarManager;
    private ArrayAdapter<String> exclusionPeriodSpinnerAdapter;
    private String[] selfExclusionPeriodMenu;
    private SimpleDialog.Builder dialogWarning;
    private Loader loader;
    private DrawerLayout mDrawerLayout;

    @Override
    protected void onResume() {
        super.onResume();
        // ViewController is a process-wide singleton, so on returning from another screen its
        // context is reset to this activity.
        viewController.setContext(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_exclusion);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        viewController = ViewController.getViewController();
        radioGroup = (RadioGroup) findViewById(R.id.self_exclusion_radio_group);
        loader = (Loader) findViewById(R.id.loading_view);
        sixMonthText = (android.widget.TextView) findViewById(R.id.six_month_text);

        sixMonthRB = (RadioButton) findViewById(R.id.six_month_radio_btn);
        sixMonthRB.setOnCheckedChangeListener(this);
        sixMonthRow = (TextView) findViewById(R.id.six_month_row);
        sixMonthRow.setOnClickListener(this);

        oneYearRB = (RadioButton) findViewById(R.id.one_year_radio_btn);
        oneYearRB.setOnCheckedChangeListener(this);
        oneYearRow = (TextView) findViewById(R.id.one_year_row);
        oneYearRow.setOnClickListener(this);
        oneYearText = (android.widget.TextView) findViewById(R.id.one_year_text);

        foreverRB = (RadioButton) findViewById(R.id.forever_radio_btn);
        foreverRB.setOnCheckedChangeListener(this);
        foreverText = (android.widget.TextView) findViewById(R.id.forever_text);
        foreverRow = (TextView) findViewById(R.id.forever_row);


        // The spinner labels come from this array, and setSelfExclusionMobile maps positions 0, 1
        // and 2 to six months, one year and 100 years, so the array must list the periods in that
        // order.
        selfExclusionPeriodMenu = DataController.getResources().getStringArray(R.array.self_exclusion_period_menu);

        setExclusionButton = (Button) findViewById(R.id.set_exclusion_button);
        selfExclusionPeriodSpinner = (Spinner) findViewById(R.id.self_exclusion_period_spinner);
        exclusionPeriodSpinnerAdapter =
                new ArrayAdapter<>(SelfExclusionActivity.this, R.layout.row_spn, selfExclusionPeriodMenu);

        exclusionPeriodSpinnerAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        selfExclusionPeriodSpinner.setAdapter(exclusionPeriodSpinnerAdapter);

        setExclusionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The warning reads the first resource string, then the selected spinner label in
                // lower case, then the second resource string, each separated by a space; position
                // 1, for example, puts the lower-cased second label in the middle.
                String warningMessage =
                        DataController.getResources().getString(R.string.self_exclusion_warning_info_first_part) + " "
                                + selfExclusionPeriodMenu[selfExclusionPeriodSpinner.getSelectedItemPosition()].toLowerCase() + " "
                                + DataController.getResources().getString(R.string.self_exclusion_warning_info_second_part);
                // The builder is kept in a field so the confirm callback can dismiss its dialog.
                // Confirming calls setSelfExclusionMobile, which reads the spinner again at that
                // moment.
                dialogWarning = viewController.showSelfExclusionDialog(getSupportFragmentManager()
                        , warningMessage, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        setSelfExclusionMobile();
                        dialogWarning.getDialog().dismiss();
                    }
                });
            }
        });

        foreverRow.setOnClickListener(this);
        viewController.setSelfExclusionActivity(this);
        initToolbar();
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    /**
     * Sets up the toolbar as the action bar with a back arrow. Navigation clicks finish the
     * activity, isBackState returning true keeps the icon in back mode, and drawer sliding is not
     * synced to the icon.
     */
    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager =
                new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(
                new ToolbarManager.BaseNavigationManager(
                R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                System.out.println("menu click OnNavClick");
                SelfExclusionActivity.this.finish();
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
        // getSupportActionBar can return null; the catch only logs the exception, so the toolbar
        // setup still goes on.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_personal_data, menu);
        this.menu = menu;
        // Visibility is set by item index, so it depends on the item order in menu_personal_data.
        // Index 0 is always hidden; index 1 is shown only when not mobile, and index 2 only on
        // mobile.
        if (!DataController.isMobile()) {
            menu.getItem(0).setVisible(false);
            menu.getItem(1).setVisible(true);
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
        // data_save submits the radio-button choice and data_info opens the info dialog. True is
        // returned for every item, so any other item is consumed without action.
        int i = item.getItemId();
        if (i == R.id.data_save) {
            setSelfExclusion();

        } else if (i == R.id.data_info) {
            DialogUtils.showInfoDialog(this.getSupportFragmentManager(),
                    DataController.getResources().getString(R.string.self_exclusion_info_text_1_self_exclusion_view),
                    DataController.getResources().getString(R.string.title_info));
        }
        return true;
    }

    /**
     * loader.end is posted to the UI thread, so this method can be called from a non-UI thread.
     */
    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    private void setSelfExclusion() {
        // The buttons are tested in order, six months, then one year, then forever. If none is
        // checked, the empty string is passed on as it is.
        String limitString = "";
        if (sixMonthRB.isChecked()) {
            // The server fragment is a quoted key and value without braces. "Forever" is sent as
            // 100 years.
            limitString = "\"months\":\"6\"";
        } else if (oneYearRB.isChecked()) {
            limitString = "\"years\":\"1\"";
        } else if (foreverRB.isChecked()) {
            limitString = "\"years\":\"100\"";
        }
        // The loader is started before the request. It ends only when disableLoader is called.
        loader.start();
        NetworkController.getNetworkController().setSelfExclusion(limitString);
    }

    private void setSelfExclusionMobile() {
        String limitString = "";
        // Any position other than 0 to 2 leaves the fragment empty, and it is still sent.
        switch (selfExclusionPeriodSpinner.getSelectedItemPosition()) {
            case 0:
                limitString = "\"months\":\"6\"";
                break;
            case 1:
                limitString = "\"years\":\"1\"";
                break;
            case 2:
                limitString = "\"years\":\"100\"";
                break;
        }
        loader.start();
        NetworkController.getNetworkController().setSelfExclusion(limitString);
    }

    @Override
    public void onClick(View v) {
        // Clearing first resets every button and every label style, so only the tapped row ends up
        // checked and highlighted.
        setAllChildUnchecked();

        int id = v.getId();
        if (id == R.id.six_month_row) {
            sixMonthRB.setChecked(true);
            sixMonthText.setTextAppearance(SelfExclusionActivity.this, R.style.TextLimitSmallDark);
        } else if (id == R.id.one_year_row) {
            oneYearRB.setChecked(true);
            oneYearText.setTextAppearance(SelfExclusionActivity.this, R.style.TextLimitSmallDark);
        } else if (id == R.id.forever_row) {
            foreverRB.setChecked(true);
            foreverText.setTextAppearance(SelfExclusionActivity.this, R.style.TextLimitSmallDark);
        }

    }

    /**
     * Unchecks all three buttons and gives all three labels the unselected style. Called by both
     * listeners before they mark one choice.
     */
    public void setAllChildUnchecked() {
        sixMonthRB.setChecked(false);
        oneYearRB.setChecked(false);
        foreverRB.setChecked(false);

        sixMonthText.setTextAppearance(SelfExclusionActivity.this, R.style.TextDarkForPersonalFragment);
        oneYearText.setTextAppearance(SelfExclusionActivity.this, R.style.TextDarkForPersonalFragment);
        foreverText.setTextAppearance(SelfExclusionActivity.this, R.style.TextDarkForPersonalFragment);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // setAllChildUnchecked also unchecks the button that just changed, so its new state is
        // restored right after. Checking one button therefore clears the others. This path does
        // not restyle the labels; only onClick highlights them.
        setAllChildUnchecked();
        buttonView.setChecked(isChecked);
    }
}
