/*
 * Immutable wrapper that ties one track to its sample table.
 */
package unnamed;

/** One track of a container and its sample table. */
public final class SampleTrack {
    public final TrackSampleTable sampleTable;

    public SampleTrack(TrackSampleTable sampleTable) {
        this.sampleTable = sampleTable;
    }
}
