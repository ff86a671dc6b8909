package com.renbevia.livecasino;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renbevia.livecasino.controllers.AudioController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import standin.CasinoServer;

/**
 * Runs the app as its host would, for the start and the tests. The stand-in server starts once per
 * JVM; the app starts once per JVM too (its singletons live in statics), and surefire gives each
 * test class a JVM of its own, so one test class holds one app start.
 * <p>
 * The main looper is paused: each turn idles it a little on Robolectric's clock, builds each
 * activity the app started, closes each one that finished, and sleeps a little, so that the
 * app's network threads, which post back to the main looper, get real time.
 */
public final class AppRun {
    public static final int PORT = 8765;
    /** How long a wait may last, in real milliseconds. */
    public static final long BOUND = 30000;
    /** Every intent the app started, in order, including those no activity of the app handles. */
    public static final List<Intent> started = new ArrayList<>();
    private static final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private static CasinoServer server;

    private AppRun() {
    }

    /** The stand-in, started on first use; while another JVM holds its ports, this waits a while. */
    public static synchronized CasinoServer server() throws Exception {
        for (long end = System.currentTimeMillis() + 20 * BOUND; server == null; ) {
            try {
                server = CasinoServer.start(PORT);
                Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
            } catch (IOException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
                Thread.sleep(500);
            }
        }
        return server;
    }

    /**
     * Starts the stand-in, then the manifest's launcher activity (Robolectric has already created
     * the manifest's Application). The host's media player plays the lounge music, which the
     * screens pause; Robolectric's needs media info for it, so the sounds are loaded again here.
     * The music loops, and a loop of the default length keeps the looper busy, so it lasts a day.
     */
    public static Activity launch() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(86400000, 0));
        AudioController.getInstance().loadSounds(RuntimeEnvironment.getApplication());
        server();
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        open(intent);
        return current();
    }

    /** The activity on top, which the host would show. */
    public static Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public static void turn() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
            if (next.getComponent() != null) {
                open(next);
            }
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> entry = stack.get(i);
            if (entry.get().isFinishing()) {
                stack.remove(i);
                boolean top = i == stack.size();
                if (top) {
                    entry.pause();
                    if (!stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume();
                    }
                }
                entry.close();
            }
        }
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Turns until the condition holds or the bound passes; returns whether it holds. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            turn();
        }
        return true;
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        assertTrue("waited in vain for " + what, waitFor(condition, BOUND));
    }

    /** Turns for about the given real time. */
    public static void pump(long millis) {
        waitFor(() -> false, millis);
    }

    public static <T extends Activity> T waitForScreen(Class<T> screen) {
        waitFor(screen.getSimpleName(), () -> screen.isInstance(current()));
        return screen.cast(current());
    }

    /** The view with this id in the activity on top. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(int id) {
        return (T) current().findViewById(id);
    }

    /** The texts of all TextViews with this id under root, in layout order, shown or not. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        if (root.getId() == id && root instanceof TextView) {
            texts.add(((TextView) root).getText().toString());
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) root).getChildAt(i), id));
            }
        }
        return texts;
    }

    /**
     * Builds the activity the intent names over the current one, which pauses and stops as the
     * host would do; a new task clears the activities below.
     */
    private static void open(Intent intent) {
        Class<? extends Activity> type;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("no activity for " + intent, e);
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            below.pause();
        }
        stack.add(Robolectric.buildActivity(type, intent).setup());
        if (below != null) {
            below.stop();
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (int i = 0; i < stack.size() - 1; i++) {
                stack.get(i).get().finish();
            }
        }
    }
}
