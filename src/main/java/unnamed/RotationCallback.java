/*
 * Holds one shared lock object that waiters block on and the sensor side notifies.
 */
package unnamed;

/** Waits for rotation updates: the sensor notifies every waiter on {@link #monitor}. */
public final class RotationCallback {
    public final Object monitor = new Object();
}
