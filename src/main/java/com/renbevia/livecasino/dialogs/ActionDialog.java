/*
 * Runs a slide-out panel under a four-item action menu. Each menu tap goes to changeDialogContent,
 * which lines the arrow up under the tapped item and opens or closes the panel. It also swaps in
 * the inflated layout for special bets, chat, limits or statistics, and marks that item's icon as
 * selected. The host GameActivity is held only weakly, so the video view and close button are
 * touched only while it still exists. currentOpenedDialogId tracks the open item and is -1 when
 * nothing is open. closeDialog hides the panel, resets that id and the icons, and stops the
 * statistics and chat pollers.
 */
package com.renbevia.livecasino.dialogs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.managers.ChatPollManager;
import com.renbevia.livecasino.managers.StatisticsPollManager;
import com.renbevia.livecasino.utils.UtilsDevice;

import java.lang.ref.WeakReference;

public class ActionDialog {
    private final WeakReference<GameActivity> gameActivityWeakReference;
    /**
     * Id of the menu item whose content is showing. Comparing against it is how a second tap on
     * the same item is recognised as a close.
     */
    private int currentOpenedDialogId = -1;
    /**
     * Stays null until changeDialogContent runs; closeDialog reads items 0 to 3 from it.
     */
    private Menu menu;
    private Context context;
    private View dialogView;
    private LayoutInflater inflater;
    private Button arrowButton;
    private RelativeLayout dialogContent;
    
    
    /**
     * view is the panel root and must contain the up_arrow button and the
     * action_dialog_content_view container.
     */
    public ActionDialog(View view, GameActivity gameActivity) {
        context = view.getContext();
        gameActivityWeakReference = new WeakReference<>(gameActivity);
        inflater = LayoutInflater.from(context);
        dialogView = view;
        arrowButton = (Button) dialogView.findViewById(R.id.up_arrow);
        dialogContent = (RelativeLayout) dialogView.findViewById(R.id.action_dialog_content_view);
        // The arrow closes the panel as tapping the open item does: closeDialog hides it, resets
        // the four menu icons, restores the video and stops the poll managers. The menu must have
        // at least four items, and changeDialogContent must already have stored it.
        arrowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeDialog();
                showHideDialogClose(false);
            }
        });
    }

    /**
     * Toggles the close button only on mobile, and only while the weakly held activity is still
     * alive.
     */
    private void showHideDialogClose(boolean isShow){
        if(DataController.isMobile()){
            GameActivity gameActivity = gameActivityWeakReference.get();
            if(gameActivity != null) gameActivity.showHideCloseButton(isShow);
        }
    }    
    
    /**
     * Clears the container first, so the panel holds one content layout at a time.
     */
    public void addViewDialog(View layout) {
        dialogContent.removeAllViews();
        dialogContent.addView(layout);
    }

    public void changeDialogContent(View view, Menu menu) {
        this.menu = menu;
        // The arrow's right margin is the gap from the item's right edge to the screen edge, minus
        // the panel's own right margin. For example, with a screen 1080 px wide, an item at x 900
        // and 100 px wide, and a margin of 20, that is 1080 - 900 - 20 - 100 = 60 px.
        int location[] = new int[2];
        view.getLocationInWindow(location);
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) arrowButton.getLayoutParams();
        int marginRight = (int) context.getResources().getDimension(R.dimen.dialog_right_margin);
        int marginLeft = UtilsDevice.getScreenWidth(context) - location[0] - marginRight - view.getWidth();
        params.setMargins(0, 0, marginLeft, 0);
        arrowButton.setLayoutParams(params);

        int itemId = view.getId();
        // Shows the video before branching, so switching away from limits or statistics brings it
        // back; those two branches hide it again.
        showVideoView();
        if (currentOpenedDialogId == itemId) {
            closeDialog();
            showHideDialogClose(false);
        } else {
            // Opening or switching plays a click; closing through the branch above does not.
            AudioController.getInstance().playSound(AudioController.Type.Click, 1);
            if (dialogView.getVisibility() == View.GONE){
                dialogView.setVisibility(View.VISIBLE);
            }
            // Leaving statistics for another item stops its poll before the new content replaces
            // it.
            if (currentOpenedDialogId == R.id.action_statistics) {
                StatisticsPollManager.getInstance().stop();
            }
            if (itemId == R.id.action_special_bets) {
                addViewDialog(inflater.inflate(R.layout.special_bets_dialog, null));
                // Menu positions 0 to 3 are taken to be special bets, chat, limits and statistics,
                // in that order. The branch for each item sets all four icons so that only the
                // chosen one shows its selected drawable.
                menu.getItem(0).setIcon(context.getResources().getDrawable(R.drawable.icon_special_bets_selected));
                menu.getItem(1).setIcon(context.getResources().getDrawable(R.drawable.icon_chat));
                menu.getItem(2).setIcon(context.getResources().getDrawable(R.drawable.icon_limits));
                menu.getItem(3).setIcon(context.getResources().getDrawable(R.drawable.icon_statistics));
            } else if (itemId == R.id.action_chat) {
                addViewDialog(inflater.inflate(R.layout.chat_dialog, null));
                menu.getItem(0).setIcon(context.getResources().getDrawable(R.drawable.icon_special_bets));
                menu.getItem(1).setIcon(context.getResources().getDrawable(R.drawable.icon_chat_selected));
                menu.getItem(2).setIcon(context.getResources().getDrawable(R.drawable.icon_limits));
                menu.getItem(3).setIcon(context.getResources().getDrawable(R.drawable.icon_statistics));
            } else if (itemId == R.id.action_limits) {
                hideVideoView();
                addViewDialog(inflater.inflate(R.layout.table_limits_dialog, null));
                menu.getItem(0).setIcon(context.getResources().getDrawable(R.drawable.icon_special_bets));
                menu.getItem(1).setIcon(context.getResources().getDrawable(R.drawable.icon_chat));
                menu.getItem(2).setIcon(context.getResources().getDrawable(R.drawable.icon_limits_selected));
                menu.getItem(3).setIcon(context.getResources().getDrawable(R.drawable.icon_statistics));
            } else if (itemId == R.id.action_statistics) {
                hideVideoView();
                menu.getItem(0).setIcon(context.getResources().getDrawable(R.drawable.icon_special_bets));
                menu.getItem(1).setIcon(context.getResources().getDrawable(R.drawable.icon_chat));
                menu.getItem(2).setIcon(context.getResources().getDrawable(R.drawable.icon_limits));
                menu.getItem(3).setIcon(context.getResources().getDrawable(R.drawable.icon_statistics_selected));
                addViewDialog(inflater.inflate(R.layout.statistics_dialog, null));
                // The statistics poll starts only here. It is stopped when the panel closes or
                // another item replaces it.
                StatisticsPollManager.getInstance().start();
            }

            // Runs for every item id, including ids that match no branch, which leave the previous
            // content in place.
            showHideDialogClose(true);
            currentOpenedDialogId = itemId;
        }
    }

    /**
     * Does nothing once the activity has been collected.
     */
    private void showVideoView(){
        if(gameActivityWeakReference.get() != null)
            gameActivityWeakReference.get().showVideoView();
    }

    private void hideVideoView(){
        if(gameActivityWeakReference.get() != null) 
            gameActivityWeakReference.get().hideVideoView();
    }

    /**
     * Stops both pollers whichever item was open. The chat poll is started by ChatView when the
     * chat layout is inflated.
     */
    public void closeDialog() {
        showVideoView();
        dialogView.setVisibility(View.GONE);
        currentOpenedDialogId = -1;
        menu.getItem(0).setIcon(context.getResources().getDrawable(R.drawable.icon_special_bets));
        menu.getItem(1).setIcon(context.getResources().getDrawable(R.drawable.icon_chat));
        menu.getItem(2).setIcon(context.getResources().getDrawable(R.drawable.icon_limits));
        menu.getItem(3).setIcon(context.getResources().getDrawable(R.drawable.icon_statistics));

        StatisticsPollManager.getInstance().stop();
        ChatPollManager.getInstance().stop();
    }
}
