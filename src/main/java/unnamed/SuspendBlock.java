/*
 * A single-method interface: invoke takes two objects and returns one.
 */
package unnamed;

/** A two-argument block. */
public interface SuspendBlock {
    Object invoke(Object p1, Object p2);
}
