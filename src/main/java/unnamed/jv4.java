package unnamed;

/** The AES-EAX key serializer (h) and parser (g) of the registry. */
public final class jv4 {
    public static final jv4 h = new jv4();
    public static final jv4 g = new jv4();

    private jv4() {
    }
}
