package unnamed;

/** The AES-EAX parameters parser of the registry. */
public final class hv4 {
    public static final hv4 h = new hv4();

    private hv4() {
    }
}
