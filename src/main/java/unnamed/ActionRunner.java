/*
 * Bundles several small jobs as one Runnable type, with kind choosing the job and target cast to
 * the object it works on. The jobs are a background ADB connection check, dropping a stale ADB
 * connection, hiding the game lab toast, and steps of the launch splash and the motion preview.
 */
package unnamed;

/** Runs one of several small actions on a target, selected by kind. */
public final class ActionRunner implements Runnable {
    public final Object target;
    public final int kind;

    public ActionRunner(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // Background connection check of AdbTcpipManager.isConnected().
                AdbTcpipManager manager = (AdbTcpipManager) target;
                try {
                    // The finally clears checking even when updateConnected throws, so the flag
                    // never stays set after a failed check.
                    manager.updateConnected();
                } finally {
                    manager.checking.set(false);
                }
                return;
            }
            case 3:
                // Drops a stale ADB connection.
                ((AdbKeyManager) target).disconnectIfNotConnected();
                return;
            case 12: {
                // Slides the game lab's toast back out (GameLabFragment.showToast).
                android.view.View root = ((GameLabFragment) target).getView();
                // getView is null before the fragment's view exists or after it is destroyed, so a
                // late run just returns.
                if (root == null) return;
                android.view.View toast = root.findViewById(com.selderel.optimize.R.id.gl_toast);
                // The toast fades to alpha 0 while rising 12 dp, scaled to pixels by the density:
                // at density 3 that is -36 px, over 250 ms.
                toast.animate().alpha(0f).translationY(-12f * root.getResources().getDisplayMetrics().density)
                        .setDuration(250L).setInterpolator(AnimUtils.standardEasing).start();
                return;
            }
            case 14:
                // The launch splash has a size: its transition plays.
                ((LaunchSplash) target).startTransition();
                return;
            case 15:
                ((LaunchSplash) target).hideIfIdle();
                return;
            case 21:
                // The motion preview's frame is ready: draw it.
                ((MotionPreview) target).redraw();
                return;
            // Unknown kinds do nothing here, unlike the click listeners, which throw.
            default:
        }
    }
}
