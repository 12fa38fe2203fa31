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
                Process.setThreadPriority(factory.priority);
                StrictMode.ThreadPolicy policy = factory.threadPolicy;
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }
                ((Runnable) arg).run();
                return;
            }
            default:
                throw new IllegalStateException("kind " + kind);
        }
    }
}
