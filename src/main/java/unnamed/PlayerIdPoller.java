/*
 * Asks the profile fragment to refresh its player id; run does the same thing whatever kind is
 * stored.
 */
package unnamed;

/** Kind 0: checks again whether the player id has arrived. */
public final class PlayerIdPoller implements Runnable {
    public final ProfileFragment fragment;
    public final int kind;

    public PlayerIdPoller(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        fragment.refreshPlayerId();
    }
}
