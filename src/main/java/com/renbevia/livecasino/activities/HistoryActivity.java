/*
 * Shows the player's bet history, filtered by date, game and table, on a list screen with a
 * collapsible filter toolbar. onCreate wires the views, builds the game and table spinner lists
 * from the tables held by LiveDealerDataController, and makes a first request through historyCall.
 * The spinner listeners and the date picker only change the shared filter fields gameId, tableId
 * and time; nothing is fetched again until the filter button runs historyCall. historyCall first
 * gets an application token, then asks the service client for the history. The public
 * updateHistoryList and disableLoader rebuild the list from DataController's stored history and
 * stop the loader.
 */
package com.renbevia.livecasino.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.adapters.BetHistoryListViewAdapter;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.controllers.containers.IconsTypeEnum;
import com.renbevia.livecasino.entities.GameType;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.interfaces.ApplicationTokenCallback;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.FABToolbarLayout;
import com.renbevia.livecasino.utils.IconsUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.loginregistration.entity.UserProfileGlobal;
import com.rey.material.app.DatePickerDialog;
import com.rey.material.app.Dialog;
import com.rey.material.app.DialogFragment;
import com.rey.material.app.ToolbarManager;
import com.rey.material.widget.Spinner;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class HistoryActivity extends AppCompatActivity implements ToolbarManager.OnToolbarGroupChangedListener {
    private FABToolbarLayout fabToolbarLayout;
    private View fabButton;
    private ToolbarManager mToolbarManager;
    private TextView title, noResult;
    private TextView calendar;
    private TextView historyDate;
    private ViewController viewController;
    private DrawerLayout mDrawerLayout;
    private NavigationDrawer navigationDrawer;
    private ListView historyListView;
    private List<Table> allItems;
    private List<Table> filteredItems = new ArrayList<>();
    private LiveGamesServiceClient serviceClient;
    private Loader loader;
    private String date;
    private long dateStr;
    private View toolbarContent;
    /**
     * Used only for the initial date label; the picker formats its own label separately.
     */
    private SimpleDateFormat format = new SimpleDateFormat("MMM dd, yyy");
    private ImageButton filterButton;
    private BetHistoryListViewAdapter betHistoryListViewAdapter;
    private UserProfileGlobal userProfileGlobal;
    /**
     * Filled by getTableNames and read by the tables spinner listener to turn a spinner position
     * into a table id.
     */
    private Map<Integer, Integer> tableIdMap = new HashMap<>();
    ArrayAdapter<String> tableSpinnerArrayAdapter, gameSpinnerArrayAdapter;
    private Spinner gamesSpinner, tablesSpinner;
    private GameType[] filteredCriterion;
    /**
     * "0" means no game or table filter; historyCall sends both as they are.
     */
    private String gameId = "0";
    private String tableId = "0";
    /**
     * Stays null until a date is confirmed in the picker, then holds that day's start as epoch
     * seconds in string form.
     */
    private String time = null;
    /**
     * The last date confirmed in the picker; while day or year is zero, the picker opens on today
     * instead.
     */
    private int year;
    private int month;
    private int day;
    private int limitCategoryId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        fabToolbarLayout = (FABToolbarLayout) findViewById(R.id.fabtoolbar);
        fabButton = findViewById(R.id.fabtoolbar_fab);
        fabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fabToolbarLayout.show();
            }
        });

        // The shared ViewController is given this activity, and historyCall's error path stops the
        // loader through it.
        viewController = ViewController.getViewController();
        viewController.setHistoryActivity(this);
        loader = (Loader) findViewById(R.id.loading_view);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        navigationDrawer = new NavigationDrawer(mDrawerLayout);
        toolbarContent = findViewById(R.id.toolbar_content);
        toolbarContent.setVisibility(View.VISIBLE);

        calendar = (TextView) findViewById(R.id.action_open_calendar_view);
        filterButton = (ImageButton) findViewById(R.id.history_filter_button);
        filterButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                historyCall();
            }
        });
        historyDate = (TextView) findViewById(R.id.history_date);
        // The label shows today, but time stays null, so the first request carries no date filter.
        historyDate.setText(format.format(new Date()));
        historyDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        IconsUtils.setIcon(calendar, DataController.iconsConteyner.icon_calendar, IconsTypeEnum.icon_calendar);
        calendar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                chooseDate();
            }
        });
        // Must be set before historyCall below, which reads the casino token from it.
        userProfileGlobal = DataController.getInstance().getProfileData().getUserProfileGlobal();
        initToolbar();

        historyListView = (ListView) findViewById(R.id.history_listView);

        // A 70dp blank footer gives the list extra space after its last row.
        View footer = getLayoutInflater().inflate(R.layout.fragment_list_header_footer_view, null,
                false);
        footer.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,
                (int) UtilsDevice.dpToPx(this, 70)));
        historyListView.addFooterView(footer);
        // allItems is a shallow copy of the controller's list, so getTableNames can always rebuild
        // from the full set of tables.
        allItems = (ArrayList<Table>) ((ArrayList<Table>) LiveDealerDataController.getInstance().getTables()).clone();
        // This is the controller's list object itself, not a copy; getTableNames clears and
        // refills it.
        filteredItems = LiveDealerDataController.getInstance().getTables();

        gameSpinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.row_spn, getGameNames());
        gameSpinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        gamesSpinner = (Spinner) findViewById(R.id.games_spinner);

        // Passing null makes the varargs array null, which getTableNames treats as no game filter,
        // so every table is listed.
        tableSpinnerArrayAdapter = new ArrayAdapter<String>(this, R.layout.row_spn, getTableNames(null));

        tableSpinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
        tablesSpinner = (Spinner) findViewById(R.id.tables_spinner);
        tablesSpinner.setAdapter(tableSpinnerArrayAdapter);
        // The table spinner stays locked until a specific game is picked.
        tablesSpinner.setClickable(false);
        gamesSpinner.setAdapter(gameSpinnerArrayAdapter);
        noResult = (TextView) findViewById(R.id.no_result);
        // serviceClient must be assigned before the first historyCall, which uses it straight
        // away.
        serviceClient = LiveDealerDataController.getInstance().getGamesServiceClient();
        historyCall();

        gamesSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                // Cases 1 to 3 map spinner positions to fixed game types. Each case builds a fresh
                // adapter, and getTableNames also rewrites tableIdMap so positions match the new
                // list. The adapter is only attached after the switch.
                switch (position) {
                    case 0:
                        // "All games" clears the game filter, relists every table and locks the
                        // table spinner again.
                        gameId = "0";
                        tableSpinnerArrayAdapter = new ArrayAdapter<String>(getBaseContext(),
                                R.layout.row_spn, getTableNames(null));
                        tablesSpinner.setSelection(0);
                        tablesSpinner.setClickable(false);
                        break;
                    case 1:
                        gameId = String.valueOf(GameType.Roulette.getId());
                        tableSpinnerArrayAdapter = new ArrayAdapter<String>(getBaseContext(),
                                R.layout.row_spn, getTableNames(GameType.Roulette));
                        tablesSpinner.setClickable(true);
                        break;
                    case 2:
                        gameId = String.valueOf(GameType.BlackJack.getId());
                        tableSpinnerArrayAdapter = new ArrayAdapter<String>(getBaseContext(),
                                R.layout.row_spn, getTableNames(GameType.BlackJack));
                        tablesSpinner.setClickable(true);
                        break;
                    case 3:
                        gameId = String.valueOf(GameType.Baccarat.getId());
                        tableSpinnerArrayAdapter = new ArrayAdapter<String>(getBaseContext(),
                                R.layout.row_spn, getTableNames(GameType.Baccarat));
                        tablesSpinner.setClickable(true);
                        break;
                }

                tableSpinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
                tablesSpinner.setAdapter(tableSpinnerArrayAdapter);
            }
        });

        tablesSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
            @Override
            public void onItemSelected(Spinner parent, View view, int position, long id) {
                // Example: position 0 gives -1, so tableId becomes "0" (all tables); position 2
                // gives the id of the second table in the current filtered list.
                if (tableIdMap.get(position) == -1) {
                    tableId = "0";
                } else {
                    tableId = String.valueOf(tableIdMap.get(position));
                }
                tableSpinnerArrayAdapter.setDropDownViewResource(R.layout.row_spn_dropdown_dark);
            }
        });
    }

    private void historyCall() {
        // The loader starts before the network work and is stopped later through disableLoader, or
        // through ViewController on token failure.
        startLoader();
        // Empties the bet selections of the first stored history entry before a new fetch; the
        // empty check keeps get(0) from throwing.
        if (DataController.getInstance().getBetHistory() != null && !DataController.getInstance().getBetHistory().isEmpty()) {
            DataController.getInstance().getBetHistory().get(0).getBetHistorySelections().clear();
        }
        // Two-step request: a token is fetched with the language, partner id and casino token, and
        // only inside the success callback is the history requested with the current time, tableId
        // and gameId filters.
        serviceClient.getApplicationToken(DataController.getInstance().getNetworkConstants().getLanguageCode(),
                DataController.getInstance().getPartnerID(), userProfileGlobal.getCasinoToken(), new ApplicationTokenCallback() {
                    @Override
                    public void tokenCallback(String appToken) {
                        System.out.println("tokenCallback");
                        serviceClient.getBetsHistory(DataController.getInstance().getPartnerID(), DataController.getInstance().getNetworkConstants().getLanguageCode(),
                                appToken, time, tableId, gameId, 1);
                    }

                    @Override
                    public void errorCallback() {
                        // On token failure only the loader is stopped; the list keeps whatever it
                        // showed before.
                        ViewController.getViewController().stopLoadingOnHistoryActivity();
                    }
                });
    }

    /**
     * Builds the table spinner labels and the position-to-id map. Example: three tables, two of
     * them Roulette, filtered by Roulette, give ["All tables", r1, r2] and the map {0:-1,
     * 1:id(r1), 2:id(r2)}. A table is added once for each criterion it matches.
     */
    private String[] getTableNames(GameType... filCre) {
        filteredCriterion = filCre;
        filteredItems.clear();
        for (Table t : allItems) {
            System.out.println("TABLE:  t " + t.toString());
            if (filCre == null) {
                filteredItems.add(t);
            } else
                for (GameType gameType : filCre) {
                    System.out.println("gameType: " + t.getGameType() + "  filCre: " + gameType);
                    // Enum constants are compared by identity, which is exact for Java enums.
                    if (t.getGameType() == gameType) {
                        filteredItems.add(t);
                    }
                }
        }
        // One extra slot, because index 0 is the "all tables" label and table i is shifted to
        // index i + 1.
        String[] arr = new String[filteredItems.size() + 1];
        arr[0] = getBaseContext().getResources().getString(R.string.tab_All_Tables);
        // position 0 ("all tables") maps to -1
        tableIdMap.put(0, -1);
        for (int i = 0; i < filteredItems.size(); i++) {
            arr[i + 1] = filteredItems.get(i).getTableName();
            System.out.println("NAME: " + filteredItems.get(i).getTableName() + "   id: " + filteredItems.get(i).getId());
            tableIdMap.put(i + 1, filteredItems.get(i).getId());
        }
        return arr;
    }

    /**
     * Label 0 is "all games", followed by each GameType constant name in declaration order, so the
     * array is one longer than GameType.values().
     */
    public String[] getGameNames() {

        GameType[] games = GameType.values();
        String[] arr = new String[games.length + 1];


        arr[0] = getBaseContext().getResources().getString(R.string.all_games);
        for (int i = 0; i < games.length; i++) {
            arr[i + 1] = games[i].name();
        }
        return arr;
    }

    @Override
    public void onToolbarGroupChanged(int oldGroupId, int groupId) {
    }

    private void initToolbar() {
        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(mToolbar);
        title = (TextView) findViewById(R.id.title);
        title.setText(this.getBaseContext().getResources().getString(R.string.history_title));
        mToolbar.setLayoutParams(UtilsDevice.setStatusBar(mToolbar, HistoryActivity.this));
        mToolbar.setNavigationIcon(R.drawable.ic_arrow_back);


        mToolbarManager = new ToolbarManager(getDelegate(), mToolbar, 0, R.style.ToolbarRippleStyle,
                R.anim.abc_fade_in, R.anim.abc_fade_out);

        // The navigation arrow always shows the back state and closes this activity rather than
        // opening the drawer.
        mToolbarManager.setNavigationManager(new ToolbarManager.BaseNavigationManager(R.style.NavigationDrawerDrawable, getSupportFragmentManager(), mToolbar, null) {
            @Override
            public void onNavigationClick() {
                HistoryActivity.this.finish();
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
        // getSupportActionBar can return null; that case is only logged, and the toolbar manager
        // is still registered below.
        try {
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back);
            actionBar.setDisplayHomeAsUpEnabled(true);
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        mToolbarManager.registerOnToolbarGroupChangedListener(this);
    }

    @Override
    protected void onResume() {
        // The ViewController is shared, so its context and drawer are pointed back at this
        // activity each time it returns to the foreground.
        super.onResume();
        viewController.setContext(this);
        viewController.setNavigationDrawer(navigationDrawer);
    }

    @Override
    public void onBackPressed() {
        // Back only collapses the filter toolbar; the activity is left through the toolbar arrow,
        // which calls finish.
        fabToolbarLayout.hide();
    }

    public void startLoader() {
        // Posted to the UI thread so it can be called from any thread, including network
        // callbacks.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.start();
            }
        });
    }

    @Override
    public void onPause() {
        // Lounge music is stopped on pause only when the background music setting returns false.
        if (!DataController.getInstance().getAppSettings().backgroundMusicIsSwitch())
            AudioController.getInstance().stopLoungeMusic();
        super.onPause();
    }

    public void disableLoader() {
        // Posted to the UI thread for the same reason as startLoader.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                loader.end();
            }
        });
    }

    /**
     * Sets the adapter directly, so it must be called on the main thread; only the loader stop is
     * posted.
     */
    public void updateHistoryList() {
        betHistoryListViewAdapter = new BetHistoryListViewAdapter(DataController.getInstance().getBetHistory(), this);
        historyListView.setAdapter(betHistoryListViewAdapter);
        betHistoryListViewAdapter.notifyDataSetChanged();
        disableLoader();
        // The count comes from the bet adapter itself, so the footer is not counted and an empty
        // history shows the no-result text.
        if (betHistoryListViewAdapter.getCount() > 0) {
            noResult.setVisibility(View.GONE);
        } else {
            noResult.setVisibility(View.VISIBLE);
        }
    }

    public void chooseDate() {
        DatePickerDialog.Builder b = new DatePickerDialog.Builder() {
            @Override
            protected Dialog onBuild(Context context, int styleId) {
                // The latest selectable date is the current moment; the picker opens on the last
                // confirmed date, or on today if none has been confirmed yet.
                Calendar cal = Calendar.getInstance();
                Date d = cal.getTime();
                long maxDate = d.getTime();
                dateRange(-1420084800000L, maxDate);
                if (day == 0 || year == 0)
                    date(d.getTime());
                else {
                    date(day, month, year);
                }


                return super.onBuild(context, R.style.DatePickerDarkStyle);
            }

            @Override
            public void onPositiveActionClicked(DialogFragment fragment) {

                DatePickerDialog dlg = (DatePickerDialog) fragment.getDialog();

                // The chosen values are kept in fields so the next dialog reopens on this date.
                day = dlg.getDay();
                month = dlg.getMonth();
                year = dlg.getYear();
                // The month is shifted by 1 when formatted for the dd-MM-yyyy parser; the day is
                // shifted too.
                String str_date = day + 1 + "-" + (month + 1) + "-" + year;
                DateFormat formatter;
                formatter = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                try {
                    // The parsed date is turned from milliseconds into whole seconds in the
                    // default time zone; on a ParseException, time keeps its previous value.
                    time = "" + formatter.parse(str_date).getTime() / 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The label uses the picker's own formatting; the new time filter is only sent
                // when the filter button is pressed.
                DateFormat frmt = new SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH);
                String date = dlg.getFormattedDate(frmt);
                historyDate.setText(date);
                super.onPositiveActionClicked(fragment);
            }

            @Override
            public void onNegativeActionClicked(DialogFragment fragment) {

                // Cancelling leaves time, the stored date and the label unchanged.
                super.onNegativeActionClicked(fragment);
            }
        };

        // Button labels come from string resources shared with the registration date dialog.
        b.positiveAction(getBaseContext().getResources().getString(R.string.reg_date_dialog_ok))
                .negativeAction(getBaseContext().getResources().getString(R.string.reg_date_dialog_cancel));

        // The builder is wrapped in a DialogFragment and shown through the support fragment
        // manager.
        DialogFragment fragment = DialogFragment.newInstance(b);
        fragment.show(getSupportFragmentManager(), null);
    }
}
