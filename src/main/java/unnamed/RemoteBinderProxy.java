/*
 * Holds the remote IBinder fixed at construction, so subclasses can send their transactions to it.
 */
package unnamed;

import android.os.IBinder;

/** Client side of a bound service: the remote binder that transactions go to. */
public class RemoteBinderProxy {
    public final IBinder remote;

    public RemoteBinderProxy(IBinder remote) {
        this.remote = remote;
    }
}
