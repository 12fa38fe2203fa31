/*
 * Runs a release action at most once, however many times or threads call release.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Handle on a resource held for one call; release runs the release action once. */
public final class CallTracker {
    private final Runnable onRelease;
    private final AtomicBoolean released = new AtomicBoolean();

    public CallTracker(Runnable onRelease) {
        this.onRelease = onRelease;
    }

    public final void release() {
        // compareAndSet lets exactly one caller flip the flag, so concurrent releases run the
        // action once.
        if (released.compareAndSet(false, true)) {
            onRelease.run();
        }
    }
}
