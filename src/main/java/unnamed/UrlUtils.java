/*
 * Static helpers with no instances.
 */
package unnamed;

/** URL checks for web views. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** Whether the URL has nothing to load (null, empty or about:blank), so no client needs to see it. */
    public static boolean isIgnored(String url) {
        // Null is tested first so isEmpty never runs on null, and equals is called on the
        // constant.
        return url == null || url.isEmpty() || "about:blank".equals(url);
    }
}
