/*
 * Shows the terms and conditions text. onCreate registers the screen with the ViewController and
 * asks the NetworkController for the terms, and the text view is filled when updateTermsInfo is
 * called with styled Spanned text. startLoader and disableLoader show and hide a progress bar
 * through runOnUiThread, so any thread can call them. The toolbar's navigation icon finishes the
 * screen.
 */
package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Spanned;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.constants.NetworkConstants;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class TermsAndConditionsActivity extends AppCompatActivity implements
        ToolbarManager.OnToolbarGroupChangedListener {

    public static final String TAG = TermsAndConditionsActivity.class.getSimpleName();
    private ViewController viewController;
    private NetworkConstants constants;
    private TextView mContentTextView;
    private ProgressBar mProgressBar;
    private ToolbarManager mToolbarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms_and_conditions);

        mContentTextView = (TextView) findViewById(R.id.activity_terms_and_conditions_content_tv);
        mProgressBar = (ProgressBar) findViewById(R.id.activity_terms_and_conditions_progressbar);

        viewController = ViewController.getViewController();
        constants = new NetworkConstants(getResources());
        viewController.setTermsAndConditionActivity(this);

        initToolbar();

        // Issued last, once the views exist and the screen is registered with the ViewController.
        NetworkController.getNetworkController().getTermsInfo(this, false);
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, TermsAndConditionsActivity.this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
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
        final ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Unlike the sign-in screen, this screen registers the listener whether or not the action
        // bar calls above succeed; its callback is empty.
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        viewController.setContext(this);
    }

    public void startLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mProgressBar.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onPause() {
        // Lounge music keeps playing when the backgroundMusicIsSwitch setting returns true, and is
        // stopped otherwise.
        if (!DataController.getInstance().getAppSettings().backgroundMusicIsSwitch()) {
            AudioController.getInstance().stopLoungeMusic();
        }
        super.onPause();
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // GONE rather than INVISIBLE, so the bar no longer takes up layout space.
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets the view directly rather than through runOnUiThread, so callers must already be on the
     * UI thread, as Android requires for view changes.
     */
    public void updateTermsInfo(Spanned termInfo) {
        mContentTextView.setText(termInfo);
    }
}
