/*
 * Single-method interface, so a lambda can implement zza_3; its result is untyped.
 */
package unnamed;

/** A piece of work that returns a value. */
public interface ValueSupplier {
    Object zza_3();
}
