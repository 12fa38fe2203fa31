/*
 * Each update carries both times, so a listener can derive progress as current over total.
 */
package unnamed;

/** Told of an ad video's position: the current and the total time. */
public interface VideoPositionListener {
    void updatePosition(int current, int total);
}
