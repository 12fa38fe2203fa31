/*
 * Reorders arguments so callers pass the value first; debug forwards to Logging.d with tag, format
 * and that value.
 */
package unnamed;

import com.google.android.datatransport.runtime.logging.Logging;

/** Debug logging of the transport runtime, argument first. */
public final class TransportLog {
    private TransportLog() {
    }

    public static void debug(Object arg, String tag, String format) {
        Logging.d(tag, format, arg);
    }
}
