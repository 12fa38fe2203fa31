/*
 * An immutable wrapper whose entry is fixed at construction and read through the public field.
 */
package unnamed;

/** A provided value that carries one {@link BundleEntry}. */
public final class ValueBundle {
    public final BundleEntry entry;

    public ValueBundle(BundleEntry entry) {
        this.entry = entry;
    }
}
