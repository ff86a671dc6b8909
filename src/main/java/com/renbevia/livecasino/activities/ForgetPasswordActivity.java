/*
 * Lets a user ask for a password reset by email. A tap on the reset button reads the email field
 * and shows a warning if it is empty or an error if the format is invalid. If the format is valid
 * and the network is connected, the loader starts, the button is disabled and NetworkController is
 * asked to reset the password. enableResetButton and disableLoader are public and post to the UI
 * thread, so the reset flow can be closed from any thread. The toolbar's back arrow finishes the
 * activity, and the menu only opens an info dialog.
 */
package com.renbevia.livecasino.activities;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.validator.FormValidator;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class ForgetPasswordActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private ViewController viewController;

    private String email;
    private Button resetButton;
    private Resources resources;
    private boolean clickedOnButton = false;
    private EditText emailEditText;
    private RelativeLayout mainLayout;
    private Loader loader;

    private ToolbarManager mToolbarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.forget_password);
        resources = getResources();
        viewController = ViewController.getViewController();
        loader = (Loader) findViewById(R.id.loading_view);
        mainLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);

        emailEditText = (EditText) findViewById(R.id.forgot_password_email);

        resetButton = (Button) findViewById(R.id.reset_btn_reset);
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is read again on every tap, and an empty string is checked before the
                // format, so a blank field gets the warning rather than the invalid-email error.
                email = emailEditText.getText().toString();
                if (!email.equals("")) {
                    if (FormValidator.isValidEmail(email)) {
                        // When isConnected(true) returns false, nothing more happens here: the
                        // loader is not started and the button stays enabled.
                        if (NetworkController.getNetworkController().isConnected(true)) {
                            loader.start();
                            // Disabling the button blocks repeated requests until
                            // enableResetButton turns it back on.
                            enableResetPasswordBtn(false);
                            // The request carries only the email; the first argument is passed as
                            // an empty string.
                            NetworkController.getNetworkController().resetUserPassword("", email);
                        }
                    } else {
                        DialogUtils.showErrorDialog(getSupportFragmentManager(),
                                resources.getString(R.string.msg_invalid_email_forgot_password_view), false);
                    }
                } else {
                    DialogUtils.showWarningDialog(
                            getSupportFragmentManager(),
                            getResources().getString(R.string.fill_all_fields_message_view)
                    );
                }
            }
        });

        initToolbar();
    }

    /**
     * Wrapped in runOnUiThread so callers that are not on the UI thread can change the button
     * state.
     */
    private void enableResetPasswordBtn(final boolean enabled) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                resetButton.setEnabled(enabled);
            }
        });
    }

    private void initToolbar() {
        final Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);

        // As on the other account screens, navigation finishes the activity and drawer sliding
        // progress is not synced.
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

        // getSupportActionBar may return null; the catch still lets the group listener be
        // registered.
        ActionBar actionBar = getSupportActionBar();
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
    protected void onResume() {
        super.onResume();
        // Each resume points the shared ViewController's context back at this activity.
        viewController.setContext(this);
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        // Only the info item has an action; every other item is still reported as handled by
        // returning true.
        if (itemId == R.id.data_info) {
            DialogUtils.showInfoDialog(getSupportFragmentManager(), DataController.getResources().getString(R.string.reset_password_info)
                    , DataController.getResources().getString(R.string.title_info));
        }
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_personal_data, menu);

        // Both branches show item 2, while the other items of the shared menu keep their
        // visibility from the resource.
        if (DataController.isMobile()) {
            menu.getItem(2).setVisible(true);
        } else {
            menu.getItem(2).setVisible(true);
        }
        return true;
    }

    /**
     * The public entry for re-enabling the reset button, which was disabled when the request was
     * sent.
     */
    public void enableResetButton() {
        enableResetPasswordBtn(true);
    }

}
