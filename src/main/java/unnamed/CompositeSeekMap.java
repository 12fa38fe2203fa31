/*
 * Groups several seek maps that describe the same stream, kept in the given array.
 */
package unnamed;

/** Several seek maps over the same stream; a seek uses whichever gives the earliest position. */
public final class CompositeSeekMap {
    public final SeekMap[] segments;

    public CompositeSeekMap(SeekMap[] segments) {
        this.segments = segments;
    }
}
