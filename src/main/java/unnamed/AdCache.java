/*
 * One concurrent map from ad unit id to a loaded ad, usable from several threads.
 */
package unnamed;

import java.util.concurrent.ConcurrentHashMap;

/** Loaded ads kept by ad unit until they are shown. */
public final class AdCache {
    public final ConcurrentHashMap<String, Object> ads = new ConcurrentHashMap<>();
}
