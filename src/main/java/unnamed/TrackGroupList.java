/*
 * Wraps the varargs array of format groups without copying it; length is fixed at construction,
 * and get reads the array directly.
 */
package unnamed;

/** The track groups of a media period; each group holds the formats of interchangeable tracks. */
public final class TrackGroupList {
    private final MediaFormat2[][] groups;
    public final int length;

    public TrackGroupList(MediaFormat2[]... groups) {
        this.groups = groups;
        this.length = groups.length;
    }

    public MediaFormat2[] get(int index) {
        return groups[index];
    }
}
