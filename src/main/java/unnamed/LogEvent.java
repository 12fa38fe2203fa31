/*
 * Immutable pair of a log source name and its list of dropped-event counts, stored as given.
 */
package unnamed;

import java.util.List;

/** The dropped-event counts of one log source. */
public final class LogEvent {
    public final String logSource;
    public final List logEventDropped;

    public LogEvent(String logSource, List logEventDropped) {
        this.logSource = logSource;
        this.logEventDropped = logEventDropped;
    }
}
