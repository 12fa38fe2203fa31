/*
 * A single get method returning the value, typed as Object.
 */
package unnamed;

/** A value made on first request. */
public interface LazyValue {
    Object get();
}
