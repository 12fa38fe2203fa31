/*
 * Called once a FadeView has finished fading out.
 */
package unnamed;

/** Told when a FadeView has faded out. */
public interface FadeCallback {
    void onFadedOut();
}
