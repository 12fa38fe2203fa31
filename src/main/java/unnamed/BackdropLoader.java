/*
 * Shares one rendered bitmap across instances through static fields. start marks loading and runs
 * an ActionRunnable on a new named thread; createBitmap renders the frame from MotionPreview's
 * current loading label.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Renders the shared preview frame once off the main thread (ActionRunnable kinds 16-18); the
 * callbacks that waited for it run when it is ready.
 */
public final class BackdropLoader {
    public static boolean loading;
    public static Bitmap bitmap;
    public static final ArrayList<Runnable> waiters = new ArrayList<>();

    public final Handler handler;

    public BackdropLoader(Handler handler) {
        this.handler = handler;
    }

    /** Renders on a background thread and hands the result to the handler's thread. */
    public void start() {
        loading = true;
        new Thread(new ActionRunnable(handler, 17), "backdrop-render").start();
    }

    public static Bitmap createBitmap() {
        // Renders with the default regular and bold typefaces and whatever loadingLabel holds at
        // the time of the call.
        return MotionPreview.render(MotionPreview.loadingLabel, Typeface.DEFAULT, Typeface.DEFAULT_BOLD);
    }
}
