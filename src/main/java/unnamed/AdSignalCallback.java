package unnamed;

/** Told that a signal is ready, with the listener to signal. */
public interface AdSignalCallback {
    void onSignalReady(Object listener);
}
