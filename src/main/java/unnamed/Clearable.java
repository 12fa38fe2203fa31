/*
 * Abstract base whose one operation, clear, empties the contents.
 */
package unnamed;

/** Something whose contents can be cleared. */
public abstract class Clearable {
    public abstract void clear();
}
