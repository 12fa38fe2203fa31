/*
 * A single init hook with no arguments and no result.
 */
package unnamed;

/** Something to initialise once. */
public interface Initializer {
    void init();
}
