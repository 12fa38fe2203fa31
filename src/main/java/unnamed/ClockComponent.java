/*
 * Supplies the TimeSource that ad components read their timings from.
 */
package unnamed;

/** Gives the clock ad timings are read from. */
public interface ClockComponent {
    TimeSource clock();
}
