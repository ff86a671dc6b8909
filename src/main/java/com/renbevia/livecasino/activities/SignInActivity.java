/*
 * Shows the sign-in screen: it reads the user name and password fields, checks them, stores them
 * in the shared DataController and asks the NetworkController to log in. A loader starts when a
 * request goes out. The clickedOnButton flag blocks repeat submissions until enableSignInButton
 * clears it. disableLoader and enableSignInButton are public, so the login outcome can be reported
 * back to this screen, which registers itself with the ViewController in onCreate. The toolbar
 * gives back navigation and a registration button, another button opens the forgotten-password
 * screen, and a toggle shows or masks the password.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class SignInActivity extends AppCompatActivity implements
        ToolbarManager.OnToolbarGroupChangedListener {

    /**
     * Set true when a login request is sent, and back to false only by enableSignInButton or by
     * the empty-field branch of login; while it is true, login() does nothing.
     */
    private boolean clickedOnButton = false;

    private TextView showHidePassword;
    private EditText userNameEditText, passwordEditText;
    private String userName, password;
    private Button registrationBtn, forgetPasswordBtn, signInBtn;
    /**
     * Each instance holds its own loader, set in onCreate from that instance's view.
     */
    private Loader loader;
    private Toolbar mToolbar;
    private ToolbarManager mToolbarManager;
    private View toolbarContent;
    private ViewController viewController;
    private DataController dataController;
    /**
     * Tracks whether the password is shown as plain text; it starts false to match the
     * masked-state icon set in onCreate.
     */
    private boolean isPassShow = false;

    /**
     * With clearTop, NEW_TASK and CLEAR_TASK start this screen in a fresh task and remove every
     * earlier activity of that task, so Back cannot return to them.
     */
    public static void startActivity(Context context, boolean clearTop) {
        Intent intent = new Intent(context, SignInActivity.class);
        if(clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sign_in_activity);
        viewController = ViewController.getViewController();
        dataController = DataController.getInstance();

        // Registers this instance with the shared ViewController so other code can reach it, for
        // example to call disableLoader or enableSignInButton.
        viewController.setSignInActivity(this);

        initToolbar();

        loader = (Loader) findViewById(R.id.loading_view);
        userNameEditText = (EditText) findViewById(R.id.login_user_name);
        passwordEditText = (EditText) findViewById(R.id.login_user_password);
        showHidePassword = (TextView) findViewById(R.id.pass_show_hide);
        // Starts with the "visibility off" icon because the field begins masked and isPassShow is
        // false.
        IconsUtils.setIcon(showHidePassword, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);
        signInBtn = (Button) findViewById(R.id.sign_in_btn);
        forgetPasswordBtn = (Button) findViewById(R.id.forget_password_btn);

        forgetPasswordBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToForgetPassword();
            }
        });

        signInBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                login();
            }
        });

        showHidePassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showHidePassword();
            }
        });

    }

    /**
     * Flips between plain and masked text: a null transformation shows the characters and a
     * PasswordTransformationMethod hides them, with the icon and isPassShow changed to match.
     */
    private void showHidePassword() {
        if (!isPassShow){
            passwordEditText.setTransformationMethod(null);
            IconsUtils.setIcon(showHidePassword, DataController.iconsConteyner.icon_visibility, IconsTypeEnum.icon_visibility);
            isPassShow = true;
        } else {
            passwordEditText.setTransformationMethod(new PasswordTransformationMethod());
            IconsUtils.setIcon(showHidePassword, DataController.iconsConteyner.icon_visibility_off, IconsTypeEnum.icon_visibility_off);
            isPassShow = false;
        }
        // Changing the transformation method can move the caret, so it is put back after the last
        // character.
        passwordEditText.setSelection(passwordEditText.length());

    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    @Override
    public void onPause() {
        // Lounge music is stopped whenever this screen leaves the foreground, with no settings
        // check.
        AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Each return to the foreground makes this screen the ViewController's current context
        // again.
        viewController.setContext(this);
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, SignInActivity.this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // The navigation manager reports a back state, so the navigation icon acts as Back and
        // finishes this screen.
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

        toolbarContent = findViewById(R.id.toolbar_content);
        toolbarContent.setVisibility(View.VISIBLE);

        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getBaseContext().getResources().getString(R.string.sign_in_welcome_view));

        Button registrationBtn = (Button) findViewById(R.id.registration);
        registrationBtn.setVisibility(View.VISIBLE);
        registrationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), RegistrationActivity.class);
                startActivity(intent);
            }
        });

        // In this class, the toolbar-group listener is registered only when these action bar calls
        // throw a NullPointerException.
        final ActionBar actionBar = getSupportActionBar();

        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
            mToolbarManager.registerOnToolbarGroupChangedListener(this);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every menu item is reported as handled, and no action is taken.
        item.getItemId();
        return true;
    }

    public void login() {
        /**
         *  check if clicked on loginButton
         */
        if (!clickedOnButton) {
        userName = userNameEditText.getText().toString();
        password = passwordEditText.getText().toString();

            // The values are stored in DataController before they are checked, so even empty input
            // replaces the stored credentials.
            dataController.setUserName(userName);
            dataController.setPassword(password);

        // A request is sent, and the button locked, only when both fields are non-empty and the
        // network check passes; otherwise the flag stays false and the user can try again.
        if (!userName.equals("") && !password.equals("")) {
            if (NetworkController.getNetworkController().isConnected(true)) {
                clickedOnButton = true;
                startLoader();
                NetworkController.getNetworkController().login(userName, password);
            }
        } else {
            String msg;
            // The user name is checked first: "" with "x" or "" with "" gives the empty-name
            // message, and "a" with "" gives the empty-password message.
            if (userName.equals("")) {
                msg = getResources().getString(R.string.msg_username_empty_login_view);
            } else {
                msg = getResources().getString(R.string.msg_password_empty);
            }
            DialogUtils.showWarningDialog(getSupportFragmentManager(), msg);
            clickedOnButton = false;

        }
        }
    }

    /**
     * Posts to the UI thread, so the loader can be started here or stopped by disableLoader from
     * callbacks on other threads.
     */
    private void startLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    private void goToForgetPassword() {
        Intent intent = new Intent(this, ForgetPasswordActivity.class);
        startActivity(intent);
    }

    /**
     * this method enabling sign in button click
     */
    public void enableSignInButton() {
        clickedOnButton = false;
    }

    /**
     * Opens the given activity in a new task unless the ViewController's current context has
     * exactly that class; equals on Class means a subclass counts as different.
     */
    private class OnMenuItemClickListener implements View.OnClickListener {

        private Class activityClass;

        public OnMenuItemClickListener(Class activityClass) {
            this.activityClass = activityClass;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onClick(View v) {
            Class currentActivityClass = ViewController.getViewController().getContext().getClass();
            if (!activityClass.equals(currentActivityClass)) {
                Intent intent = new Intent(getApplicationContext(), activityClass);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getBaseContext().startActivity(intent);
            }
        }
    }

}
