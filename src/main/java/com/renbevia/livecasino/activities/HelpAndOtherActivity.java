package com.renbevia.livecasino.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.entities.CmsItemTypes;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.ToolbarManager;

public class HelpAndOtherActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {

    private Context mContext;

    private TextView termsItem;

    private TextView copyrightItem;

    private ViewController viewController;

    private ToolbarManager mToolbarManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_and_other);

        viewController = ViewController.getViewController();

        mContext = this;

        initToolbar();
        initView();
    }

    private void initView() {
        termsItem = (TextView) findViewById(R.id.help_item_terms_and_conditions);
        copyrightItem = (TextView) findViewById(R.id.help_item_copyright_and_credits);

        // Each listener stores the activity class it will launch.
        termsItem.setOnClickListener(new OnItemClickListener(TermsAndConditionsActivity.class));
        copyrightItem.setOnClickListener(new OnItemClickListener(CopyrightAndCreditsActivity.class));
    }

    /**
     * Required by the listener interface registered in initToolbar; group changes need no handling
     * here.
     */
    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }

    private void initToolbar() {
        Toolbar mToolbar;
        mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);

        // The drawer argument is null, so no drawer is involved and the button always acts as
        // back.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(),
                mToolbar, null) {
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
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override protected void onResume() {
        super.onResume();
        // Runs on every resume, so the ViewController points at this activity whenever it returns
        // to the front.
        viewController.setContext(this);
    }

    @Override public void onPause() {
        // Lounge music stops when backgroundMusicIsSwitch returns false.
        if (!DataController.getInstance().getAppSettings().backgroundMusicIsSwitch()){
            AudioController.getInstance().stopLoungeMusic();
        }
        super.onPause();
    }

    private class OnItemClickListener implements View.OnClickListener {

        private Class activityClass;

        public OnItemClickListener(Class activityClass) {
            this.activityClass = activityClass;
        }

        @Override public void onClick(View view) {
            Intent intent = new Intent(mContext, activityClass);

            if (view.getId() == R.id.help_item_copyright_and_credits) {
                intent.putExtra("ITEM_TYPE", CmsItemTypes.COPYRIGHT);
                intent.putExtra("IS_FIRST_TIME", true);
            }

            mContext.startActivity(intent);
        }
    }
}
