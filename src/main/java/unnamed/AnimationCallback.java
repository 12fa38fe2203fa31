/*
 * Implementers take one float through onProgress on every animation frame.
 */
package unnamed;

/** Receives each float value of a running animation. */
public interface AnimationCallback {
    void onProgress(float value);
}
