/*
 * Plays short sound effects and one looping background track through a single shared instance.
 * loadSounds must run first. It builds a SoundPool sized to the Type values, loads one raw clip
 * per Type into soundsMap, and creates a MediaPlayer that loops at a fixed low volume. Playback is
 * gated by the sound-effects and background-music switches in the AppSettings held by
 * DataController, so DataController.initDataController must have run before any play call.
 * One-shot and looping stream IDs are tracked per Type in separate maps, so later stop calls can
 * find the right stream.
 */
package com.renbevia.livecasino.controllers;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import com.renbevia.livecasino.R;

import java.util.HashMap;
import java.util.Map;

public class AudioController {

    private static AudioController ourInstance = new AudioController();
    /**
     * Sample IDs from SoundPool.load, keyed by Type. They identify loaded clips, not playing
     * streams.
     */
    private final Map<Type, Integer> soundsMap = new HashMap<>();
    /**
     * Stream ID of the running loop for each Type. A present key blocks playLoop from starting
     * that Type again.
     */
    private final Map<Type, Integer> loopsMap = new HashMap<>();
    /**
     * Stream ID of the latest one-shot for each Type. Each new play of a Type overwrites the
     * previous ID.
     */
    private final Map<Type, Integer> streamsMap = new HashMap<>();
    /**
     * Captured when this class initialises. Its appSettings is set only by initDataController, so
     * settings lookups need that call to have happened.
     */
    private DataController dataController = DataController.getInstance();
    private SoundPool soundPool;
    private MediaPlayer loungeMusicPlayer;

    private AudioController() {

    }

    public static AudioController getInstance() {
        return ourInstance;
    }

    public void loadSounds(Context context) {
        if (soundPool != null) {
            soundPool.release();
        }
        // Stream IDs from the pool being released would no longer match the new pool, so they are
        // dropped before it is built.
        streamsMap.clear();
        // maxStreams equals the number of Type values (7), so up to seven sounds can mix at once.
        soundPool = new SoundPool(Type.values().length, AudioManager.STREAM_MUSIC, 1);
        soundsMap.put(Type.Cancel, soundPool.load(context, R.raw.cancel, 1));
        soundsMap.put(Type.Chip, soundPool.load(context, R.raw.chip, 1));
        soundsMap.put(Type.Click, soundPool.load(context, R.raw.click, 1));
        soundsMap.put(Type.Error, soundPool.load(context, R.raw.error, 1));
        soundsMap.put(Type.ErrorSoft, soundPool.load(context, R.raw.error_soft, 1));
        soundsMap.put(Type.TimerTick, soundPool.load(context, R.raw.timer_tick, 1));
        soundsMap.put(Type.Win, soundPool.load(context, R.raw.win, 1));

        if (loungeMusicPlayer != null) {
            loungeMusicPlayer.release();
        }
        loungeMusicPlayer = MediaPlayer.create(context, R.raw.lounge_music_loop);
        // 0.2f is applied to both channels. setLooping makes the track restart at its end.
        loungeMusicPlayer.setVolume(0.2f, 0.2f);
        loungeMusicPlayer.setLooping(true);
    }

    public void playSound(Type type, float volume) {
        if (dataController.getAppSettings().soundEffectsIsSwitch()) {
            // A loop count of 0 plays once, at priority 1 and normal rate 1f.
            streamsMap.put(type, soundPool.play(soundsMap.get(type), volume, volume, 1, 0, 1f));
        }
    }

    public void playLoop(Type type, float volume) {
        // Only one loop per Type: the play is skipped while that Type is already in loopsMap.
        if (dataController.getAppSettings().soundEffectsIsSwitch() && !loopsMap.containsKey(type)) {
            // A loop count of -1 repeats the clip until stopLoop or stopSounds stops the stream.
            int streamId = soundPool.play(soundsMap.get(type), volume, volume, 1, -1, 1f);
            loopsMap.put(type, streamId);
        }
    }

    public void stopLoop(Type type) {
        if (loopsMap.containsKey(type)) {
            soundPool.stop(loopsMap.get(type));
            loopsMap.remove(type);
        }
    }

    public void stopSounds() {
        // Stops every active loop, then empties the map so each Type can be looped again.
        for (Type type : loopsMap.keySet()) {
            soundPool.stop(loopsMap.get(type));
        }
        loopsMap.clear();

        // Goes over all loaded Types. stopSound ignores Types with no recorded one-shot stream.
        for (Type type : soundsMap.keySet()) {
            stopSound(type);
        }
    }

    public void stopSound(Type type) {
        // remove both fetches and forgets the ID, so a repeated stop for the same Type does
        // nothing.
        Integer streamId = streamsMap.remove(type);
        if (streamId != null) {
            soundPool.stop(streamId);
        }
    }

    public void playLoungeMusic() {
        if (dataController.getAppSettings().backgroundMusicIsSwitch()) {
            loungeMusicPlayer.start();
        }
    }

    public void stopLoungeMusic() {
        // Pausing keeps the playback position, so playLoungeMusic resumes rather than restarts.
        loungeMusicPlayer.pause();
    }

    public enum Type {
        Cancel,
        Chip,
        Click,
        Error,
        ErrorSoft,
        TimerTick,
        Win
    }
}
