/*
 * Holds one SecretSource for whatever code passes its secret along.
 */
package unnamed;

/** Wraps a {@link SecretSource} to hand its secret on. */
public final class SecretWrapper {
    public final SecretSource source;

    public SecretWrapper(SecretSource source) {
        this.source = source;
    }
}
