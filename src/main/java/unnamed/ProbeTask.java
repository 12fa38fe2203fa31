/*
 * A Runnable posted for a probe answer. The flags array is shared with whatever else may answer,
 * so the first task to run sets flags[0] and later ones return. It records success as result.code
 * 1 or 0, then calls onProbe or onResult depending on the callback's type.
 */
package unnamed;

import android.net.Network;

/**
 * Delivers a server probe's answer on the main thread, once: flags[0] marks it delivered (a timeout
 * may have answered first). The callback is a NetworkTask (a probe) or a RetryCallback (a retry).
 */
public final class ProbeTask implements Runnable {
    public final RetryController controller;
    public final boolean[] flags;
    public final boolean success;
    public final Network network;
    public final Object callback;
    public final ProbeResult result;

    public ProbeTask(RetryController controller, boolean[] flags, boolean success, Network network,
            Object callback, ProbeResult result) {
        this.controller = controller;
        this.flags = flags;
        this.success = success;
        this.network = network;
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        if (flags[0]) return;
        // Set before the callback runs, so any later answer sharing these flags is ignored.
        flags[0] = true;
        result.code = success ? 1 : 0;
        if (callback instanceof NetworkTask) {
            ((NetworkTask) callback).onProbe(success);
        } else {
            ((RetryCallback) callback).onResult(success);
        }
    }
}
