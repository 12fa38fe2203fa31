/*
 * Immutable holder of one key, used as the argument of createKeyPrimitive.
 */
package unnamed;

/** A key as it is handed to a primitive factory. */
public final class KeyHandle {
    public final CoroutineRunner key;

    public KeyHandle(CoroutineRunner key) {
        this.key = key;
    }
}
