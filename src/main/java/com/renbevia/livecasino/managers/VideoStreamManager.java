/*
 * Plays one stream URL in an IjkVideoView and shows a circular progress spinner while it loads; it
 * also sets the music volume and handles touches on the layout. The constructor loads the native
 * player libraries, finds the views under the parent and installs the prepared, error and touch
 * listeners. After that, onStartStreaming and onStopStreaming drive the player. The spinner starts
 * with playback and stops once the player reports it is prepared, or when playback stops. Touch,
 * slider and click handlers share one Handler, which schedules mHideBarRunnable after
 * MEDIA_CONTROLLER_BAR_ANIM_DURATION. Playback errors open the ViewController's lost-video dialog.
 */
package com.renbevia.livecasino.managers;

import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import com.renbevia.livecasino.R;
import com.renbevia.livecasino.activities.GameActivity;
import com.renbevia.livecasino.controllers.ViewController;
import com.rey.material.widget.ProgressView;
import com.rey.material.widget.Slider;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;
import tv.danmaku.ijk.media.sample.widget.media.IjkVideoView;

public class VideoStreamManager {
    /**
     * Profile name passed to the native profiler each time a manager is constructed.
     */
    private static final String IJK_NATIVE_PROFILE_BEGIN = "libijkplayer.so";

    // Controller settings
    public static final int MEDIA_CONTROLLER_BAR_ANIM_DURATION = 2500;

    // Views
    private IjkVideoView videoView;
    /**
     * Root view used for every findViewById lookup, including the fresh lookup in
     * onStartStreaming.
     */
    private View mParent;
    /**
     * The same view as mParent; it receives the touch listener.
     */
    private View mVideoViewLayout;
    private ProgressView mProgressView;

    // Data
    private Context mContext;
    private Uri mStreamUri;
    /**
     * A no-argument Handler binds to the looper of the constructing thread, so the manager must be
     * built on a thread that has a Looper.
     */
    private final Handler mHandler = new Handler();
    /**
     * While this is false, down and move events leave any pending hide callback in place.
     */
    private boolean mIsMediaControllerBarVisible = false;
    /**
     * Top index of STREAM_MUSIC, used to scale the slider's 0 to 100 value into a volume step.
     */
    private int mMaxVolume;
    private boolean mFromVideoStreamActivity = false;

    // Utils
    private AudioManager mAudioManager;

    /**
     * The URI is parsed and set right away, but playback only begins when onStartStreaming is
     * called.
     */
    public VideoStreamManager(View parent, Context context, boolean fromVideoStreamActivity,String streamUrl) {
        // The native libraries must be loaded before any IjkMediaPlayer call, so this comes first.
        IjkMediaPlayer.loadLibrariesOnce(null);
        IjkMediaPlayer.native_profileBegin(IJK_NATIVE_PROFILE_BEGIN);
        this.mContext = context;
        this.mStreamUri = Uri.parse(streamUrl);
        videoView = (IjkVideoView) parent.findViewById(R.id.video_view);
        videoView.setVideoURI(mStreamUri);
        this.mParent = parent;
        this.mVideoViewLayout = parent;
        this.mFromVideoStreamActivity = fromVideoStreamActivity;
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        mMaxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mProgressView = (ProgressView) parent.findViewById(R.id.media_progress_view_circular);

        videoView.setOnPreparedListener(mOnPreparedListener);
        videoView.setOnErrorListener(onErrorListener);

        mVideoViewLayout.setOnTouchListener(mTouchListener);
    }

    /**
     * Only stores the URI; the player picks it up on the next onStartStreaming.
     */
    public void setmStreamUri(Uri mStreamUri) {
        this.mStreamUri = mStreamUri;
    }

    /**
     * Looks up the view and applies mStreamUri again on every call, so a URI changed with
     * setmStreamUri takes effect and a view torn down by onStopStreaming is set up again. The
     * spinner keeps running until mOnPreparedListener stops it.
     */
    public void onStartStreaming() {
        videoView = (IjkVideoView) mParent.findViewById(R.id.video_view);
        videoView.setVideoURI(mStreamUri);
        mProgressView.start();
        videoView.start();
    }

    /**
     * Stops the spinner first, then pauses, stops and releases the player. A later
     * onStartStreaming has to set the URI again to rebuild playback.
     */
    public void onStopStreaming() {
        mProgressView.stop();
        videoView.pause();
        videoView.stopPlayback();
        videoView.release(true);
        videoView.stopBackgroundPlay();
    }

    public boolean isStreamingPlaying() {
        return videoView.isPlaying();
    }

    /**
     * Hides the spinner as soon as the stream is ready to play.
     */
    private final IMediaPlayer.OnPreparedListener mOnPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer mp) {
            mProgressView.stop();
        }
    };

    /**
     * Returning true marks the error as handled by the dialog.
     */
    private final IMediaPlayer.OnErrorListener onErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer mp, int what, int extra) {
            ViewController.getViewController().showVideoLostDialog();
            return true;
        }
    };

    private final Slider.OnPositionChangeListener mOnPositionChangeListener = new Slider.OnPositionChangeListener() {
        @Override
        public void onPositionChanged(Slider view, boolean fromUser, float oldPos, float newPos, int oldValue, int newValue) {
            // Integer scaling, for example max volume 15 and slider value 50 gives (15 * 50) / 100
            // = 7.
            mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (mMaxVolume * newValue) / 100, AudioManager.FLAG_VIBRATE);
            // Removing before posting keeps only one hide callback pending after a series of
            // slider moves.
            mHandler.removeCallbacks(mHideBarRunnable);
            mHandler.postDelayed(mHideBarRunnable, MEDIA_CONTROLLER_BAR_ANIM_DURATION);
        }
    };

    private final Runnable mHideBarRunnable = new Runnable() {
        @Override
        public void run() {
        }
    };

    /**
     * Returns true for every event so the layout keeps receiving the whole gesture. Press and move
     * events cancel a pending hide only while the bar is visible. Release-type events post a new
     * hide without removing earlier ones.
     */
    private final View.OnTouchListener mTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_MOVE:
                    if (mIsMediaControllerBarVisible) {
                        mHandler.removeCallbacks(mHideBarRunnable);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_POINTER_UP:
                    mHandler.postDelayed(mHideBarRunnable, MEDIA_CONTROLLER_BAR_ANIM_DURATION);
                    break;
            }
            return true;
        }
    };

    /**
     * Dispatches on the clicked view's id. Fullscreen switches activities, and pause/play toggles
     * playback based on isStreamingPlaying. Every click, matched or not, then schedules a hide.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            if (i == R.id.media_fullscreen_icon) {
                // When opened from the stream activity, finishing the game activity returns there;
                // otherwise GameActivity is opened.
                if (mFromVideoStreamActivity) {
                    ViewController.getViewController().getGameActivity().finish();
                } else {
                    GameActivity.intentTo(mContext);
                }
            } else if (i == R.id.media_pause_play_icon) {
                if (isStreamingPlaying()) {
                    onStopStreaming();
                } else {
                    onStartStreaming();
                }
            } else if (i == R.id.media_no_audio_icon) {
            } else if (i == R.id.media_full_audio_icon) {
            }
            mHandler.postDelayed(mHideBarRunnable, MEDIA_CONTROLLER_BAR_ANIM_DURATION);
        }
    };
}
