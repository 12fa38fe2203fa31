/*
 * A mutable offload support level shared across the process through a static field.
 */
package unnamed;

/** Audio offload support of the device: 0 when not known yet. */
public final class OffloadSupport {
    public static int level;

    private OffloadSupport() {
    }
}
