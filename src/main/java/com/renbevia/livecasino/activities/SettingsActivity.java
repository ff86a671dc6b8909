/*
 * Shows the app settings and stores each one in shared preferences through PrefUtils under fixed
 * keys. Five switches load their state from those keys, defaulting to true, and one shared
 * listener writes each change back under the key that matches the switch's id. Video quality is an
 * index into video_quality_array stored under "__VIDEO_MODE__". On mobile it is chosen in a
 * single-choice dialog opened from its title; otherwise it is chosen with the spinner's selection
 * listener. On resume the activity gives the shared ViewController its context and navigation
 * drawer. On pause it stops lounge music when the app settings report background music off.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.PrefUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.SimpleDialog;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Spinner;
import com.rey.material.widget.Switch;
import com.rey.material.widget.TextView;

public class SettingsActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    private Switch chatSwitch, soundEffectsSwitch, backgroundMusicSwitch, liveRouletteVideoEnlargeSwitch, baccaratBonusSwitch;
    private Loader loader;
    private ViewController viewController;
    private NavigationDrawer navigationDrawer;

    private DrawerLayout mDrawerLayout;
    private ToolbarManager mToolbarManager;
    private RelativeLayout chatRow, soundEffectRow, backgroundMusicRow;
    private Spinner videoModeSpinner;
    ArrayAdapter<String> spinnerArrayAdapter;
    private TextView chatRowTextView, soundEffectRowView, backgroundMusicRowView , videoAutoItemView;
    private RelativeLayout videoAutoEnlarge;
    private String[] videoModeList;
    private android.widget.TextView videoModeTitle, videoModeValue;
    /**
     * Index of the current video quality, used both as the spinner selection and to label and
     * preselect the mobile dialog.
     */
    private int videoMode;
    private RelativeLayout otherPlayersChat;
    private TextView otherPlayersChatTextView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        chatRow = (RelativeLayout) findViewById(R.id.chat_switch_row);
        soundEffectRow = (RelativeLayout) findViewById(R.id.sound_effects_switch_row);
        backgroundMusicRow = (RelativeLayout) findViewById(R.id.background_music_switch_row);
        videoModeList = getResources().getStringArray(R.array.video_quality_array);
        // With nothing stored, index 1 is used, which is the second entry of video_quality_array.
        videoMode = PrefUtils.getInt(SettingsActivity.this, "__VIDEO_MODE__", 1);

        chatSwitch = (Switch) findViewById(R.id.chat_switch);
        soundEffectsSwitch = (Switch) findViewById(R.id.sound_effects_switch);
        backgroundMusicSwitch = (Switch) findViewById(R.id.background_music_switch);
        liveRouletteVideoEnlargeSwitch = (Switch) findViewById(R.id.live_roulette_video_enlarge_switch);
        baccaratBonusSwitch = (Switch) findViewById(R.id.baccarat_bonus_switch);

        // The chat switch gets its listener before its stored value is applied, unlike the other
        // switches, so loading it can fire mSwitchListener and write the same value back.
        chatSwitch.setOnCheckedChangeListener(mSwitchListener);
        chatSwitch.setChecked(PrefUtils.getBoolean(SettingsActivity.this, "__CHAT__", true));

        soundEffectsSwitch.setChecked(PrefUtils.getBoolean(SettingsActivity.this, "__SOUND_EFFECTS__", true));
        soundEffectsSwitch.setOnCheckedChangeListener(mSwitchListener);

        baccaratBonusSwitch.setChecked(PrefUtils.getBoolean(SettingsActivity.this, "__LIVE_BACCARAT_BONUS_BETS__", true));
        baccaratBonusSwitch.setOnCheckedChangeListener(mSwitchListener);

        backgroundMusicSwitch.setChecked(PrefUtils.getBoolean(SettingsActivity.this, "__BACKGROUND_MUSIC__", true));
        backgroundMusicSwitch.setOnCheckedChangeListener(mSwitchListener);

        liveRouletteVideoEnlargeSwitch.setChecked(PrefUtils.getBoolean(SettingsActivity.this, "__LIVE_ROULETTE_VIDEO_ENLARGE__", true));
        liveRouletteVideoEnlargeSwitch.setOnCheckedChangeListener(mSwitchListener);

        loader = (Loader) findViewById(R.id.loading_view);
        viewController = ViewController.getViewController();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Built once here and handed to ViewController in every onResume.
        navigationDrawer = new NavigationDrawer(mDrawerLayout);

        spinnerArrayAdapter = new ArrayAdapter<>(SettingsActivity.this, R.layout.row_spn,
                getResources().getStringArray(R.array.video_quality_array));
        spinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        videoModeSpinner = (Spinner) findViewById(R.id.video_mode_spinner);
        videoModeSpinner.setAdapter(spinnerArrayAdapter);
        // The selection is applied before any selection listener is attached, so restoring it does
        // not write the preference.
        videoModeSpinner.setSelection(videoMode);
        initToolbar();

        // On mobile, separate text views act as tap targets and video quality is picked in a
        // dialog. The spinner's selection listener is attached only in the else branch, so on
        // mobile the spinner never writes the preference.
        if (DataController.isMobile()) {
            chatRowTextView = (TextView) findViewById(R.id.chat_item_view);
            soundEffectRowView = (TextView) findViewById(R.id.sound_effects_item_view);
            backgroundMusicRowView = (TextView) findViewById(R.id.background_music_item_view);
            videoAutoItemView = (TextView) findViewById(R.id.video_auto_item_view);
            videoAutoEnlarge = (RelativeLayout) findViewById(R.id.videoAutoEnlarge);
            videoModeTitle = (android.widget.TextView) findViewById(R.id.video_quality_title);
            videoModeValue = (android.widget.TextView) findViewById(R.id.video_mode_value);

            videoModeTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openMultiChoiceDialog();
                }
            });

            // videoMode must be a valid index into videoModeList; a stored value outside the array
            // would throw here.
            videoModeValue.setText(videoModeList[videoMode]);

            chatRowTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatSwitch.setChecked(!chatSwitch.isChecked());
                }
            });
            soundEffectRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundEffectsSwitch.setChecked(!soundEffectsSwitch.isChecked());
                }
            });
            backgroundMusicRowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundMusicSwitch.setChecked(!backgroundMusicSwitch.isChecked());
                }
            });
            // Both the videoAutoEnlarge row and its item text view toggle the same enlarge switch.
            videoAutoEnlarge.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveRouletteVideoEnlargeSwitch.setChecked(!liveRouletteVideoEnlargeSwitch.isChecked());
                }
            });
            videoAutoItemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    liveRouletteVideoEnlargeSwitch.setChecked(!liveRouletteVideoEnlargeSwitch.isChecked());
                }
            });
        } else {
            // Outside mobile, each whole row toggles its switch. The toggle goes through
            // setChecked, so mSwitchListener stores the result.
            chatRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    chatSwitch.setChecked(!chatSwitch.isChecked());
                }
            });
            soundEffectRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    soundEffectsSwitch.setChecked(!soundEffectsSwitch.isChecked());
                }
            });
            backgroundMusicRow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    backgroundMusicSwitch.setChecked(!backgroundMusicSwitch.isChecked());
                }
            });
            videoModeSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
                @Override
                public void onItemSelected(Spinner parent, View view, int position, long id) {
                    // The spinner position is stored directly as the video-mode index.
                    PrefUtils.putInt(SettingsActivity.this.getBaseContext(), "__VIDEO_MODE__", position);
                }
            });
        }
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {

    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);
        mToolbarManager =
                new ToolbarManager(getDelegate(), mToolbar, 0,
                        R.style.ToolbarRippleStyle, R.anim.abc_fade_in, R.anim.abc_fade_out);
        // Navigation works as in the other activities: clicking the back arrow finishes the
        // activity, and the drawer's slide progress is not synced to the icon.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable,
                getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                SettingsActivity.this.finish();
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

        // A null action bar is only logged, so listener registration below still runs.
        ActionBar actionBar = getSupportActionBar();
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    /**
     * Shared by all five switches. The switch id picks the same preference key that onCreate
     * reads, and the new checked state is stored there.
     */
    private final Switch.OnCheckedChangeListener mSwitchListener = new Switch.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(Switch view, boolean checked) {
            String switchName = "";

            int i = view.getId();
            if (i == R.id.chat_switch) {
                switchName = "__CHAT__";

            } else if (i == R.id.sound_effects_switch) {
                switchName = "__SOUND_EFFECTS__";

            } else if (i == R.id.background_music_switch) {
                switchName = "__BACKGROUND_MUSIC__";

            } else if (i == R.id.live_roulette_video_enlarge_switch) {
                switchName = "__LIVE_ROULETTE_VIDEO_ENLARGE__";
                // Besides being stored, the enlarge setting is handed straight to DataController.
                DataController.setAutoVideoResize(checked);

            } else if (i == R.id.baccarat_bonus_switch) {
                switchName = "__LIVE_BACCARAT_BONUS_BETS__";
            }

            PrefUtils.putBoolean(getBaseContext(), switchName, checked);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        viewController.setContext(this);
        viewController.setNavigationDrawer(navigationDrawer);
    }

    /**
     * startLoader and disableLoader post to the UI thread, so callers on other threads can drive
     * the loader.
     */
    public void startLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });

    }

    @Override
    public void onPause() {

        // The music flag is read from DataController's app settings object, not from this screen's
        // switch. Lounge music is stopped before the activity pauses.
        if (DataController.getInstance().getAppSettings().backgroundMusicIsSwitch() == false)
            AudioController.getInstance().stopLoungeMusic();

        super.onPause();
    }

    public void disableLoader() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    private void openMultiChoiceDialog() {
        SimpleDialog.Builder rc = new SimpleDialog.Builder(R.style.SimpleDialogDark) {
            @Override
            public Dialog build(Context context) {
                // Runs before super.build creates the dialog and marks only the index equal to
                // videoMode as selected. With videoMode 1, for example, onSelectionChanged(1,
                // true) is the single call, which overrides the default index 0 given to items.
                for (int i = 0; i < videoModeList.length; ++i)
                    if (i == videoMode) {
                        onSelectionChanged(i, true);
                    }

                Dialog dialog = super.build(context);
                return dialog;
            }

            @Override
            protected Dialog onBuild(Context context, int styleId) {
                Dialog dialog = super.onBuild(context, styleId);
                // The width comes from action_dialog_width; -2 is WRAP_CONTENT for the height.
                dialog.layoutParams((int) context.getResources().getDimension(R.dimen.action_dialog_width), -2);
                return dialog;
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {
                // Confirming stores the chosen index, updates the shown label and the videoMode
                // field, then lets the superclass close the dialog.
                PrefUtils.putInt(getBaseContext(), "__VIDEO_MODE__", getSelectedIndex());
                videoModeValue.setText(videoModeList[getSelectedIndex()]);
                videoMode = getSelectedIndex();
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {
                // Cancelling stores nothing; videoMode and the preference keep their previous
                // values.
                super.onNegativeActionClicked(fragment);
            }
        };
        // The items use the same array as videoModeList, so the dialog's selected index maps
        // directly onto the stored video-mode index.
        rc.items(getResources().getStringArray(R.array.video_quality_array), 0)
                .title(getString(R.string.settings_video_quality))
                .positiveAction(getString(R.string.ok))
                .negativeAction(getString(R.string.cancel));
        DialogFragment fragment = DialogFragment.newInstance(rc);
        fragment.show(getSupportFragmentManager(), "Dialog");
    }

}
