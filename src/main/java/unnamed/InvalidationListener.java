/*
 * A single callback with no arguments, so the listener gets no details of what was invalidated.
 */
package unnamed;

/** Told when a refresh found invalidated tables. */
public interface InvalidationListener {
    void onInvalidated();
}
