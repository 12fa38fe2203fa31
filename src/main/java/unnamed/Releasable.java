/*
 * Declares the single release call for a held resource.
 */
package unnamed;

/** Something held that must be given back once. */
public interface Releasable {
    void release();
}
