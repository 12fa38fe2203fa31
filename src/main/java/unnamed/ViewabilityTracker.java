/*
 * Records the latest visible fraction, and latches viewed once any update goes above one half;
 * later lower fractions never clear it.
 */
package unnamed;

/** Tracks whether an ad view has been seen: the fraction of it last on screen. */
public final class ViewabilityTracker {
    public float visibleFraction;
    public boolean viewed;

    public void update(float fraction) {
        visibleFraction = fraction;
        // The test is strictly above 0.5, so exactly half does not count as viewed.
        if (fraction > 0.5f) {
            viewed = true;
        }
    }
}
