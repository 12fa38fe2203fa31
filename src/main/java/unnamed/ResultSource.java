/*
 * A single method; get may return a new object or the same one on each call.
 */
package unnamed;

/** Supplies a value, created or looked up on each call. */
public interface ResultSource {
    Object get();
}
