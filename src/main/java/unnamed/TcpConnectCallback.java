/*
 * Handles one connect result on the fragment.
 */
package unnamed;

/**
 * Result of the pair screen's TCP/IP Connect: clears the fragment's pending flag, refreshes the
 * status card and shows the message. A failure asked to show troubleshooting reveals the tutorial.
 */
public final class TcpConnectCallback implements ConnectCallback {
    public final PusatFragment fragment;
    public final boolean showTroubleshooting;

    public TcpConnectCallback(PusatFragment fragment, boolean showTroubleshooting) {
        this.fragment = fragment;
        this.showTroubleshooting = showTroubleshooting;
    }

    @Override
    public void onStatus(String message, boolean success) {
        // Cleared before the view check, so a result that arrives after the view is gone still
        // resets the pending flag.
        fragment.connecting = false;
        // Without a view, the refresh, tutorial and toast are skipped.
        if (fragment.getView() == null) return;
        fragment.refreshStatus();
        // This only shows the tutorial and never hides it, so it stays visible after a later
        // success.
        if (!success && showTroubleshooting) fragment.tutorialPanel.setVisibility(android.view.View.VISIBLE);
        fragment.showToast(message);
    }
}
