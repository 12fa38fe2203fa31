/*
 * Shared bookkeeping for a bound remote service: a reference count of its users, a queue of tasks
 * waiting for the connection, and the current binder and connection. All of this is guarded by one
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A binding to a remote service shared by the calls that use it: {@link #refCount} counts them,
 * and the last to finish unbinds (see {@link ServiceUnbindTask}). The tasks waiting for the
 * connection are kept in {@link #pendingTasks} until it is made or dropped.
 */
public class ServiceBinding {
    public final Context context;
    public final BindingLogger logger;
    /**
     * Guards pendingTasks. Code that adds tasks needs the same lock so that it cannot race
     * cleanup.
     */
    public final Object lock = new Object();
    /**
     * Counts the calls using the binding. The call that brings it back to zero is the one that
     * unbinds.
     */
    public final AtomicInteger refCount = new AtomicInteger();
    public final List<RemoteTask> pendingTasks = new ArrayList<>();
    public final IBinder.DeathRecipient deathRecipient;
    /** The service's interface ({@link IpcDuplexBinder}) while bound, else null. */
    public Object binder;
    /**
     * The connection used for binding. It is null until a bind is made.
     */
    public ServiceConnection connection;
    public boolean bound;

    public ServiceBinding(Context context, BindingLogger logger, IBinder.DeathRecipient deathRecipient) {
        this.context = context;
        this.logger = logger;
        this.deathRecipient = deathRecipient;
    }

    /** Fails the tasks still waiting for the connection, which is gone. */
    public void cleanup() {
        synchronized (lock) {
            for (RemoteTask task : pendingTasks) {
                // Each waiting task is failed with a RemoteException instead of being left waiting
                // forever.
                task.fail(new android.os.RemoteException("Service connection closed."));
            }
            // Emptied so that a second cleanup cannot fail the same tasks again.
            pendingTasks.clear();
        }
    }
}
