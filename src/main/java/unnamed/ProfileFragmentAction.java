/*
 * A Runnable that refreshes the profile's plan badge and level, but only while the fragment still
 * has a view, since it may run after that view is gone.
 */
package unnamed;

/** Kind 1: after the premium dialog, the profile shows the plan and level as they now stand. */
public final class ProfileFragmentAction implements Runnable {
    public final ProfileFragment fragment;
    public final int kind;

    public ProfileFragmentAction(ProfileFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (fragment.getView() == null) return;
        fragment.updatePlanBadge();
        fragment.updateLevel();
    }
}
