package com.renbevia.livecasino;

import android.content.Context;
import android.os.AsyncTask;

import com.renbevia.livecasino.controllers.AudioController;
import com.renbevia.livecasino.managers.GetLobbyInfoPollManager;
import com.sjl.foreground.Foreground;

import java.util.concurrent.Executor;

public class Application extends android.app.Application {
    private static Application instance;

    @Override
    public void onCreate() {
        // Set before anything else so getContext works as soon as onCreate starts.
        instance = this;
        super.onCreate();
        Foreground.init(this);
        try {
            //Make AsyncTasks run on the thread pool executor by default
            AsyncTask.class
                    .getMethod("setDefaultExecutor", Executor.class)
                    .invoke(null, AsyncTask.THREAD_POOL_EXECUTOR);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // A separate try block means a failure in the reflective call above does not skip
            // loading the sounds.
            AudioController.getInstance().loadSounds(getApplicationContext());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setLocale(){
    }
    @Override
    public void onTerminate() {
        GetLobbyInfoPollManager.getInstance(getApplicationContext()).stop();
        super.onTerminate();
    }



    /**
     * Throws NullPointerException if called before onCreate has run.
     */
    public static Context getContext(){
        return instance.getApplicationContext();
    }

}
