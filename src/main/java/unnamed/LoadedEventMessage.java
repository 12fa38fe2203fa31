/*
 * Immutable wrapper that hands one loaded-ad event to the logger.
 */
package unnamed;

/** The log message of a loaded ad. */
public final class LoadedEventMessage {
    public final LoadedEvent event;

    public LoadedEventMessage(LoadedEvent event) {
        this.event = event;
    }
}
