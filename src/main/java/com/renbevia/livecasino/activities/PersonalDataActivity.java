/*
 * Shows the user's personal data in two fragments that share one container, and requests the
 * profile in onCreate with the loader running. The options menu switches between view and edit
 * mode. Its edit item hides itself and shows save, save hands the data to AdditionalFragment, and
 * home either cancels editing or finishes. isCloseShown records which home icon is shown, and it
 * changes together with that icon. Menu positions 0 and 1 are used as the edit and save items.
 */
package com.renbevia.livecasino.activities;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.NetworkController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.fragments.AdditionalFragment;
import com.renbevia.livecasino.fragments.PersonalFragment;
import com.renbevia.livecasino.navigationDrawer.NavigationDrawer;
import com.renbevia.livecasino.thirdview.Loader;
import com.renbevia.livecasino.utils.UtilsDevice;

/**
 * Personal details screen. PersonalFragment shows the profile and AdditionalFragment the contact
 * data, which the menu's edit item opens for editing and its save item sends with the password.
 * While editing, the home icon is a close icon that cancels the edit.
 */
public class PersonalDataActivity extends AppCompatActivity {

    private Loader loader;
    private Menu optionsMenu;
    /**
     * True while the home icon is the close drawable, which decides whether home cancels editing
     * or closes the screen.
     */
    private boolean isCloseShown;
    private NavigationDrawer navigationDrawer;
    private AdditionalFragment additionalFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_data);
        // Registered before the profile request goes out, so the reply can find this activity.
        ViewController.getViewController().setPersonalDataActivity(this);
        loader = (Loader) findViewById(R.id.loading_view);
        navigationDrawer = new NavigationDrawer((DrawerLayout) findViewById(R.id.drawer_layout));

        // Set after the drawer, so the home icon reaches onOptionsItemSelected instead of the
        // drawer toggle.
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setLayoutParams(UtilsDevice.setStatusBar(toolbar, this));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.row_personal);
        // The screen opens in view mode, with the back arrow.
        showHideCloseButton(false);

        // Kept in a field because the menu handlers call changeView and updateUserProfile on this
        // same instance.
        additionalFragment = (AdditionalFragment) AdditionalFragment.newInstance();
        // Both fragments are added to one container in this order, in a single transaction.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.personal_content, new PersonalFragment())
                .add(R.id.personal_content, additionalFragment)
                .commit();

        // The loader keeps running until disableLoader is called for the profile reply.
        startLoader();
        NetworkController.getNetworkController().getUserProfile();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ViewController.getViewController().setContext(this);
        ViewController.getViewController().setNavigationDrawer(navigationDrawer);
        navigationDrawer.setSelectedItem();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_personal_data, menu);
        optionsMenu = menu;
        // Puts the menu in view mode: edit shown, save hidden, back arrow. This runs each time the
        // menu is created.
        cancelEdit();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            if (isCloseShown) {
                // The menu goes back to view state first, then the fragment leaves edit mode.
                cancelEdit();
                additionalFragment.changeView();
            } else {
                finish();
            }
        } else if (itemId == R.id.data_edit) {
            // The edit item at index 0 hides and the save item at index 1 shows, so these indexes
            // must match the order in menu_personal_data.
            item.setVisible(false);
            optionsMenu.getItem(1).setVisible(true);
            additionalFragment.changeView();
        } else if (itemId == R.id.data_save) {
            // The menu stays in edit state here.
            additionalFragment.updateUserProfile();
        }
        // Every item counts as handled, including ones not matched above.
        return true;
    }

    /**
     * Back to viewing: the edit item replaces the save item and the back arrow the close icon.
     */
    public void cancelEdit() {
        optionsMenu.getItem(0).setVisible(true);
        optionsMenu.getItem(1).setVisible(false);
        showHideCloseButton(false);
    }

    public void showHideCloseButton(boolean isShow) {
        // Stored together with the icon change, so isCloseShown always matches the icon shown.
        isCloseShown = isShow;
        getSupportActionBar().setHomeAsUpIndicator(isShow ? R.drawable.close_white : R.drawable.ic_arrow_back);
    }

    public void startLoader() {
        // Posted to the UI thread so any thread can call it. The same holds for disableLoader.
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
}
