/*
 * Runnable that, when run, passes its stored lifecycle object to one of five static methods of
 * that class. Action 0 to 3 each select their own method, and any other value selects d.
 */
package unnamed;

public final class LifecycleRunnable implements Runnable {

    public final int action;
    public final com.ironsource.lifecycle.b lifecycle;

    public LifecycleRunnable(com.ironsource.lifecycle.b lifecycle, int action) {
        this.action = action;
        this.lifecycle = lifecycle;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: com.ironsource.lifecycle.b.a(lifecycle); break;
            case 1: com.ironsource.lifecycle.b.b(lifecycle); break;
            case 2: com.ironsource.lifecycle.b.c(lifecycle); break;
            case 3: com.ironsource.lifecycle.b.e(lifecycle); break;
            default: com.ironsource.lifecycle.b.d(lifecycle); break;
        }
    }
}
