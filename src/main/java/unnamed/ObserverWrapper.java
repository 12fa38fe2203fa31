/*
 * Holds one registered observer, stored as the value under it in an observer map.
 */
package unnamed;

/** An observer registered with a DatabaseHolder, kept as its value in the observer map. */
public final class ObserverWrapper {
    public final Object observer;

    public ObserverWrapper(Object observer) {
        this.observer = observer;
    }
}
