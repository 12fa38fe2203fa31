/*
 * Formats one temperature reading, already taken elsewhere, into the perf panel's pill when run on
 * the panel's thread.
 */
package unnamed;

import java.util.Locale;

/** Kind 1: shows the hottest temperature read off the main thread in the perf page's temperature pill. */
public final class ValueUpdateRunnable implements Runnable {
    public final CleanerPresenter panel;
    public final float value;
    public final int kind;

    public ValueUpdateRunnable(CleanerPresenter panel, float value, int kind) {
        this.panel = panel;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Only kind 1 is handled; any other kind throws.
        if (kind != 1) throw new IllegalStateException("kind " + kind);
        // Once the panel is destroyed, its views are left untouched.
        if (panel.destroyed) return;
        // Locale.US keeps ASCII digits; 41.6 shows as 42°C, and NaN shows as "--".
        panel.tempValue.setText(Float.isNaN(value) ? "--" : String.format(Locale.US, "%.0f\u00b0C", value));
    }
}
