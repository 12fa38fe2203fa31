/*
 * A callback pair that is passed a handler's name and the Visitor itself on attach and on detach.
 */
package unnamed;

/** Attaches and detaches named message handlers of an ad web view. */
public interface HandlerRegistry {
    void onAttach(String name, Visitor handler);

    void onDetach(String name, Visitor handler);
}
