/*
 * Immutable holder of one key material value, typed as Object.
 */
package unnamed;

/** The key material of a key; value is its {@link SecretBytes}. */
public final class KeyMaterial {
    public final Object value;

    public KeyMaterial(Object value) {
        this.value = value;
    }
}
