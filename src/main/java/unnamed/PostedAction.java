/*
 * Shows the first value of a float array as whole degrees Celsius, and skips the update once the
 * activity is destroyed.
 */
package unnamed;

import com.selderel.optimize.ui.gamespace.GameSpaceActivity;

import java.util.Locale;

/** A result posted back to the game space's main thread; kind 15 shows the temperature reading. */
public final class PostedAction implements Runnable {
    public final int kind;
    public final GameSpaceActivity activity;
    public final Object value;

    public PostedAction(int kind, GameSpaceActivity activity, Object value) {
        this.kind = kind;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        if (activity.destroyed) return;
        // Only the first element is read, so value must be a float array with at least one
        // element.
        float[] temps = (float[]) value;
        // Locale.US keeps the digits ASCII; %.0f rounds, so 41.6 shows as 42°C.
        activity.tempStat.setText(String.format(Locale.US, "%.0f\u00b0C", temps[0]));
    }
}
