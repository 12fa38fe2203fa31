/*
 * A single method that converts a dp length to whole pixels.
 */
package unnamed;

/** Something laid out in dp that converts to pixels at its own density. */
public interface DensityHelper {
    int toPx(float dp);
}
