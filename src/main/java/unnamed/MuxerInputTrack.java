/*
 * Carries one sample MIME type for the muxer, nested as a, then g, then o, so the path a.g.o
 * reaches it.
 */
package unnamed;

/** A track handed to the MP4 muxer: its sample format sits at {@code a.g}, the MIME type at {@code a.g.o}. */
public final class MuxerInputTrack {
    public final Track a;

    public MuxerInputTrack(String sampleMimeType) {
        // The whole nesting is built at once, and the MIME type is stored as given, null included.
        this.a = new Track(new Format(sampleMimeType));
    }

    /** The track's description. */
    public static final class Track {
        public final Format g;

        public Track(Format g) {
            this.g = g;
        }
    }

    /** The track's sample format. */
    public static final class Format {
        public final String o;

        public Format(String o) {
            this.o = o;
        }
    }
}
