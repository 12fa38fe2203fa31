/*
 * Routes samples by kind. Kind 18 posts each sample to the main looper and forwards it to another
 * PresenterCallback. Kind 19 writes it into a CleanerPresenter's rolling history, refreshes the
 * chips and redraws the graph for the selected series.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives the samples of a {@link PowerStateMonitor} for the performance page. Kind 19 stores them
 * in the presenter (main thread); kind 18 hands them on to the wrapped callback on the main thread.
 * A sample is {cpu %, gpu %, ram %, fps}, -1 where unknown.
 */
public final class PresenterCallback {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    public final Object target;
    public final int kind;

    public PresenterCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    public final void onSample(int[] values) {
        if (kind == 18) {
            PresenterCallback next = (PresenterCallback) target;
            MAIN.post(() -> next.onSample(values));
            return;
        }
        CleanerPresenter p = (CleanerPresenter) target;
        // Samples that arrive after the presenter is destroyed or stopped are dropped without
        // being recorded.
        if (p.destroyed || !p.running) return;
        for (int i = 0; i < 4 && i < values.length; i++) {
            if (values[i] < 0) continue;
            p.currentValues[i] = values[i];
            int[] h = p.history[i];
            // Shifts the history left one slot and appends the new value, keeping a fixed-length
            // window. For example, [1,2,3] with a new 4 becomes [2,3,4].
            System.arraycopy(h, 1, h, 0, h.length - 1);
            h[h.length - 1] = values[i];
        }
        p.refreshTick++;
        p.updateChips();
        int s = p.selectedIndex;
        // Passes min(refreshTick, history length) as the count. For example, after 3 samples into
        // a 60-slot history the count is 3.
        p.graphView.setSeries(p.history[s], Math.min(p.refreshTick, p.history[s].length),
                p.graphMaxValues[s], p.selectedColors[s], p.graphColors[s]);
    }
}
