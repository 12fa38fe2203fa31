/*
 * A single no-argument callback for the end of the ad's video.
 */
package unnamed;

/** Told when the ad's video completes. */
public interface AdCompletionListener {
    void onCompleted();
}
