/*
 * Runnable that writes the root check's outcome into the shared AccessManager state and then
 * notifies its listeners; the kind field is stored but not read by run.
 */
package unnamed;

/** Applies the result of the root check (AdbProbeTask kind 2) on the main thread. */
public final class RootStatusTask implements Runnable {
    public final AccessManager accessManager;
    public final boolean granted;
    public final int kind;

    public RootStatusTask(AccessManager accessManager, boolean granted, int kind) {
        this.accessManager = accessManager;
        this.granted = granted;
        this.kind = kind;
    }

    @Override
    public void run() {
        // 4 granted; otherwise 3 while su exists (it can be asked again), else 2 unavailable.
        accessManager.state = granted ? 4 : (Constants.isRootAvailable() ? 3 : 2);
        // Listeners are told only after state is assigned, so they read the new value.
        accessManager.notifyStatusChanged();
    }
}
