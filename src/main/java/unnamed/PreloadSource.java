/*
 * A single-method supplier that PreloadModule.get() reads each time it is asked.
 */
package unnamed;

/** Gives the value a preload starts from. */
public interface PreloadSource {
    Object value();
}
