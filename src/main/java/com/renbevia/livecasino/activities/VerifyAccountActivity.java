/*
 * Lets the user confirm their phone number. The user name and phone are read from the profile in
 * DataController, and the phone is shown inside an info text. One button asks the
 * NetworkController to send a verification code, and another submits the typed code with the user
 * name. A static flag, sCanVerify, stops repeat submissions, and the loader runs while a
 * verification request is pending; disableLoader hides it from any thread. The screen registers
 * with the ViewController in onCreate and becomes its context again on each resume.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.DialogUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Button;
import com.rey.material.widget.EditText;

public class VerifyAccountActivity extends AppCompatActivity implements
        ToolbarManager.OnToolbarGroupChangedListener {

    private ViewController viewController;
    private Context context;
    private DrawerLayout mDrawerLayout;
    private ToolbarManager mToolbarManager;
    /**
     * Loader view of this instance, assigned in onCreate.
     */
    private Loader loader;

    private String username;
    private String phone;

    private Button sendBtn;
    private Button verifyBtn;
    private Button verifyAccount;
    private TextView info1TextVew;
    private EditText verificationCodeEditText;

    private String info1;

    /**
     * Static, so every instance of this screen shares it and it keeps its value from one instance
     * to the next; this class sets it back to true only when the code field is empty.
     */
    public static boolean sCanVerify = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.verify_account);

        context = this;
        viewController = ViewController.getViewController();
        viewController.setVerifyAccountAvtivity(this);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        loader = (Loader) findViewById(R.id.loading_view);
        verifyAccount = (Button) findViewById(R.id.verify_account_button);
        verifyAccount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The flag is cleared before the code is read, so a second tap cannot send a
                // second request; after a request goes out it stays false until other code sets it
                // back to true.
                if (sCanVerify) {
                    sCanVerify = false;
                    String code = verificationCodeEditText.getText()
                            .toString();
                    if (code == null || code.isEmpty()) {
                        // allow another attempt once a code is entered
                        sCanVerify = true;
                        DialogUtils.showWarningDialog(getSupportFragmentManager(),
                                context.getString(R.string.va_msg_enter_code));
                    } else {
                        // Started directly rather than through runOnUiThread, because click
                        // handlers already run on the UI thread.
                        loader.start();
                    NetworkController.getNetworkController()
                            .getVerifyUserPhoneCall(username, code);
                    }
                }
            }

        });

        initToolbar();

        // username has to be set here, before any tap can reach the verify handler above; Android
        // delivers clicks only after onCreate returns.
        UserProfileGlobal mUserProfile = DataController.getInstance().getProfileData().getUserProfileGlobal();
		username = mUserProfile.getUsername();
        phone = mUserProfile.getPhone();

        sendBtn = (Button) findViewById(R.id.send_verification_code_button);
        verifyBtn = (Button) findViewById(R.id.verify_account_button);
        verificationCodeEditText = (EditText) findViewById(R.id.verification_code);
        info1TextVew = (TextView) findViewById(R.id.info1);

        // The phone number is wrapped in a white font tag and placed into the resource's format
        // string, then Html.fromHtml turns the result into styled text.
        info1 = String.format(getResources().getString(R.string.va_info1),
                "<font color=\"#ffffff\">" + phone  + "</font>");
        info1TextVew.setText(Html.fromHtml(info1));

        sendBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Only the user name is sent; the phone number is used just for display.
                NetworkController.getNetworkController()
                        .getUserPhoneVerificationCode(username);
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

    @Override
    protected void onResume() {
        super.onResume();
        viewController.setContext(this);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);

        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, VerifyAccountActivity.this));

        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                // Each override logs to standard output; navigation finishes the screen, and
                // isBackState returning true gives the icon Back behaviour.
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

        final ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Registered whether or not the action bar calls above succeeded; its callback is empty.
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }
}
