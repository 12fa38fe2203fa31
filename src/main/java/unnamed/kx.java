package unnamed;

/** The default dispatcher. */
public final class kx {
    public static final zu a = new zu();

    private kx() {
    }
}
