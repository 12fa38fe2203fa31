/*
 * Returns the platform's emoji consistency set, either by a direct call or by reflection. The
 * reflective path lets the class load on releases that lack the API and returns an empty set
 * there.
 */
package unnamed;

import android.text.EmojiConsistency;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Set;

/** The emoji the platform draws consistently, which emoji replacement leaves alone. */
public final class Api34Defaults {
    private Api34Defaults() {
    }

    /** From the platform (API 34 and up). */
    public static Set<int[]> create() {
        // This is a direct call, so callers must check for API 34 first.
        return EmojiConsistency.getEmojiConsistencySet();
    }

    /** Looked up by reflection below API 34; empty where the platform has none. */
    @SuppressWarnings("unchecked")
    public static Set<int[]> createDefault() {
        try {
            Method method = Class.forName("android.text.EmojiConsistency").getMethod("getEmojiConsistencySet");
            // The method is static, so it is invoked with a null receiver.
            Object result = method.invoke(null);
            if (result instanceof Set) {
                return (Set<int[]>) result;
            }
        } catch (Throwable ignored) {
            // no such platform API
        }
        return Collections.emptySet();
    }
}
