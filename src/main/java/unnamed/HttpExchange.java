/*
 * Accumulates completion state across calls: a flag that has been set stays set.
 */
package unnamed;

import java.io.IOException;

/** The state of one HTTP request/response exchange: which bodies are done, and the first failure. */
public final class HttpExchange {
    public boolean requestDone;
    public boolean responseDone;
    public IOException failure;

    /** Records that a body finished (with e when it failed) and returns e. */
    public IOException bodyComplete(boolean responseDone, boolean requestDone, IOException e) {
        // Keeps only the first failure. Later errors are still returned to the caller but do not
        // replace it.
        if (e != null && failure == null) {
            failure = e;
        }
        this.responseDone |= responseDone;
        this.requestDone |= requestDone;
        return e;
    }
}
