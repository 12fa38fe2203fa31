/*
 * A static helper that sends messages to a java.util.logging Logger at INFO level.
 */
package unnamed;

import java.util.logging.Logger;

/** Writes a debugging message to the log. */
public final class DebugLog {
    private static final Logger LOGGER = Logger.getLogger(DebugLog.class.getName());

    /**
     * The constructor is private because only the static method is used.
     */
    private DebugLog() {
    }

    public static void log(String message) {
        LOGGER.info(message);
    }
}
