/*
 * Mutable state of one emoji metadata load: the host it reports to, the loaded result and the
 * processor built from it.
 */
package unnamed;

/** Loads emoji metadata for a {@link LoadHost} and keeps the processor built from it. */
public class LoadController {
    public final LoadHost host;
    public LoadResult result;
    public EmojiProcessor processor;

    public LoadController(LoadHost host) {
        this.host = host;
    }
}
