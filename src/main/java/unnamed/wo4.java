package unnamed;

/** The settings of an {@link IndexedBlock}, read from its source. */
public final class wo4 {
    public final xp4 source;

    public wo4(xp4 source) {
        this.source = source;
    }

    /** The settings read from the source. */
    public static wo4 p(xp4 source) {
        return new wo4(source);
    }
}
