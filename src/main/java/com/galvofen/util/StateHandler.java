/*
 * Every method is synchronized on the instance, so resume, pause, run and runOnUiThread never
 * overlap. On resume, the plain queue is drained first and then the UI queue, each in the order
 * the runnables were added. Both run directly on the thread that calls resume.
 */
package com.galvofen.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Queues runnables while no activity is resumed and runs them once an activity is resumed.
 */
public class StateHandler {

    /**
     * Waiting runnables, in order of arrival; they are only touched while the instance lock is
     * held.
     */
    private final List<Runnable> queueBuffer = Collections.synchronizedList(new ArrayList<Runnable>());
    private final List<Runnable> queueBufferUI = Collections.synchronizedList(new ArrayList<Runnable>());
    private Activity activity;

    public final synchronized void resume(Activity activity) {
        // The activity is set before draining, so a runnable that calls run or runOnUiThread
        // during the drain executes at once instead of being queued again.
        this.activity = activity;

        while (queueBuffer.size() > 0) {

            // Each runnable is removed before it runs, so if it throws, the runnables still
            // waiting stay queued.
            Runnable runnable = queueBuffer.get(0);
            queueBuffer.remove(0);

            runnable.run();
        }

        // Queued UI runnables run on the thread that calls resume, not through
        // activity.runOnUiThread.
        while (queueBufferUI.size() > 0) {
            Runnable runnable = queueBufferUI.get(0);
            queueBufferUI.remove(0);

            runnable.run();
        }
    }

    public final synchronized void pause() {
        this.activity = null;
    }

    public final synchronized void run(Runnable runnable) {

        if (this.activity == null) {
            queueBuffer.add(runnable);
        } else {
            // Runs on the caller's thread while the instance lock is held.
            runnable.run();
        }
    }

    public final synchronized void runOnUiThread(Runnable runnable) {
        if (activity == null) {
            queueBufferUI.add(runnable);
        } else {
            activity.runOnUiThread(runnable);
        }
    }
}
