package unnamed;

/** A registry of protobuf extensions; {@link #a} and {@link #b} are the empty registries. */
public final class w75 {
    public static final w75 a = new w75();
    public static final w75 b = a;

    private w75() {
    }
}
