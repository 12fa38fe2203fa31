/*
 * Callback interface for ad-load steps. onLoadFailed takes the type first and the name second, the
 * reverse of the other two calls.
 */
package unnamed;

/** Told when a step of an ad load starts, fails or completes, and of other load events. */
public interface TimingListener {
    void onLoadStart(String name, SignalType type);

    void onLoadFailed(SignalType type, String name, Throwable error);

    void onLoadComplete(String name, SignalType type);

    void onEvent(String name);
}
