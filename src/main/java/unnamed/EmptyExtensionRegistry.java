package unnamed;

/** A registry of protobuf extensions; {@link #a} and {@link #b} are the empty registries. */
public final class EmptyExtensionRegistry {
    public static final EmptyExtensionRegistry a = new EmptyExtensionRegistry();
    public static final EmptyExtensionRegistry b = a;

    private EmptyExtensionRegistry() {
    }
}
