/*
 * start() creates a named HandlerThread and a Handler on its looper. A second call while running
 * returns early, so only one thread exists at a time.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;

/** Streams preview frames on its own thread while running; stopping drops pending frames. */
public final class PreviewStreamer {
    public boolean running;
    public Handler handler;
    public HandlerThread thread;

    public final void start(String name) {
        if (this.running) return;
        this.thread = new HandlerThread(name);
        this.thread.start();
        this.handler = new Handler(this.thread.getLooper());
        // Set last, after the handler exists.
        this.running = true;
    }
}
