/*
 * Stateless singleton whose only instance is the shared instance field.
 */
package unnamed;

/** The AES-GCM parameters parser of the registry. */
public final class KeyStructure {
    public static final KeyStructure instance = new KeyStructure();

    private KeyStructure() {
    }
}
