/*
 * Two-callback interface, one method for each ad event the delegate handles.
 */
package unnamed;

/** Receives an ad's two events: the main one and the secondary one. */
public interface EventDelegate {
    void onEvent();

    void onSecondaryEvent();
}
