/*
 * Runs one action chosen by kind. Only kind 4 is handled: it takes the WindowManager from first
 * and the splash from slot 0 of the LaunchSplash array in second.
 */
package unnamed;

import android.view.View;
import android.view.WindowManager;

/** A callback with a kind and two targets. Kind 4: the launch splash is done; its window goes. */
public final class TaggedCallback implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public TaggedCallback(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        // Any other kind throws IllegalStateException naming that kind.
        if (this.kind != 4) throw new IllegalStateException("kind " + this.kind);
        View splash = ((LaunchSplash[]) this.second)[0];
        // removeViewImmediate removes the view synchronously. Any RuntimeException it throws, such
        // as for a view that is no longer attached, is swallowed so the callback does not fail.
        try {
            ((WindowManager) this.first).removeViewImmediate(splash);
        } catch (RuntimeException ignored) {
        }
    }
}
