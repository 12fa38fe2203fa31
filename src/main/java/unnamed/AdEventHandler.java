/*
 * Has one method, which takes each event as an AdEventData of name and parameters.
 */
package unnamed;

/** Handles ad events. */
public interface AdEventHandler {
    void handleEvent(AdEventData event);
}
