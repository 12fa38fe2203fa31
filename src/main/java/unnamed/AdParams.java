package unnamed;

/** The parameters of a built ad. */
public final class AdParams {
}
