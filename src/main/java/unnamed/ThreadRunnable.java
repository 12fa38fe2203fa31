/*
 * Runs one of several small jobs picked by kind, casting target and arg to the types that kind
 * expects. A mismatched pair fails with ClassCastException, and an unknown kind throws
 * IllegalStateException. Kind 13 does its command read off the main thread and posts kind 14 to
 * the fragment's main handler, which updates the view. The view work thus stays on the main
 * thread.
 */
package unnamed;

import android.os.Process;
import android.os.StrictMode;

/** Runnable holding several small bodies, chosen by kind. */
public final class ThreadRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public ThreadRunnable(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 5: {
                // A thread of NamedThreadFactory2: applies its priority and thread policy, then
                // runs the job.
                NamedThreadFactory2 factory = (NamedThreadFactory2) target;
                // Priority and policy apply to the calling thread, so they must be set here inside
                // the new thread before the job runs.
                Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) arg).run();
                return;
            }
            case 13: {
                // Game lab: reads the touch screen's multi-touch slots (target = GameLabFragment,
                // arg = AccessManager); "Slot: min=0, max=9" means ten fingers.
                GameLabFragment fragment = (GameLabFragment) target;
                CodeLabel result = ((AccessManager) arg).executeCommand("dumpsys input");
                // A null command output is treated as empty, so nothing matches and nothing is
                // posted.
                java.util.regex.Matcher m = GameLabFragment.slotPattern.matcher(result.label == null ? "" : result.label);
                int fingers = 0;
                while (m.find()) {
                    // Group 1 is the minimum slot and group 2 the maximum, and the largest count
                    // over all matches is kept. For example, min=0 and max=9 give 9 − 0 + 1 = 10.
                    fingers = Math.max(fingers, Integer.parseInt(m.group(2)) - Integer.parseInt(m.group(1)) + 1);
                }
                // With no match the count stays 0 and the shown value is left unchanged.
                if (fingers > 0) {
                    fragment.mainHandler.post(new ThreadRunnable(14, fragment, fingers));
                }
                return;
            }
            case 14: {
                // Game lab, main thread: shows the finger count read by kind 13.
                GameLabFragment fragment = (GameLabFragment) target;
                // arg arrives as the Integer boxed by kind 13.
                fragment.fingerCount = (Integer) arg;
                fragment.setSpecValue(com.selderel.optimize.R.id.gl_spec_fingers, String.valueOf(fragment.fingerCount));
                return;
            }
            case 12:
                // Hands a background result to its callback on the main thread.
                ((java.util.function.Consumer) target).accept(arg);
                return;
            case 18: {
                // The home add button's press has shown; the island picker opens and the button
                // is released.
                HomeFragment fragment = (HomeFragment) target;
                ((ExpandableIsland) arg).expand();
                // The flag is cleared and the press animation reversed only after expand() is
                // called.
                fragment.islandShown = false;
                fragment.animatePress(false);
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
