/*
 * Single-method interface, so a lambda can supply the slot's starting value.
 */
package unnamed;

/** Supplies the value a lazily filled slot starts with. */
public interface ValueFactory {
    Object createDefaultValue();
}
