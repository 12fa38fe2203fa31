/*
 * A single no-argument get with an untyped Object result.
 */
package unnamed;

/** A dependency-injection provider: {@link #get} gives the provided value. */
public interface Provider {
    Object get();
}
