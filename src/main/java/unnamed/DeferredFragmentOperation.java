/*
 * Forwards each start call to the ResultLauncher held in a shared AtomicReference, so this object
 * can be handed out before the real launcher has been stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class DeferredFragmentOperation extends ResultLauncher {

    public final AtomicReference fragmentRef;

    public DeferredFragmentOperation(AtomicReference fragmentRef) {
        this.fragmentRef = fragmentRef;
    }

    @Override
    public final void start(Object obj, LaunchOptions options) {
        ResultLauncher launcher = (ResultLauncher) this.fragmentRef.get();
        // The reference is read once per call; if it is still empty, the call fails through
        // Errors.fail and is not queued for later.
        if (launcher != null) {
            launcher.start(obj, options);
        } else {
            Errors.fail("Operation cannot be started before fragment is in created state");
        }
    }
}
