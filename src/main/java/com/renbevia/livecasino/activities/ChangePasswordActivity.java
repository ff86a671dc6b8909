/*
 * Lets a signed-in user change their password. onCreate masks the three fields and wires the
 * show/hide toggles and the submit button, but only once the shared icon set in DataController is
 * loaded; otherwise it sends the user to the welcome screen and closes. Submitting checks the
 * input locally, then hands the current and new password to NetworkController and starts the
 * loader. The screen registers itself with the shared ViewController, and its public disableLoader
 * and saveNewPassword methods are the way back in for code outside the class.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.utils.PrefUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class ChangePasswordActivity extends AppCompatActivity implements
        ToolbarManager.OnToolbarGroupChangedListener {

    private ToolbarManager mToolbarManager;
    private ViewController viewController;
    private Context context;
    private Loader loader;
    private EditText currentPassword;
    private EditText newPassword;
    private EditText confirmNewPassword;
    private TextView showHideCurrentPassword;
    private TextView showHideNewPassword;
    private TextView showHideConfirmPassword;
    private Button changePassword;
    /**
     * Each flag tracks whether its field currently shows plain text. All three start false, which
     * matches the masked state set up in onCreate, and showHidePasswords flips them.
     */
    private boolean isCurrentPassShow;
    private boolean isNewPassShow;
    private boolean isConfirmPassShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.change_password);
        context = this;
        currentPassword = (EditText) findViewById(R.id.current_password);
        newPassword = (EditText) findViewById(R.id.new_password);
        confirmNewPassword = (EditText) findViewById(R.id.repeated_new_password);
        // The new and confirm fields are masked here, before the icon check, so they are already
        // hidden if the activity closes at once. The else branch below sets them again and also
        // masks the current-password field.
        newPassword.setSingleLine();
        newPassword.setTransformationMethod(new PasswordTransformationMethod());
        confirmNewPassword.setSingleLine();
        confirmNewPassword.setTransformationMethod(new PasswordTransformationMethod());
        // Registering this activity with the shared ViewController gives that controller a
        // reference to this screen.
        viewController = ViewController.getViewController();
        viewController.setChangePasswordActivity(this);
        loader = (Loader) findViewById(R.id.loading_view);
        changePassword = (Button) findViewById(R.id.change_password_button);
        showHideCurrentPassword = (TextView) findViewById(R.id.current_pass_show_hide);
        showHideNewPassword = (TextView) findViewById(R.id.new_password_show_hide);
        showHideConfirmPassword = (TextView) findViewById(R.id.repeated_pass_show_hide);

        // showHidePasswords reads icon_visibility and icon_visibility_off from this container, so
        // without it the screen cannot draw its toggles. In that case it opens WelcomeViewActivity
        // and finishes instead of setting anything up.
        if (DataController.iconsConteyner == null || DataController.iconsConteyner.icon_visibility_off == null){

            WelcomeViewActivity.startActivity(this, true);
            this.finish();

        } else {

            IconsUtils.setIcon(showHideCurrentPassword,DataController.iconsConteyner.icon_visibility_off,
                    IconsTypeEnum.icon_visibility_off);
            IconsUtils.setIcon(showHideNewPassword,DataController.iconsConteyner.icon_visibility_off,
                    IconsTypeEnum.icon_visibility_off);
            IconsUtils.setIcon(showHideConfirmPassword,DataController.iconsConteyner.icon_visibility_off,
                    IconsTypeEnum.icon_visibility_off);

            // The numbers 1, 2 and 3 select the current, new and confirm field in
            // showHidePasswords.
            showHideCurrentPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHidePasswords(1);
                }
            });
            showHideNewPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHidePasswords(2);
                }
            });
            showHideConfirmPassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showHidePasswords(3);
                }
            });


            currentPassword.setSingleLine();
            currentPassword.setTransformationMethod(new PasswordTransformationMethod());
            newPassword.setSingleLine();
            newPassword.setTransformationMethod(new PasswordTransformationMethod());
            confirmNewPassword.setSingleLine();
            confirmNewPassword.setTransformationMethod(new PasswordTransformationMethod());
            changePassword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String currentPass = currentPassword.getEditableText().toString();
                    String newPass = newPassword.getEditableText().toString();
                    String repeatedPass = confirmNewPassword.getEditableText().toString();

                    // Checks run in a fixed order, and only the first failing check shows a
                    // dialog: empty fields, then the password rule on the new password, then the
                    // match between new and repeated, then connectivity. For example, with all
                    // fields filled and a valid "secret12" against "secret13", the user gets the
                    // not-match error and no request is sent.
                    if (!currentPass.equals("") && !newPass.equals("") && !repeatedPass.equals("")) {
                        if (DataController.getInstance().isValidPassword(newPass)) {
                            if (newPass.equals(repeatedPass)) {
                                // isConnected(true) gates the request. When it returns false
                                // nothing happens here, so the loader is never started.
                                if (NetworkController.getNetworkController().isConnected(true)) {
                                    // The loader stays visible until disableLoader is called from
                                    // outside this class.
                                    loader.start();
                                    NetworkController.getNetworkController().changePassword(currentPass, newPass);
                                }
                            } else {
                                DialogUtils.showErrorDialog(getSupportFragmentManager(), context.getString(R.string.msg_change_password_not_match), false);
                            }
                        } else {
                            DialogUtils.showWarningDialog(getSupportFragmentManager(), context.getString(R.string.invalid_reg_password_length));
                        }
                    } else {
                        DialogUtils.showWarningDialog(getSupportFragmentManager(), context.getString(R.string.fill_all_fields_message_view));
                    }
                }
            });

            initToolbar();
        }
    }

    /**
     * Toggles masking for one field. Numbers other than 1 to 3 fall through the switch and change
     * nothing.
     */
    private void showHidePasswords(int currentFieldNumber){
        switch (currentFieldNumber){
            case 1:
                if (!isCurrentPassShow){
                    // A null transformation method shows the raw text. Restoring a
                    // PasswordTransformationMethod masks it again.
                    currentPassword.setTransformationMethod(null);
                    IconsUtils.setIcon(showHideCurrentPassword, DataController.iconsConteyner.icon_visibility,
                            IconsTypeEnum.icon_visibility);
                    isCurrentPassShow = true;
                }else {
                    currentPassword.setTransformationMethod(new PasswordTransformationMethod());
                    IconsUtils.setIcon(showHideCurrentPassword,DataController.iconsConteyner.icon_visibility_off,
                            IconsTypeEnum.icon_visibility_off);
                    isCurrentPassShow = false;
                }
                // Changing the transformation method can move the cursor, so it is put back at the
                // end of the text after each toggle.
                currentPassword.setSelection(currentPassword.length());
                break;
            case 2:
                if (!isNewPassShow){
                    newPassword.setTransformationMethod(null);
                    IconsUtils.setIcon(showHideNewPassword, DataController.iconsConteyner.icon_visibility,
                            IconsTypeEnum.icon_visibility);
                    isNewPassShow = true;
                }else {
                    newPassword.setTransformationMethod(new PasswordTransformationMethod());
                    IconsUtils.setIcon(showHideNewPassword,DataController.iconsConteyner.icon_visibility_off,
                            IconsTypeEnum.icon_visibility_off);
                    isNewPassShow = false;
                }
                newPassword.setSelection(newPassword.length());
                break;
            case 3:
                if (!isConfirmPassShow){
                    confirmNewPassword.setTransformationMethod(null);
                    IconsUtils.setIcon(showHideConfirmPassword, DataController.iconsConteyner.icon_visibility,
                            IconsTypeEnum.icon_visibility);
                    isConfirmPassShow = true;
                }else {
                    confirmNewPassword.setTransformationMethod(new PasswordTransformationMethod());
                    IconsUtils.setIcon(showHideConfirmPassword,DataController.iconsConteyner.icon_visibility_off,
                            IconsTypeEnum.icon_visibility_off);
                    isConfirmPassShow = false;
                }
                confirmNewPassword.setSelection(confirmNewPassword.length());
                break;
        }
    }

    /**
     * Posts loader.end() to the UI thread so that callers on any thread can hide the loader.
     */
    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the foreground, so the ViewController's context is this screen
        // whenever it is visible.
        viewController.setContext(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in, R.anim.abc_fade_out);
        // No drawer is passed in. Tapping navigation finishes the activity, and isBackState
        // returning true keeps the icon in its back state.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, null) {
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
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getBaseContext().getResources().getString(R.string.change_password_account_view));
        ActionBar actionBar = getSupportActionBar();
        // If getSupportActionBar returns null, the NullPointerException is caught and printed, and
        // the toolbar setup continues.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    /**
     * Reads whatever is in the new-password field at the time of the call and stores it in
     * preferences under a fixed key. The field must not have been cleared or edited before this
     * runs.
     */
    public void saveNewPassword() {
        PrefUtils.putString(context, "__PASSWORD__", newPassword.getEditableText().toString());

    }
}
