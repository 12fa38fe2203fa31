/*
 * One Runnable class serves several listener roles, switched on kind; target is cast to whatever
 * type that kind expects.
 */
package unnamed;

/**
 * An {@link AccessManager} listener told apart by kind. Kind 2 refreshes the pair screen's status
 * card while its views exist.
 */
public final class ResolutionSyncTask implements Runnable {
    public final Object target;
    public final int kind;

    public ResolutionSyncTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                PusatFragment fragment = (PusatFragment) target;
                // The fragment's view may be gone by the time the listener runs, and then the
                // refresh is skipped.
                if (fragment.getView() != null) fragment.refreshStatus();
                return;
            }
            // Unknown kinds do nothing rather than throw.
            default:
        }
    }
}
