/*
 * Immutable pair of the timing name and the signal type that together describe one step of an ad
 * load.
 */
package unnamed;

/** A step of an ad load: the name its time is logged under and its kind. */
public final class LoaderStep {
    public final String timingName;
    public final SignalType type;

    public LoaderStep(String timingName, SignalType type) {
        this.timingName = timingName;
        this.type = type;
    }
}
