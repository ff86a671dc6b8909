/*
 * Runs onTick() repeatedly on one background thread, sleeping getSleepTime() milliseconds between
 * ticks, until stop() clears the running flag.
 */
package com.renbevia.livecasino.managers;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PollManager {
    private final AtomicBoolean isRunning = new AtomicBoolean(false);
    private volatile Thread thread;

    protected abstract void onTick();
    protected abstract int getSleepTime();

    public void start() {
        if (!isRunning.get()) {
            isRunning.set(true);

            thread = new Thread(new Runnable() {
                @Override
                public void run() {

                    // The thread identity check matters after stop() followed by a new start(). A
                    // still-sleeping old thread then sees the flag set again, but it exits here
                    // instead of running alongside the new thread.
                    while (isRunning.get() && thread == Thread.currentThread()) {
                        onTick();
                        try {
                            Thread.sleep(getSleepTime());
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

            thread.start();
        }
    }

    public void stop() {
        isRunning.set(false);
    }
}
