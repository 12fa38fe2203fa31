/*
 * Keeps a fixed reference to the source it was built with.
 */
package unnamed;

/** Watches the results of a {@link ResultSource}. */
public final class ResultObserver {
    public final ResultSource source;

    public ResultObserver(ResultSource source) {
        this.source = source;
    }
}
