package unnamed;

/** An adapter failed to load an ad. */
public final class AdLoadException extends Exception {
    public AdLoadException(Throwable cause) {
        super(cause);
    }
}
