/*
 * Each run reschedules itself on the fragment's mainHandler, so a single post starts a loop that
 * ends the first time pollingActive is false or the view is gone.
 */
package unnamed;

/**
 * The profile's repeating work while it is shown. Kind 0 (every 5 s): measure the ping again.
 * Kind 1 (every second): the access line and session timer, and every 2 s the device figures.
 */
public final class ProfileTicker implements Runnable {
    public static final long PING_INTERVAL_MS = 5000L;
    public static final long TICK_INTERVAL_MS = 1000L;

    public final ProfileFragment fragment;
    public final int kind;
    public int ticks;

    public ProfileTicker(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (!fragment.pollingActive || fragment.getView() == null) return;
        if (kind == 0) {
            fragment.fetchRemoteData();
            fragment.mainHandler.postDelayed(this, PING_INTERVAL_MS);
            return;
        }
        fragment.updateAccessInfo();
        // ticks starts at 0, so the figures load on the first tick and every second one after; the
        // loader goes to backgroundExecutor because it sleeps.
        if (ticks++ % 2 == 0) {
            fragment.backgroundExecutor.execute(
                    new ProfileLoader(fragment, fragment.requireContext().getApplicationContext(), 1));
        }
        fragment.mainHandler.postDelayed(this, TICK_INTERVAL_MS);
    }
}
