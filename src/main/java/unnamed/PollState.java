/*
 * Plain mutable state; active starts false and monitor starts null until they are set.
 */
package unnamed;

/** The performance page's stats monitor and whether it is sampling. */
public final class PollState {
    public boolean active;
    public Object monitor;
}
