/*
 * A static counter only; the class cannot be instantiated.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

/** Counts the extractor sets created. */
public final class ExtractorRegistry {
    public static final AtomicInteger instanceCount = new AtomicInteger();

    private ExtractorRegistry() {
    }
}
