/*
 * Runnable that defers one static call on class c from the com.ironsource.mediationsdk package,
 * passing the adapter, instance id and list captured at construction: mode 0 calls c.c, and any
 * other mode calls c.f.
 */
package unnamed;

import com.ironsource.mediationsdk.AbstractAdapter;

import java.util.List;

public final class AdapterCallRunnable implements Runnable {

    public final int mode;
    public final AbstractAdapter adapter;
    public final String instanceId;
    public final List listeners;

    public AdapterCallRunnable(AbstractAdapter adapter, String instanceId, List listeners, int mode) {
        this.mode = mode;
        this.adapter = adapter;
        this.instanceId = instanceId;
        this.listeners = listeners;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        String instanceId = this.instanceId;
        AbstractAdapter adapter = this.adapter;
        List list = this.listeners;
        // Only 0 has its own case, so every other mode, including negative values, reaches c.f.
        switch (mode) {
            case 0:
                com.ironsource.mediationsdk.c.c(adapter, instanceId, list);
                break;
            default:
                com.ironsource.mediationsdk.c.f(adapter, instanceId, list);
                break;
        }
    }
}
