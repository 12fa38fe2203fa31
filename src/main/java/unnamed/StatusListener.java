/*
 * Both entry points check fragment.getView() first, so callbacks that arrive after the fragment's
 * view is destroyed do nothing.
 */
package unnamed;

/**
 * The pair screen's listener for access changes: ADB connect and pairing results (as a
 * {@link ConnectCallback}) and OTG state changes (run from {@link ConnectionInfo#update}) refresh
 * the status card while its views exist.
 */
public final class StatusListener implements ConnectCallback, Runnable {
    public final PusatFragment fragment;

    public StatusListener(PusatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.getView() != null) fragment.refreshStatus();
    }

    @Override
    public void onStatus(String message, boolean success) {
        if (fragment.getView() == null) return;
        fragment.refreshStatus();
        // A toast shows only for a non-empty message. A null or empty message still refreshes the
        // status.
        if (message != null && !message.isEmpty()) fragment.showToast(message);
    }
}
