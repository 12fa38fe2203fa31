/*
 * A mutable pair of a flag and an untyped payload, starting as false and null.
 */
package unnamed;

/** A payload and whether it is switched on, handed on by a {@link ResultAdapter}. */
public final class PayloadHolder {
    public boolean enabled;
    public Object payload;
}
