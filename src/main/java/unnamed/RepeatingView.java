/*
 * An abstract view that holds the mode and the value for a repeat loop driven elsewhere.
 * Subclasses define what one step does in applyRepeat.
 */
package unnamed;

import android.content.Context;
import android.view.View;

/** A view that repeats a step every 80 ms while held in mode 8 (TaskDispatcher kind 7). */
public abstract class RepeatingView extends View {
    public int mode;
    public int repeatValue;

    public RepeatingView(Context context) {
        super(context);
    }

    /** One repeated step with the given value. */
    public abstract void applyRepeat(int value);
}
