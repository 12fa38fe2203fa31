/*
 * Shared state of the emoji loader. A read-write lock guards the load state and the set of
 * callbacks waiting for it, and a main-looper handler delivers load results.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/** The emoji loader's shared state: load state, waiting init callbacks (stands in for EmojiCompat's). */
public class LoadHost {
    /**
     * Typed as Object but always created as a ReentrantReadWriteLock; onLoadFailed casts it back.
     */
    public final Object lock = new ReentrantReadWriteLock();
    /** 0 loading, 1 loaded, 2 failed. */
    public int loadState;
    public final Set<Object> pendingCallbacks = new androidx.collection.ArraySet<>();
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Object factory;
    public Object checker;

    /** Marks loading as failed and tells the waiting callbacks. */
    public void onLoadFailed(Throwable error) {
        ArrayList<Object> callbacks = new ArrayList<>();
        ReadWriteLock readWriteLock = (ReadWriteLock) lock;
        // The state change and the draining of waiting callbacks happen under one write lock, so
        // each waiting callback is taken exactly once.
        readWriteLock.writeLock().lock();
        try {
            loadState = 2;
            callbacks.addAll(pendingCallbacks);
            pendingCallbacks.clear();
        } finally {
            readWriteLock.writeLock().unlock();
        }
        // Dispatch is posted after the lock is released, so the callbacks run on the main thread
        // without holding it.
        handler.post(new InitCallbackDispatcher(callbacks, loadState, error));
    }
}
