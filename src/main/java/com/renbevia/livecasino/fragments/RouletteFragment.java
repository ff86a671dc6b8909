/*
 * Runs the roulette game screen. It builds the betting table, the video, the result-number views
 * and the list of recent results, and it handles the chip and status-bar actions. When the betting
 * countdown ends, it sends the placed bets to the live game service. Table state is fetched
 * through getTable on every use. The fragment itself keeps only view references, the special-bet
 * set, and a flag that blocks a second bet request until doBetResponse runs. Other components
 * drive each round by calling updateTableInfo, handleResult and doBetResponse. On mobile, a
 * background thread keeps a clock label current.
 */
package com.renbevia.livecasino.fragments;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.adapters.RouletteNumbersAdapter;
import com.renbevia.livecasino.audio.AudioManager;
import com.renbevia.livecasino.controllers.DataController;
import com.renbevia.livecasino.controllers.LiveDealerDataController;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.dialogs.SpecialBetsDialogView;
import com.renbevia.livecasino.entities.SpecialBetsTypes;
import com.renbevia.livecasino.entities.Table;
import com.renbevia.livecasino.entities.roulette.RouletteNumbersCache;
import com.renbevia.livecasino.entities.roulette.RouletteTable;
import com.renbevia.livecasino.managers.VideoStreamManager;
import com.renbevia.livecasino.service.LiveGamesServiceClient;
import com.renbevia.livecasino.utils.StringUtils;
import com.renbevia.livecasino.utils.UtilsDevice;
import com.renbevia.livecasino.views.MatrixAnimation;
import com.renbevia.livecasino.views.ProgressView;
import com.renbevia.livecasino.views.StatusBarView;
import com.renbevia.livecasino.views.TableViewBase;
import com.renbevia.livecasino.views.roulette.RouletteClassicView;
import com.renbevia.livecasino.views.roulette.RouletteNumber;
import com.renbevia.livecasino.views.roulette.RouletteNumberView;
import com.renbevia.livecasino.views.roulette.RouletteRacetrackView;
import com.renbevia.livecasino.views.roulette.RouletteRenderView;
import com.renbevia.livecasino.views.roulette.Trigger;
import com.renbevia.loginregistration.utils.Utils;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.HashSet;

import org.json.JSONArray;

/**
 * While its view exists it is registered with ViewController, so other components can reach its
 * public update methods. It also receives bet and error events from whichever roulette view is
 * installed.
 */
public class RouletteFragment extends Fragment implements TableViewBase.OnBetListener, TableViewBase.OnErrorListener {
    private static final String TAG = RouletteFragment.class.getSimpleName();

    /**
     * Loaded once in onCreateView and reused on every racetrack toggle, to slide the neighbours
     * panel in or out.
     */
    private Animation startAnimation;
    private Animation endAnimation;
    private GestureDetector gestureDetector;
    private ListView numbersListView;
    private View shadowTopNumber;

    private RouletteRenderView renderView;
    private RouletteClassicView rouletteClassicView;
    /**
     * Held weakly, so the fragment does not keep a closed dialog in memory; updateSpecialBetsView
     * drops the reference once the dialog is collected.
     */
    private WeakReference<SpecialBetsDialogView> specialBetsView;

    private ImageView lastNumberProgressBar;
    private ImageView magnifierImageView;
    private Point displaySize;
    /**
     * Pixel offset read from resources and added to the vertical position of both the magnifier
     * popup and the last-number frame.
     */
    int rouletteMargin = 0;
    private RouletteNumbersAdapter numbersAdapter;
    /**
     * True while the racetrack layout replaces the classic table; it is flipped on every toggle,
     * whatever button state is passed in.
     */
    private boolean racetrackMode;
    private RouletteRacetrackView rouletteRacetrackView;

    private View nLayout;
    private View signInView;
    private RouletteNumberView newNumberView;
    private RouletteNumberView currentNumberView;
    private TextView nTextView;
    private TextView currentBets;
    private TextView lastWin;
    private TextView txtCurrentTime;
    private TextView signInTextView, registerTextView;
    private StatusBarView statusBarView;
    private View magnifierLayout;
    private DataController dataController;
    //video container for mobile
    private static View videoContentForMobile;
    private View videoContent;
    /**
     * Set when a bet request is sent and cleared in doBetResponse, so only one request is
     * outstanding at a time.
     */
    private boolean betBlocked = false;
    private boolean isMediaBig;

    private ProgressView betProgressView;
    private VideoStreamManager mVideoStreamManager;

    private final Rect smallMediaRect = new Rect();

    /**
     * Supplied by the mobile activity and used instead of the layout's own new-number view when
     * running on mobile.
     */
    private static RouletteNumberView newNumberForMobile;

    /**
     * Special bet types placed this round. Being a set, it keeps one entry when the same type is
     * added twice. Undo removes the type returned by the roulette view.
     */
    private HashSet<SpecialBetsTypes> spetialBetList;

    /**
     * Must be called before onCreateView, which changes this view's visibility on both the mobile
     * and the tablet path. Being static, it is shared by every instance.
     */
    public static void setVideoContentForMobile(View view) {
        videoContentForMobile = view;
    }

    //getting newNumberView from mobile acrivity
    public static void setNewNumberForMobile(RouletteNumberView view) {
        newNumberForMobile = view;
    }

    /**
     * Resumes the video only if a stream manager exists; onCreateView skips creating one when the
     * video URL is empty.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mVideoStreamManager != null)
            mVideoStreamManager.onStartStreaming();
    }


    @Override
    public void onStop() {
        // Stopping here and also in onPause halts the stream as soon as the fragment leaves the
        // foreground; onStart restarts it.
        super.onStop();
        if (mVideoStreamManager != null)
            mVideoStreamManager.onStopStreaming();
    }

    @Override
    public void onPause() {
        super.onPause();

        if (mVideoStreamManager != null)
            mVideoStreamManager.onStopStreaming();
    }

    @Override
    public void onDestroyView() {
        // Unregisters from ViewController so calls stop reaching a destroyed view. It then
        // interrupts the clock thread, whose loop ends once its interrupt flag is set.
        super.onDestroyView();
        ViewController.getViewController().setRouletteFragment(null);
        if (timeThread != null) {
            timeThread.interrupt();
            timeThread = null;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds a new stream manager from the current video URL and starts it at once, replacing any
     * earlier one. On mobile it also shows the shared video container.
     */
    public void startStream() {
        if (!DataController.isMobile()) {
            mVideoStreamManager = new VideoStreamManager(videoContent, viewController.getContext(), true, dataController.getVideoUrl());
        } else {
            videoContentForMobile.setVisibility(View.VISIBLE);
            mVideoStreamManager = new VideoStreamManager(videoContentForMobile, viewController.getContext(), true, dataController.getVideoUrl());
        }
        mVideoStreamManager.onStartStreaming();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Cached in onCreateView and used by startStream, the countdown finish listener, handleResult
     * and updateStatistics.
     */
    private ViewController viewController;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_roulette, container, false);

        // Created fresh with each view, so special bets recorded under an earlier view are
        // dropped.
        spetialBetList = new HashSet<>();
        viewController = ViewController.getViewController();
        startAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_dialog);
        endAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_right_hide_dialog);
        rouletteMargin = getResources().getDimensionPixelSize(R.dimen.number_animation_margin_diff);
        dataController = DataController.getInstance();
        magnifierLayout = view.findViewById(R.id.magnifierLayout);
        // From here until onDestroyView, ViewController can hand this instance to other
        // components.
        ViewController.getViewController().setRouletteFragment(this);
        magnifierImageView = (ImageView) view.findViewById(R.id.magnifierImageView);
        // On mobile the new-number view belongs to the activity, so the one given through
        // setNewNumberForMobile is used in place of the layout's view.
        if (!DataController.isMobile()) {
            newNumberView = (RouletteNumberView) view.findViewById(R.id.newNumberView);
        } else {
            newNumberView = newNumberForMobile;
        }
        currentNumberView = (RouletteNumberView) view.findViewById(R.id.currentNumberView);
        currentBets = (TextView) view.findViewById(R.id.current_bets);
        lastWin = (TextView) view.findViewById(R.id.last_win_roulette);
        lastCurrentBetLayout = view.findViewById(R.id.last_current_bet_layout);
        signInTextView = (TextView) view.findViewById(R.id.sign_in_text);
        registerTextView = (TextView) view.findViewById(R.id.or_register_text);
        signInView = view.findViewById(R.id.sign_in_layout);
        betProgressView = (ProgressView) view.findViewById(R.id.betProgressView);
        betProgressViewBachground = (RelativeLayout) view.findViewById(R.id.betProgressViewBg);
        lastNumberProgressBar = (ImageView) view.findViewById(R.id.lastNumberProgressBar);
        nTextView = (TextView) view.findViewById(R.id.nTextView);
        nLayout = view.findViewById(R.id.nLayout);
        statusBarView = (StatusBarView) view.findViewById(R.id.statusBarView);
        if (DataController.isMobile()) {
            initSignInView();
        }
        // Must run after signInView and lastCurrentBetLayout are found above, because it toggles
        // both and sets the currency suffix.
        showHideLastCurrentBet();

        // The neighbours count lives in the table's history, so the label reflects the stored
        // value. changeNeighbour later parses this text back into a number.
        nTextView.setText(Integer.toString(getTable().getRouletteHistory().getNeighboursCount()) + "");
        nLayout.setVisibility(View.INVISIBLE);
        displaySize = new Point();
        getActivity().getWindowManager().getDefaultDisplay().getSize(displaySize);

        // The classic view is always rebuilt here, but an existing racetrack view is kept.
        rouletteClassicView = new RouletteClassicView(getActivity());
        if (rouletteRacetrackView == null) {
            rouletteRacetrackView = new RouletteRacetrackView(getActivity());
        }

        renderView = (RouletteRenderView) view.findViewById(R.id.canvasView);
        renderView.setRouletteView(rouletteClassicView, getTable());
        renderView.setOnMagnifierListener(new RouletteRenderView.OnMagnifierListener() {
            @Override
            public void onMagnifier(int x, int y, Bitmap bitmap, boolean show) {
                if (show) {
                    int width = getActivity().getResources().getDimensionPixelSize(R.dimen.magnifier_size);
                    int height = getActivity().getResources().getDimensionPixelSize(R.dimen.magnifier_size);
                    height = 300;
                    Rect r = new Rect();
                    renderView.getGlobalVisibleRect(r);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                    // Centres a popup on the touch point. The left margin subtracts half the
                    // width, and the top subtracts 150 (half the 300-pixel height) plus the
                    // status-bar height and rouletteMargin. Example: x=400, y=600, width 200,
                    // status bar 50, margin 10 gives left 300 and top 390.
                    layoutParams.setMargins(x - width / 2, y - 150 - statusBarView.getHeight() - rouletteMargin, -width, -height);
                    magnifierLayout.setLayoutParams(layoutParams);
                    magnifierLayout.setVisibility(View.VISIBLE);

                    updateMagnifier(bitmap);
                } else {
                    magnifierLayout.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Listeners are attached to the view installed right now; racetrackToggleButton must
        // attach them again whenever it swaps views.
        renderView.getRouletteView().setOnBetListener(this);
        renderView.getRouletteView().setOnErrorListener(this);

        videoContent = view.findViewById(R.id.video_content);
        shadowTopNumber = view.findViewById(R.id.shadow_top_number);
        // Tablet uses the inline video container and hides the mobile one; mobile does the reverse
        // and also starts the clock thread. A stream manager exists only when a video URL is set,
        // so the lifecycle methods may find it null.
        if (!DataController.isMobile()) {
            videoContentForMobile.setVisibility(View.INVISIBLE);
            videoContent.setVisibility(View.VISIBLE);
            if (!dataController.getVideoUrl().isEmpty()) {
                mVideoStreamManager = new VideoStreamManager(videoContent, getContext(), true, dataController.getVideoUrl());
            }
        } else {
            txtCurrentTime = (TextView) view.findViewById(R.id.time_view_text);
            startTimeTimer();
            videoContentForMobile.setVisibility(View.VISIBLE);
            videoContent.setVisibility(View.INVISIBLE);
            if (!dataController.getVideoUrl().isEmpty()) {
                mVideoStreamManager = new VideoStreamManager(videoContentForMobile, getContext(), true, dataController.getVideoUrl());
            }
        }

        statusBarView.setOnButtonListener(new StatusBarView.OnButtonListener() {
            @Override
            public void onRebetClicked() {
                // Acts only while betting is open. The casino balance is compared with the sum of
                // the previous round's bets. With balance 50 and a rebet sum of 60, a toast
                // appears and nothing is placed. With 60 or more, the bets are copied back and the
                // step counter is raised, matching the decreaseStep in undo. Totals, buttons and
                // the magnifier are then refreshed.
                if (getTable().canDoBet()) {
                    double balance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
                    double summa = getTable().getBetLimitManager().getReBetSum();
                    if (summa <= balance) {
                        getTable().incrementStep();
                        getTable().getBetLimitManager().reBet();
                        renderView.getRouletteView().doRebet();
                        renderView.invalidate();
                        updateCurrentBets();
                        statusBarView.updateBetButtons();
                        renderView.updateMagnifier();
                    } else {
                        Toast.makeText(getActivity(), String.format("The available balance %s is not enough to put bet for %s", balance, summa), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onDoubleClicked() {
                if (getTable().canDoBet()) {
                    double balance = DataController.getInstance().getProfileData().getUserProfileGlobal().getCasinoBalance().getBalance();
                    // Only the first bet limit's current amount is checked against the balance
                    // before doubling is attempted.
                    double summa = getTable().getBetLimitManager().getBetLimit(0).getCurrentBetAmount();
                    if (balance < summa) {
                        Toast.makeText(getActivity(), String.format("The available balance %s is not enough to put bet for %s", balance, summa), Toast.LENGTH_LONG).show();
                    } else {
                        // doubleAttempt returns 0 when doubling fits the limits. Any other value
                        // leaves the bets unchanged and shows the table-maximum message.
                        if (getTable().getBetLimitManager().doubleAttempt() == 0) {
                            getTable().incrementStep();
                            renderView.getRouletteView().doDouble();
                            renderView.invalidate();

                            updateCurrentBets();
                            statusBarView.updateBetButtons();
                            renderView.updateMagnifier();

                        } else
                            Toast.makeText(getActivity(), getResources().getString(R.string.max_table), Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onUndoClicked() {
                if (getTable().canDoBet()) {
                    getTable().decreaseStep();
                    // undoBet reports which special bet type, if any, was removed, so the set and
                    // the special bets dialog stay in step. The limit manager is reverted last.
                    SpecialBetsTypes type = renderView.getRouletteView().undoBet();
                    spetialBetList.remove(type);
                    renderView.invalidate();

                    updateCurrentBets();
                    statusBarView.updateBetButtons();
                    renderView.updateMagnifier();
                    updateSpecialBetsView();
                    getTable().getBetLimitManager().revert();
                }
            }

            @Override
            public void onClearClicked() {
                if (getTable().canDoBet()) {
                    // Resets the step counter and removes all chips and special bets, then resets
                    // limit tracking so the next bets start from zero.
                    getTable().resetStepId();
                    clearAllBets();
                    statusBarView.updateBetButtons();
                    renderView.updateMagnifier();
                    getTable().getBetLimitManager().reset();
                }
            }

            @Override
            public void onChipClicked(int id) {
            }

            @Override
            public void favoriteToggleButton(boolean favorite) {
            }

            @Override
            public void racetrackToggleButton(boolean checked) {
                AudioManager.getInstance().playSound(AudioManager.Type.Click, 1);
                // A new view is built for the chosen mode and installed into the render view. The
                // neighbours panel is shown or hidden with its slide animation.
                racetrackMode = !racetrackMode;

                if (racetrackMode) {
                    rouletteRacetrackView = new RouletteRacetrackView(getActivity());
                    renderView.setRouletteView(rouletteRacetrackView, getTable());
                    nLayout.setVisibility(View.VISIBLE);
                    nLayout.startAnimation(startAnimation);
                } else {
                    rouletteClassicView = new RouletteClassicView(getActivity());
                    renderView.setRouletteView(rouletteClassicView, getTable());
                    nLayout.setVisibility(View.INVISIBLE);
                    nLayout.startAnimation(endAnimation);
                }

                renderView.invalidate();

                // The freshly built view has no listeners yet, so the fragment attaches itself
                // again.
                renderView.getRouletteView().setOnBetListener(RouletteFragment.this);
                renderView.getRouletteView().setOnErrorListener(RouletteFragment.this);
                RouletteFragment.this.onError(0, null);
                // The last-number frame is hidden now and repositioned 100 ms later by
                // updateNewNumbers, against the new view's triggers and matrix.
                lastNumberProgressBar.setVisibility(View.INVISIBLE);
                lastNumberProgressBar.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateNewNumbers();
                    }
                }, 100);
                renderView.updateMagnifier();
            }
        });

        betProgressView.setOnFinishListener(new ProgressView.OnFinishListener() {
            @Override
            public void onBetProgressFinish() {
                // The isAdded check skips all table work when the fragment is detached; the video
                // zoom is reset either way.
                if (isAdded()) {
                    // Betting is closed first so no chip can land while the bets are gathered.
                    // Invalid chips are then dropped, and the rebet history is saved for the next
                    // round.
                    getTable().setCanDoBet(false);
                    renderView.getRouletteView().removeInvalidChips();
                    renderView.invalidate();
                    updateCurrentBets();
                    getTable().getRouletteHistory().makeRebetHistory();
                    statusBarView.updateBetButtons();
                    renderView.updateMagnifier();
                    // The remaining bets, serialized to JSON, go to doBet; an empty array just
                    // shows a zero total.
                    JSONArray betsJSON = getTable().getRouletteHistory().getBetsJson();
                    doBet(betsJSON);
                }
                viewController.toggleVideoZoom(false);
            }
        });

        view.findViewById(R.id.nLeftButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager.getInstance().playSound(AudioManager.Type.Click, 1);
                // Each button moves the neighbours count by one; changeNeighbour keeps the count
                // within 0 to 9.
                changeNeighbour(-1);
            }
        });
        view.findViewById(R.id.nRightButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AudioManager.getInstance().playSound(AudioManager.Type.Click, 1);
                changeNeighbour(+1);
            }
        });

        gestureDetector = new GestureDetector(getActivity(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent motionEvent) {

                return true;
            }
        });

        lastNumberProgressBar.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // On every layout pass the frame view is put on a software layer. On tablet the
                // isometric matrix is also requested for the frame's new size.
                if (!DataController.isMobile())
                    MatrixAnimation.getIsometricMatrix(lastNumberProgressBar.getWidth(), lastNumberProgressBar.getHeight());
                lastNumberProgressBar.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            }
        });

        // Built last, because its call to updateNewNumbers needs the number views and the render
        // view found above.
        initNumbersListView(view);
        statusBarView.showHideRacetrackView(true);
        renderView.invalidate();
        return view;
    }

    /**
     * Set only on mobile; it is null on tablet and after onDestroyView.
     */
    private Thread timeThread;

    //starts a thread that keeps the clock updated on mobile
    private void startTimeTimer() {
        timeThread = new Thread(new RouletteFragment.TimeRunner());
        timeThread.start();
    }

    private View lastCurrentBetLayout;
    private RelativeLayout betProgressViewBachground;
    /**
     * Placeholder suffix until showHideLastCurrentBet replaces it with the table's currency id for
     * signed-in users; every amount label appends it.
     */
    private String currencyName = "C";


    /**
     * Turns two labels into links, one to sign-in and one to registration. updateDrawState removes
     * the underline a ClickableSpan draws by default.
     */
    private void initSignInView() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ViewController.getViewController().goToSignIn();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        ClickableSpan clickableSpanReg = new ClickableSpan() {
            @Override
            public void onClick(View textView) {
                ViewController.getViewController().goRegistrationActivity();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        };
        StringUtils.createLinkAndSet(getResources().getString(R.string.sign_in_text), clickableSpan, signInTextView);
        StringUtils.createLinkAndSet(getResources().getString(R.string.or_register_text), clickableSpanReg, registerTextView);
    }

    /**
     * Signed-in users see the last-win and current-bet labels, reset to zero in the table
     * currency; guests see the sign-in prompt in the same place instead.
     */
    private void showHideLastCurrentBet() {
        if (DataController.getInstance().isSignIn()) {
            signInView.setVisibility(View.INVISIBLE);
            lastCurrentBetLayout.setVisibility(View.VISIBLE);
            currencyName = getTable().getCurrency().getId();
            setLastWin(0);
            updateCurrentBetText(0);
        } else {
            lastCurrentBetLayout.setVisibility(View.INVISIBLE);
            signInView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the count from the label, clamps it to 0 to 9, and writes it to the label, the table
     * history and the static racetrack field. It then rebuilds the triggers so the highlighted
     * neighbours match. From 9, +1 gives 10, clamped to 9; from 0, -1 stays at 0.
     */
    private void changeNeighbour(int step) {
        int value = Integer.parseInt(nTextView.getText().toString());
        value += step;
        if (value < 0) {
            value = 0;
        } else if (value > 9) {
            value = 9;
        }
        nTextView.setText(Integer.toString(value) + "");
        getTable().getRouletteHistory().setNeighboursCount(value);
        RouletteRacetrackView.neighbours = value;
        rouletteRacetrackView.initializeTriggers();
    }

    /**
     * Removes chips and recorded special bets, shows the rebet button and refreshes the special
     * bets dialog; the step counter and limits are left to the caller.
     */
    private void clearAllBets() {
        renderView.getRouletteView().removeAllChips();
        if (spetialBetList != null)
            spetialBetList.clear();
        renderView.invalidate();
        updateCurrentBets();
        statusBarView.setRebetVisible();
        updateSpecialBetsView();
    }

    /**
     * Bets are sent only when the list is non-empty and the user is signed in. An empty list just
     * shows zero in the bet label, and a guest gets a toast. The request names the current table,
     * the game group, and the limit category of the selected spinner entry.
     */
    private void doBet(JSONArray betsJSON) {
        Log.e(TAG, "!!!betsJSON" + betsJSON.toString());
        if (betsJSON.length() > 0) {
            if (DataController.getInstance().isSignIn()) {
                try {
                    if (!betBlocked) {
                        // Stays true until doBetResponse, so a second call before the reply sends
                        // nothing.
                        betBlocked = true;
                        LiveGamesServiceClient client = LiveDealerDataController.getInstance().getGamesServiceClient();
                        client.doBet(dataController.getNetworkConstants().getLanguageCode(), LiveDealerDataController.getInstance().getCurrentTable().getId(),
                                dataController.getNetworkConstants().getPartnerId(), getTable().getGameType().getGroupName(),
                                getTable().getLobbyLimitsArray().get(getTable().getSpinnerSelectedIndex()).getLimitCategoryId(), betsJSON);
                    }
                } catch (final Exception e) {
                    e.printStackTrace();
                }
            } else {
                onError(0, "Please log-in to make a bet");
            }
        } else {
            currentBets.setText("0 " + getTable().getCurrency().getId());
        }
    }

    public void doBetResponse(String response) {
        // Cleared first, so the next round's bets can be sent even when this reply reports an
        // error.
        betBlocked = false;
        // Success is detected by the reply text containing the ErrorCode 0 pair. A rejected bet
        // also removes the chips from the table.
        if (response.contains("\"ErrorCode\":0")) {
            betProgressView.setAcceptedState(true);
        } else {
            betProgressView.setAcceptedState(false);
            renderView.getRouletteView().removeAllChips();
            renderView.invalidate();
        }

        // The accepted or rejected state stays up for 2 seconds, then switches to waiting for the
        // result, but only if the fragment is still attached.
        betProgressView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    betProgressView.setWaitingForResultState();
                }
            }
        }, 2000);
        Table table = getTable();
        LiveGamesServiceClient client = LiveDealerDataController.getInstance().getGamesServiceClient();
        // Signed-in users then get a fresh bet-amount request for the current round.
        if (DataController.getInstance().isSignIn())
            client.getBetAmount(dataController.getNetworkConstants().getLanguageCode(), dataController.getNetworkConstants().getPartnerId(), LiveDealerDataController.getInstance().getCurrentTable().getId(), table.getCurrentRound(), table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
    }

    private void initNumbersListView(View view) {
        numbersListView = (ListView) view.findViewById(R.id.numbersList);
        numbersAdapter = new RouletteNumbersAdapter(getActivity(), getTable().getLastRoundsResults());
        numbersListView.setAdapter(numbersAdapter);

        numbersListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, final int scrollState) {
                // Once scrolling stops, the list snaps so one item is fully visible. With items
                // 100 pixels tall and the first at top -30, 30 is under 50, so it scrolls back by
                // 30. At top -70 it scrolls forward by 30 to the next item.
                if (scrollState == SCROLL_STATE_IDLE) {
                    View v = numbersListView.getChildAt(0);
                    final int i = (-v.getTop()) < (v.getHeight() / 2) ? v.getTop() : (v.getHeight() + v.getTop());
                    numbersListView.post(new Runnable() {
                        @Override
                        public void run() {
                            numbersListView.smoothScrollBy(i, 200);
                        }
                    });
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The shadow over the list shows whenever the first result has scrolled off the
                // top.
                if (firstVisibleItem == 0) {
                    showHideShadow(false);
                } else {
                    showHideShadow(true);
                }
            }
        });
        updateNewNumbers();
    }

    private void showHideShadow(boolean show) {
        if (show) {
            shadowTopNumber.setVisibility(View.VISIBLE);
        } else {
            shadowTopNumber.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMagnifier(Bitmap bitmap) {
        magnifierImageView.setImageBitmap(bitmap);
    }

    public void updateWinAmount() {
        // Formats the table's stored last win with the currency suffix; unlike setLastWin it does
        // not check sign-in.
        lastWin.setText(UtilsDevice.balanceWithFormat(getTable().getPlayerLastWin()) + " " + currencyName);
    }

    public void updateBetAmount() {
        // Formats the table's stored current bet amount with the currency suffix, without a
        // sign-in check.
        currentBets.setText(UtilsDevice.balanceWithFormat(getTable().getCurrentBetAmount()) + " " + currencyName);
    }

    public void updateTableInfo() {
        // Runs only while attached. A suspended table just pauses the countdown view; otherwise
        // the status decides the steps below.
        if (isAdded()) {
            RouletteTable table = getTable();
            if (table.isSuspended()) {
                betProgressView.setPausedState();
            } else {
                // With status 4 and the countdown hidden, the countdown is shown in its waiting
                // state, whether or not the status has changed.
                if (table.getStatus() == 4 && betProgressView.getVisibility() == View.INVISIBLE) {
                    betProgressView.setVisibility(View.VISIBLE);
                    betProgressView.setWaitingForResultState();
                }
                // The round steps below run only when the status differs from the last one, so
                // repeated updates with the same status do not redo them.
                if (table.getStatus() != table.getLastStatus()) {
                    updateNewNumbers();
                    // On status 3, chips are cleared and the chip list is refreshed. The countdown
                    // starts from the remaining and total betting seconds converted to
                    // milliseconds, so 12 of 20 seconds becomes 12000 and 20000. The new-number
                    // view is hidden and betting opens.
                    if (table.getStatus() == 3) {
                        renderView.getRouletteView().removeAllChips();
                        renderView.invalidate();
                        getTable().updateCoinListState();
                        getStatusBarView().correctSelectedIndex();
                        getStatusBarView().getChipsAdapter().notifyDataSetChanged();
                        betProgressView.setVisibility(View.INVISIBLE);
                        betProgressView.startTimer(table.getRemSeconds() * 1000, table.getBettingTime() * 1000);

                        hideNumberAnimation();

                        getTable().setCanDoBet(true);
                    } else if (table.getStatus() == 6) {
                        LiveGamesServiceClient client = LiveDealerDataController.getInstance().getGamesServiceClient();
                        if (DataController.getInstance().isSignIn())
                            client.getWinAmount(dataController.getNetworkConstants().getLanguageCode(), dataController.getNetworkConstants().getPartnerId(), LiveDealerDataController.getInstance().getCurrentTable().getId(), table.getCurrentRound(), table.getLobbyLimitsArray().get(table.getSpinnerSelectedIndex()).getLimitCategoryId());
                        client.getStatistics(dataController.getNetworkConstants().getLanguageCode(), table.getId(), table.getGameType().getGroupName(), true);
                    } else if (table.getStatus() == 4) {
                        getTable().resetStepId();
                        getTable().getBetLimitManager().reset();
                        getTable().setCanDoBet(false);
                    }
                }
                ((GameActivity) getActivity()).setActionBarSubtitle(getResources().getString(R.string.round_game_view) + table.getCurrentRound());
                statusBarView.updateBetButtons();
                updateSpecialBetsView();
            }
        }
    }

    /**
     * Acts only when the view is hidden, so repeated results do not restart it. Tablet shows the
     * view at once; mobile slides it in.
     */
    private void showNumberAnimation() {
        if (newNumberView.getVisibility() == View.INVISIBLE) {
            if (!DataController.isMobile()) {
                newNumberView.setVisibility(View.VISIBLE);
            } else {
                showAnimateMobileNumber();
            }
        }
    }

    /**
     * Acts only when the view is visible. On mobile the view is made invisible before its slide-up
     * animation starts.
     */
    private void hideNumberAnimation() {
        if (newNumberView.getVisibility() == View.VISIBLE) {
            if (!DataController.isMobile()) {
                hideAnimateTabletNumber();
            } else {
                newNumberView.setVisibility(View.INVISIBLE);
                hideAnimateMobileNumber();
            }
        }
    }

    /**
     * Slides the view upward over 1200 ms, then marks it invisible and refreshes the numbers so
     * the list returns to offset 1.
     */
    private void hideAnimateMobileNumber() {
        AnimationSet animation = new AnimationSet(true);
        TranslateAnimation mTranslate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, Utils.dpToPx(getActivity(), -428.57144f)
        );
        mTranslate.setDuration(1200);
        animation.addAnimation(mTranslate);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newNumberView.setVisibility(View.INVISIBLE);
                updateNewNumbers();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        newNumberView.startAnimation(animation);
    }

    /**
     * Slides in from 300 pixels above in 300 ms. Visibility is set when the animation starts, so
     * updateNewNumbers already sees the view as visible and fills it with the new number.
     */
    private void showAnimateMobileNumber() {
        AnimationSet animation = new AnimationSet(true);
        TranslateAnimation mTranslate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, -300,
                Animation.ABSOLUTE, 0.0f
        );
        mTranslate.setDuration(300);
        animation.addAnimation(mTranslate);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                newNumberView.setVisibility(View.VISIBLE);
                updateNewNumbers();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        newNumberView.startAnimation(animation);
    }

    /**
     * Called after a spin. Chips are cleared, and on a positive last win a sound plays and the
     * winning chips are shown. The new number is then revealed and the video zoomed in until the
     * next countdown ends.
     */
    public void handleResult() {
        RouletteTable table = getTable();
        renderView.getRouletteView().removeAllChips();
        if (table.getPlayerLastWin() > 0) {
            AudioManager.getInstance().playSound(AudioManager.Type.Win, 1);
            renderView.getRouletteView().showWinnerChips(table.getLastWinsInfoList());
        }
        showNumberAnimation();
        viewController.toggleVideoZoom(true);
        updateNewNumbers();
        renderView.invalidate();
    }

    /**
     * Moves left by 100 dp while shrinking to 70% over 300 ms. The view is hidden only at the end,
     * so the shrink is visible; updateNewNumbers then moves the result into the current-number
     * slot.
     */
    private void hideAnimateTabletNumber() {
        AnimationSet animation = new AnimationSet(true);
        TranslateAnimation mTranslate = new TranslateAnimation(
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, Utils.dpToPx(getActivity(), -100),
                Animation.ABSOLUTE, 0.0f,
                Animation.ABSOLUTE, 0.0f
        );
        mTranslate.setDuration(300);
        animation.addAnimation(mTranslate);
        ScaleAnimation mScaleAnimation = new ScaleAnimation(1.0f, 0.7f, 1.0f, 0.7f);
        mScaleAnimation.setDuration(300);
        animation.addAnimation(mScaleAnimation);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                newNumberView.setVisibility(View.INVISIBLE);
                updateNewNumbers();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        newNumberView.startAnimation(animation);
    }

    /**
     * Refreshes the statistics chart only when one is registered with ViewController.
     */
    public void updateStatistics() {
        if (viewController.getRouletteDiagramStatistics() != null) {
            viewController.getRouletteDiagramStatistics().setDataInView();
            viewController.getRouletteDiagramStatistics().updatePieChart();
        }
    }

    /**
     * The layout depends on whether newNumberView is visible. Visible: the new number goes in the
     * big view (marked as a win when the player's last win is above zero), the previous number
     * goes in the current view, the list offset becomes 2, and a frame animates over the winning
     * cell. Hidden: the new number goes in the current view with offset 1. Exceptions are logged
     * so the list still refreshes.
     */
    private void updateNewNumbers() {
        RouletteTable table = getTable();
        boolean win = false;
        if (table.getPlayerLastWin() > 0) {
            win = true;
        }
        try {
            if (newNumberView.getVisibility() == View.VISIBLE) {
                numbersAdapter.setOffset(2);
                newNumberView.updateFromRouletteNumber(RouletteNumbersCache.getNumber(table.getNewNumber()), win);
                currentNumberView.updateFromRouletteNumber(RouletteNumbersCache.getNumber(table.getPreviousNumber()), false);
                renderView.hideMagnifier();
                showLastNumberProgressBar(RouletteNumbersCache.getNumber(table.getNewNumber()));
            } else {
                numbersAdapter.setOffset(1);
                currentNumberView.updateFromRouletteNumber(RouletteNumbersCache.getNumber(table.getNewNumber()), false);
                lastNumberProgressBar.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        numbersAdapter.notifyDataSetChanged();
    }

    /**
     * Finds the table cell for the number and maps its centre through the roulette view's matrix
     * to screen coordinates. Half the frame's size is subtracted to centre the frame, and
     * rouletteMargin is added to the top. A centre at (500, 300) with an 80 by 80 frame gives
     * margins of 460 and 260 plus rouletteMargin. Nothing happens if the number or its cell is not
     * found.
     */
    private void showLastNumberProgressBar(RouletteNumber lastNumber) {
        if (lastNumber != null) {
            Trigger trigger = renderView.getRouletteView().getTriggerByNumber(lastNumber.getValue());
            if (trigger != null) {
                PointF t1 = trigger.getCenter();
                float[] displayPos = {t1.x, t1.y};
                renderView.getRouletteView().getMatrix().mapPoints(displayPos);
                displayPos[0] -= lastNumberProgressBar.getWidth() / 2;
                displayPos[1] -= lastNumberProgressBar.getHeight() / 2;
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) lastNumberProgressBar.getLayoutParams();
                lp.setMargins((int) displayPos[0], (int) displayPos[1] + rouletteMargin, 0, 0);
                lastNumberProgressBar.setVisibility(View.VISIBLE);
                lastNumberProgressBar.setLayoutParams(lp);
                // Setting the background again gives a fresh frame animation, which start then
                // runs.
                lastNumberProgressBar.setBackgroundResource(R.drawable.new_number_frame_animation);
                final AnimationDrawable frameAnimation = (AnimationDrawable) lastNumberProgressBar.getBackground();
                frameAnimation.start();
            }
        }
    }

    /**
     * Shows the table's current bet total. If that fails, the label is left as it was.
     */
    private void updateCurrentBets() {
        try {
            updateCurrentBetText(getTable().getCurrentBets());
            if (getTable().getRouletteHistory().getHistorySize() == 0)
                onError(0, null);
        } catch (final Exception e) {
            onError(0, null);
        }
    }

    /**
     * Guests see no amounts, so the label is written only when signed in.
     */
    private void updateCurrentBetText(double currentBet) {
        try {
            if (DataController.getInstance().isSignIn())
                currentBets.setText(UtilsDevice.balanceWithFormat(currentBet) + " " + currencyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looked up on every call, so it follows table switches. Returns null when the current table
     * is not a roulette table.
     */
    public RouletteTable getTable() {
        LiveDealerDataController manager = LiveDealerDataController.getInstance();
        Table t = manager.getCurrentTable();
        if (t instanceof RouletteTable) t = (RouletteTable) t;
        else t = null;
        return (RouletteTable) t;
    }

    /**
     * Called by the roulette view after a chip is placed, to refresh the total, the bet buttons
     * and the magnifier.
     */
    @Override
    public void onBetAdded() {
        updateCurrentBets();
        statusBarView.updateBetButtons();
        renderView.updateMagnifier();
    }

    @Override
    public void onBonusBet() {
    }

    /**
     * Only a non-null description produces a toast; the error id is not used.
     */
    @Override
    public void onError(int errorId, String description) {
        if (description != null)
            Toast.makeText(getActivity(), description, Toast.LENGTH_LONG).show();
    }

    /**
     * Writes the given amount with the currency suffix, only for signed-in users.
     */
    public void setLastWin(double currentBet) {
        try {
            if (DataController.getInstance().isSignIn())
                lastWin.setText(UtilsDevice.balanceWithFormat(currentBet) + " " + currencyName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Restarts the existing stream manager; does nothing if none was created.
     */
    public void reconnectVideo() {
        if (mVideoStreamManager != null)
            mVideoStreamManager.onStartStreaming();
    }

    /**
     * Adds this pattern's chips only while betting is open, then records its type so the dialog
     * and undo can find it. The red snake, split and numbered special-bet methods below follow the
     * same steps, each with its own pattern.
     */
    public void doBlackSnake(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addBlackSnake();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doRedSnake(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addRedSnake();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doBlackSplits(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addBlackSplits();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doRedSplits(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addRedSplits();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet0(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet0();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet1(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet1();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet2(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet2();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet3(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet3();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet4(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet4();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet5(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet5();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet6(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet6();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet7(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet7();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet8(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet8();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    public void doSpecialBet9(SpecialBetsTypes set) {
        if (getTable().canDoBet()) {
            renderView.getRouletteView().addSpecialBet9();
            renderView.invalidate();
            updateCurrentBets();
            statusBarView.updateBetButtons();
            spetialBetList.add(set);
        }
    }

    /**
     * Returns the live set rather than a copy, so changes made by the caller show up here.
     */
    public HashSet<SpecialBetsTypes> getSpatialBetList() {
        return spetialBetList;
    }

    public void setSpecialBetsView(SpecialBetsDialogView specialBetsView) {
        this.specialBetsView = new WeakReference<>(specialBetsView);
    }

    /**
     * Refreshes the dialog if it still exists. Once it has been collected the reference is
     * dropped, so later calls return at once.
     */
    public void updateSpecialBetsView() {
        if (specialBetsView != null) {
            SpecialBetsDialogView view = specialBetsView.get();
            if (view != null) {
                view.updateSpecialBets();
            } else {
                specialBetsView = null;
            }
        }
    }

    // refreshes the clock once per minute until interrupted
    class TimeRunner implements Runnable {
        @Override
        public void run() {
            // The loop ends only through the interrupt flag. Catching InterruptedException clears
            // that flag, so the catch blocks set it again to let the loop exit.
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    // Sleeps until the next full minute, using the seconds returned by updateTime.
                    Thread.sleep(updateTime() * 1000);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } catch (Exception e) {
                    Thread.currentThread().interrupt();
                }
            }
        }
    }

    //updates the clock text on mobile and returns the seconds left until the next minute
    public int updateTime() {
        // One Date is read and used both for the label and for the sleep length, so both refer to
        // the same instant. The label is written on the UI thread because this runs on the clock
        // thread.
        final Date dt = new Date();
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    int hours = dt.getHours();
                    int minutes = dt.getMinutes();
                    String hourStr;
                    // Single digits are padded, so 9 hours and 7 minutes gives 09:07.
                    if (hours / 10 == 0)
                        hourStr = "0" + hours;
                    else
                        hourStr = hours + "";
                    String minStr;
                    if (minutes / 10 == 0)
                        minStr = "0" + minutes;
                    else
                        minStr = minutes + "";
                    String curTime = hourStr + ":" + minStr;
                    txtCurrentTime.setText(curTime);
                } catch (Exception e) {
                }
            }
        });
        // At 14:05:42 this returns 18, so the next update falls on the minute; at second 0 it
        // returns 60.
        return 60 - dt.getSeconds();
    }


    public StatusBarView getStatusBarView() {
        return statusBarView;
    }


    public ProgressView getBetProgressView() {
        return betProgressView;
    }

    public RelativeLayout getBetProgressViewBachground() {
        return betProgressViewBachground;
    }
}
