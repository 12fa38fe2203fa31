/*
 * volatile makes a state written on one thread visible to reads on other threads.
 */
package unnamed;

/** Keeps the latest state of something a {@link BaseConstraintController} watches. */
public class StateTracker {
    public volatile Object state;
}
