/*
 * Holds mutable fields that the caller fills in; tags and sizes are final lists to add to rather
 * than replace.
 */
package unnamed;

/** The configuration of an ad request: its ad unit and size. */
public class AdConfig {
    public String adUnitId;
    public int width;
    public int height;
    /** Whether the ad is laid out without spacing. */
    public boolean zeroSpacing;
    /** Whether the ad takes the size of its view (unless a tag names a first-party ad). */
    public boolean matchViewSize;
    /**
     * A tag naming a first-party ad stops matchViewSize from applying.
     */
    public final java.util.List<String> tags = new java.util.ArrayList<>();
    /** The sizes the ad may have; the first is used when it does not match its view. */
    public final java.util.List<AdDimensions> sizes = new java.util.ArrayList<>();
}
