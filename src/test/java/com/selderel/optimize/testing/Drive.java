/*
 * Moves a Robolectric test forward while the main looper is paused. idle advances only looper
 * time, settle also gives worker threads real time to post their results, and await polls a
 * condition the same way. touch and tap send motion events straight to a view's
 * dispatchTouchEvent.
 */
package com.selderel.optimize.testing;

import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** Drives the app under Robolectric's paused main looper: its time, worker threads' answers, touches. */
public final class Drive {
    private Drive() {
    }

    /** Runs the main looper through millis of its time, in steps of 100 ms. */
    public static void idle(long millis) {
        // A length that is not a multiple of 100 rounds up: idle(250) runs three steps, 300 ms of
        // looper time. Zero or a negative length runs none.
        for (long t = 0; t < millis; t += 100) ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Lets the app's time and its background threads run: steps of 100 ms of looper time, 20 ms apart. */
    public static void settle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            // Looper time alone does not run worker threads, so each step first sleeps for real;
            // settle(1000) sleeps about 200 ms in all.
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    /** Waits (up to 10 s) for worker threads to make done true, running what reaches the main looper. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // 200 polls with 50 ms sleeps give the 10 s bound, and the loop stops early once done is
        // true.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // done is checked once more after the loop, so a condition met during the last poll still
        // passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    public static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event goes back to the pool once it has been dispatched, so the view must not keep a
        // reference to it.
        e.recycle();
    }

    public static void tap(View v, float x, float y) {
        // Both events are dispatched before tap returns, at the same point and the same uptime.
        touch(v, MotionEvent.ACTION_DOWN, x, y);
        touch(v, MotionEvent.ACTION_UP, x, y);
    }
}
