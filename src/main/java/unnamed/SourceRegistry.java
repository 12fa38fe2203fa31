/*
 * Holds one process-wide AtomicInteger, starting at 0, from which ids can be taken without
 * locking.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Hands out ids of data sources. */
public final class SourceRegistry {
    public static final AtomicInteger nextId = new AtomicInteger();

    private SourceRegistry() {
    }
}
