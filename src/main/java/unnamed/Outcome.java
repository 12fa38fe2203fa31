/*
 * Base type for results that carry the mode they were created with.
 */
package unnamed;

/** Base of results such as {@link ErrorResult}; keeps the mode it was made with. */
public abstract class Outcome {
    public final int mode;

    public Outcome(int mode) {
        this.mode = mode;
    }
}
