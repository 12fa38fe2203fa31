/*
 * A callback that re-reads whether the overlay service is running.
 */
package unnamed;

/** Told to re-read whether the overlay service is active. */
public interface OverlayServiceHook {
    void refreshOverlayState();
}
