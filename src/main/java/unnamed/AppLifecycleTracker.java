/*
 * Mutable counters and flags that drive the app-wide LifecycleRegistry from activity callbacks.
 */
package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * The app-wide lifecycle: counts of started and resumed activities; ActionRunnable kind 4 runs
 * a moment after the last one went away and moves the lifecycle to paused, then stopped.
 */
public final class AppLifecycleTracker {
    public final LifecycleRegistry lifecycle;
    public int startCount;
    public int resumeCount;
    /**
     * Both flags start true: before any activity starts, the lifecycle counts as paused and
     * stopped.
     */
    public boolean paused = true;
    public boolean stopped = true;

    public AppLifecycleTracker(LifecycleRegistry lifecycle) {
        this.lifecycle = lifecycle;
    }
}
