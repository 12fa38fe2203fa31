/*
 * Immutable link from a proto class to a key type URL, with an int kind describing what the proto
 * holds.
 */
package unnamed;

/** Binds a proto class to a key type URL; kind tells what the proto holds. */
public final class KeyTypeBinding {
    public final int kind;
    public final Class<?> protoClass;
    public final String typeUrl;

    public KeyTypeBinding(int kind, Class<?> protoClass, String typeUrl) {
        this.kind = kind;
        this.protoClass = protoClass;
        this.typeUrl = typeUrl;
    }
}
