/*
 * Renders a frame on the calling thread, then posts to the handler. There the frame is published
 * to MotionPreview's static fields and the waiting callbacks run, but only if the label is still
 * the one being loaded.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Handler;

import java.util.ArrayList;

/**
 * Kind 6: renders the motion preview's shared frame off the main thread, then, on the handler's
 * thread, publishes it and runs the callbacks that waited for it.
 */
public final class BackgroundTask implements Runnable {
    public final String label;
    public final Typeface regular;
    public final Typeface bold;
    public final Handler handler;
    public final int kind;

    public BackgroundTask(String label, Typeface regular, Typeface bold, Handler handler, int kind) {
        this.label = label;
        this.regular = regular;
        this.bold = bold;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        Bitmap frame = MotionPreview.render(label, regular, bold);
        handler.post(() -> {
            // A newer request changes loadingLabel, so a stale render is dropped here; for
            // example, label A finishing after loading switched to B publishes nothing.
            if (!label.equals(MotionPreview.loadingLabel)) return;
            MotionPreview.frame = frame;
            MotionPreview.frameLabel = label;
            MotionPreview.loadingLabel = null;
            // The callbacks are copied and the list is cleared before any of them runs, so a
            // callback that queues a new waiter neither changes the list being iterated nor is run
            // twice.
            ArrayList<Runnable> waiting = new ArrayList<>(MotionPreview.pendingCallbacks);
            MotionPreview.pendingCallbacks.clear();
            for (Runnable r : waiting) r.run();
        });
    }
}
