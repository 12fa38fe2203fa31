/*
 * A value pair stating how far, in microseconds, a seek may land from the requested time in each
 * direction.
 */
package unnamed;

/** How far a seek may land before or after the requested position, in microseconds. */
public final class SeekParams {
    /**
     * The allowance for landing before the requested time.
     */
    public final long toleranceBeforeUs;
    /**
     * The allowance for landing after the requested time.
     */
    public final long toleranceAfterUs;

    public SeekParams(long toleranceBeforeUs, long toleranceAfterUs) {
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }
}
