/*
 * Single-method callback told that an event happened, with no data.
 */
package unnamed;

/** Told of one event, with no arguments. */
public interface Callback3 {
    void onEvent();
}
