/*
 * Carries a container, the view leaving it, and the job to complete once the transition is done.
 * It holds data only and does no work itself.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import kotlinx.coroutines.CompletableJob;

/** Ends a view's transition out of its container and signals that the effect completed (TaskDispatcher kind 8). */
public final class ViewTransitionEnd {
    public final ViewGroup container;
    public final View view;
    /**
     * Completing this job is the signal that the transition effect has finished.
     */
    public final CompletableJob signal;

    public ViewTransitionEnd(ViewGroup container, View view, CompletableJob signal) {
        this.container = container;
        this.view = view;
        this.signal = signal;
    }
}
