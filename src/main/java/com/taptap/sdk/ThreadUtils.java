/*
 * Provides a dp-to-pixel conversion plus lazily created shared executors for background work and
 * main-thread posting.
 */
package com.taptap.sdk;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {
    public static Handler mainHandler;
    public static ExecutorService executor;

    public static int dpToPx(Activity activity, float dp) {
        float density = activity.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5, which
        // truncates to 28.
        return (int) (dp * density + 0.5f);
    }

    public static void runOnBackgroundThread(Runnable r) {
        ExecutorService executor;

        // The pool is created at most once, with two threads, and read under the lock; execute
        // runs outside it.
        synchronized (ThreadUtils.class) {
            if (ThreadUtils.executor == null) {
                ThreadUtils.executor = Executors.newFixedThreadPool(2);
            }
            executor = ThreadUtils.executor;
        }

        executor.execute(r);
    }

    public static void runOnMainThread(Runnable r) {
        // Double-checked creation of one Handler bound to the main looper, so posted runnables run
        // on the UI thread.
        if (mainHandler == null) {
            synchronized (ThreadUtils.class) {
                if (mainHandler == null) {
                    mainHandler = new Handler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(r);
    }
}
