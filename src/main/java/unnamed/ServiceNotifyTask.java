/*
 * Runnable that calls zzg on one of two listeners held by the host's callbacks object, chosen by
 * its mode.
 */
package unnamed;

public final class ServiceNotifyTask implements Runnable {
    public final int mode;
    public final RemoteMessage2 host;

    public ServiceNotifyTask(RemoteMessage2 host, int mode) {
        this.mode = mode;
        this.host = host;
    }

    @Override
    public final void run() {
        RemoteMessage2 target;
        // Mode 0 goes to secondaryListener, and every other mode goes to primaryListener. The
        // callbacks field is cast to ServiceCallbacks on each run.
        switch (mode) {
            case 0:
                target = this.host;
                ServiceCallbacks callbacks = (ServiceCallbacks) target.callbacks;
                callbacks.secondaryListener.zzg();
                break;
            default:
                target = this.host;
                ServiceCallbacks otherCallbacks = (ServiceCallbacks) target.callbacks;
                otherCallbacks.primaryListener.zzg();
        }
    }
}
