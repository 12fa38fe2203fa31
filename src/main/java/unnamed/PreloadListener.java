/*
 * Interface for the two preload notifications, each with its own event type.
 */
package unnamed;

/** Told when an ad request is preloaded and when its ad has loaded. */
public interface PreloadListener {
    void onPreload(PreloadEvent event);

    void onLoaded(LoadedEvent event);
}
