package com.renbevia.livecasino;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renbevia.livecasino.activities.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Assert;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the stand-in server and the app from its launcher, prints each screen it
 * reaches and saves a screenshot of each to target/screens/, and ends once the lobby shows its
 * tables. It does nothing a user would do. Run with: mvn -B test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        System.out.println("Stand-in server on 127.0.0.1:" + AppRun.PORT + " and :" + (AppRun.PORT + 1));
        AppRun.launch();
        Activity shown = null;
        int count = 0;
        for (long end = System.currentTimeMillis() + 4 * AppRun.BOUND; System.currentTimeMillis() < end; AppRun.turn()) {
            Activity screen = AppRun.current();
            if (screen == shown) {
                continue;
            }
            String name = screen.getClass().getSimpleName();
            System.out.println("Screen: " + name);
            boolean lobby = screen instanceof MainActivity;
            if (lobby) {
                AppRun.waitFor("the lobby's tables", () -> AppRun.find(R.id.tableNameTextView) != null);
                AppRun.pump(500);
            }
            File file = new File(dir, String.format("%02d-%s.png", ++count, name));
            save(screen.getWindow().getDecorView(), file);
            System.out.println("Saved " + file);
            shown = screen;
            if (lobby) {
                return;
            }
        }
        Assert.fail("the lobby did not show");
    }

    private static void save(View view, File file) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
