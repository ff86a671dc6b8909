package com.renbevia.livecasino.activities;

import static com.renbevia.livecasino.AppRun.find;
import static com.renbevia.livecasino.AppRun.waitFor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.renbevia.livecasino.AppRun;
import com.renbevia.livecasino.R;
import com.renbevia.livecasino.controllers.ViewController;
import com.renbevia.livecasino.fragments.RouletteFragment;
import com.renbevia.livecasino.views.roulette.RouletteRenderView;

/** What a player does at a roulette table, for the tests. */
final class RouletteSteps {
    private RouletteSteps() {
    }

    /** From the lobby, the first roulette table, until its chips show. */
    static GameActivity openTable() {
        MainActivity lobby = AppRun.waitForScreen(MainActivity.class);
        waitFor("the tables", () -> lobby.getPagerAdapter().getItem(0).getView() != null
                && ((GridView) lobby.getPagerAdapter().getItem(0).getView().findViewById(R.id.gridView)).getCount() > 0);
        GridView grid = lobby.getPagerAdapter().getItem(0).getView().findViewById(R.id.gridView);
        for (int i = 0; i < grid.getChildCount(); i++) {
            if (grid.getChildAt(i).hasOnClickListeners()) {
                grid.getChildAt(i).performClick();
                break;
            }
        }
        GameActivity game = AppRun.waitForScreen(GameActivity.class);
        waitFor("the chips", () -> fragment() != null && fragment().getStatusBarView().getChipsAdapter().getCount() > 0);
        return game;
    }

    static RouletteFragment fragment() {
        return ViewController.getViewController().getRouletteFragment();
    }

    /** Waits for a new betting window, once the table has opened it on screen. */
    static void waitForBetting() {
        String open = AppRun.current().getString(R.string.status_place_your_bets);
        waitFor("bets closed", () -> !open.equals(((TextView) find(R.id.titleTextView)).getText().toString()));
        waitFor("bets open", () -> open.equals(((TextView) find(R.id.titleTextView)).getText().toString()));
    }

    /** Taps the number on the table (the screen draws the table first, which lays out its bets). */
    static void tap(int number) {
        RouletteRenderView board = find(R.id.canvasView);
        board.draw(new Canvas(Bitmap.createBitmap(board.getWidth(), board.getHeight(), Bitmap.Config.ARGB_8888)));
        AppRun.pump(300);
        PointF c = board.getRouletteView().getTriggerByNumber(number).getCenter();
        float[] p = {c.x, c.y};
        board.getRouletteView().getMatrix().mapPoints(p);
        long t = SystemClock.uptimeMillis();
        board.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        board.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p[0], p[1], 0));
        AppRun.turn();
    }

    /** Draws the screen as the host does each frame (animations start when drawn). */
    static boolean draw(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        return true;
    }

    /** Opens a panel of the toolbar menu. */
    static void menu(int id) {
        View item = find(id);
        item.performClick();
        AppRun.turn();
    }
}
