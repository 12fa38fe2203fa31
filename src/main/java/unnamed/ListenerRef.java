/*
 * Immutable reference to one target object, stored as given.
 */
package unnamed;

/** Reference from an audio output to the renderer that listens to it. */
public class ListenerRef {
    public final Object target;

    public ListenerRef(Object target) {
        this.target = target;
    }
}
