package unnamed;

/** Told when a full-screen ad is shown and when it is closed. */
public interface AdLifecycleListener {
    void onShown();

    void onClosed();
}
