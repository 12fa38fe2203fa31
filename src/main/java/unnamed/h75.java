package unnamed;

/** Protobuf parsing limits: {@link #a} is the default recursion limit. */
public final class h75 {
    public static final int a = 100;

    private h75() {
    }
}
