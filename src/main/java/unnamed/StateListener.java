/*
 * Callback reporting the ready and active flags together on each change.
 */
package unnamed;

public interface StateListener {
    void onStateChanged(boolean ready, boolean active);
}
