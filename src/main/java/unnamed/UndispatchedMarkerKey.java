/*
 * Its only value is its identity: one Object created at class load and never replaced.
 */
package unnamed;

/** Key of the element that marks an undispatched start in a coroutine context. */
public final class UndispatchedMarkerKey {
    public static final Object a = new Object();

    private UndispatchedMarkerKey() {
    }
}
