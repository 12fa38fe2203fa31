/*
 * Base for hosts of an OverlayView whose state is recomputed; subclasses define how to lay out
 * again.
 */
package unnamed;

/** Hosts an OverlayView whose state is recomputed on refresh (TaskDispatcher kind 13). */
public abstract class OverlayRefreshHost {
    public OverlayView overlay;

    /** Lays the host out again after the overlay changed. */
    public abstract void refreshLayout();
}
