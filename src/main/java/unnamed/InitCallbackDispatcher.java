/*
 * Takes a snapshot of the callbacks at construction. On run, it tells each
 * EmojiCompat.InitCallback of success when loadState is 1, and of failure with error otherwise.
 */
package unnamed;

import androidx.emoji2.text.EmojiCompat;

import java.util.ArrayList;
import java.util.Collection;

/** Tells each init callback that emoji loading succeeded (state 1) or failed. */
public final class InitCallbackDispatcher implements Runnable {
    public final ArrayList<Object> callbacks;
    public final int loadState;
    public final Throwable error;

    public InitCallbackDispatcher(Collection<?> callbacks, int loadState, Throwable error) {
        // Because of this copy, callbacks added or removed after construction do not affect this
        // dispatch.
        this.callbacks = new ArrayList<>(callbacks);
        this.loadState = loadState;
        this.error = error;
    }

    @Override
    public void run() {
        // Every element must be an EmojiCompat.InitCallback, or the cast throws partway through
        // the loop.
        for (Object callback : callbacks) {
            if (loadState == 1) {
                ((EmojiCompat.InitCallback) callback).onInitialized();
            } else {
                ((EmojiCompat.InitCallback) callback).onFailed(error);
            }
        }
    }
}
