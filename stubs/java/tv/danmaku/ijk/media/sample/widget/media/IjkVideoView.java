// Stand-in for ijkplayer's sample IjkVideoView: decodes nothing and draws nothing; once attached it
// reports prepared for a stream URI with a scheme and a host, else an error, and keeps the play state.
package tv.danmaku.ijk.media.sample.widget.media;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Extends a plain View, unlike ijkplayer's sample IjkVideoView, which is a FrameLayout that holds
 * a render view.
 */
public class IjkVideoView extends View {
    private static final int STATE_ERROR = -1, STATE_IDLE = 0, STATE_PREPARING = 1, STATE_PREPARED = 2,
            STATE_PLAYING = 3, STATE_PAUSED = 4;

    private IMediaPlayer player;
    private int state = STATE_IDLE;
    private boolean playWanted;
    private IMediaPlayer.OnPreparedListener onPreparedListener;
    private IMediaPlayer.OnErrorListener onErrorListener;

    public IjkVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setVideoURI(final Uri uri) {
        final IMediaPlayer mp = new IjkMediaPlayer();
        player = mp;
        state = STATE_PREPARING;
        post(new Runnable() {
            @Override
            public void run() {
                if (player != mp) {
                    return;
                }
                if (uri != null && uri.getScheme() != null && !TextUtils.isEmpty(uri.getHost())) {
                    state = playWanted ? STATE_PLAYING : STATE_PREPARED;
                    if (onPreparedListener != null) {
                        onPreparedListener.onPrepared(mp);
                    }
                } else {
                    state = STATE_ERROR;
                    playWanted = false;
                    if (onErrorListener != null) {
                        onErrorListener.onError(mp, MediaPlayer.MEDIA_ERROR_UNKNOWN, MediaPlayer.MEDIA_ERROR_MALFORMED);
                    }
                }
            }
        });
    }

    public void setOnPreparedListener(IMediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(IMediaPlayer.OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void start() {
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            state = STATE_PLAYING;
        }
        playWanted = true;
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            state = STATE_PAUSED;
        }
        playWanted = false;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    public void stopPlayback() {
        release(true);
    }

    public void release(boolean clearTargetState) {
        // Only drops the reference to the player, whereas the sample's release also resets and
        // releases the native player and gives up audio focus.
        player = null;
        state = STATE_IDLE;
        if (clearTargetState) {
            playWanted = false;
        }
    }

    // No player runs in the background here.
    public void stopBackgroundPlay() {
    }
}
