package unnamed;

/** The resolution a {@link Size} may be derived from; Size keeps only the width and height it is given. */
public final class Resolution {
}
