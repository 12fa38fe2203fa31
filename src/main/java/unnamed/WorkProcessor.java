/*
 * Tracks and runs background work items by id. startWork creates a WorkerWrapper, records it in
 * the enqueued map and hands it to the work executor. startForeground moves an item into the
 * foreground map, taking a wake lock and starting the foreground service. onExecuted removes the
 * finished id from both maps, may stop the foreground service and notifies registered listeners.
 * Map, listener and wake-lock changes all happen under one lock, and startWork refuses an id
 * already present in either map.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

public final class WorkProcessor implements ExecutionListener {
    public static final int defaultValue = 0;
    public final Context context;
    public final Configuration2 configuration;
    public final HashSet cancelledIds;
    public final ArrayList executionListeners;
    /**
     * Ids promoted to foreground execution; stopForeground ends the service and releases the wake
     * lock only when this is empty.
     */
    public final HashMap foregroundWorkMap;
    /**
     * Ids started but not promoted; an id is in at most one of the two maps.
     */
    public final HashMap enqueuedWorkMap = new HashMap();
    /**
     * Guards both maps, the listener list and the wake lock.
     */
    public final Object lock;
    public final List schedulers;
    public final TaskExecutor taskExecutor;
    public PowerManager.WakeLock wakeLock = null;
    public final WorkDatabase workDatabase;

    static {
        Logger2.forTag("Processor");
    }

    public WorkProcessor(Context context2, Configuration2 configuration2, TaskExecutor taskExecutor2, WorkDatabase workDatabase2, List list) {
        this.context = context2;
        this.configuration = configuration2;
        this.taskExecutor = taskExecutor2;
        this.workDatabase = workDatabase2;
        this.foregroundWorkMap = new HashMap();
        this.schedulers = list;
        this.cancelledIds = new HashSet();
        this.executionListeners = new ArrayList();
        this.lock = new Object();
    }

    /**
     * Returns false for a null wrapper; otherwise marks it interrupted, cancels its future with
     * interruption and returns true.
     */
    public static boolean interrupt(String str, WorkerWrapper workerWrapper) {
        if (workerWrapper != null) {
            workerWrapper.interrupted = true;
            workerWrapper.interruptWork();
            Future future = workerWrapper.future;
            boolean z = false;
            if (future != null) {
                // isDone is read before cancel because a cancelled future always reports done,
                // which would hide whether the work had already finished.
                z = future.isDone();
                workerWrapper.future.cancel(true);
            }
            ListenableWorker listenableWorker = workerWrapper.worker;
            // The worker is stopped only if it exists and its future had not already completed.
            if (listenableWorker == null || z) {
                Objects.toString(workerWrapper.workSpec);
                Logger2 instance = Logger2.instance();
                int i = WorkerWrapper.TAG;
                instance.log();
            } else {
                listenableWorker.stop();
            }
            Logger2.instance().log();
            return true;
        }
        Logger2.instance().log();
        return false;
    }

    public final void addExecutionListener(ExecutionListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.add(executionListener);
        }
    }

    @Override
    public final void onExecuted(String str, boolean z) {
        synchronized (this.lock) {
            // Both maps are cleared here. Finished foreground work may let the service stop.
            this.enqueuedWorkMap.remove(str);
            if (this.foregroundWorkMap.remove(str) != null) {
                stopForeground();
            }
            Logger2 instance = Logger2.instance();
            int i = 0;
            instance.log();
            ArrayList listeners = this.executionListeners;
            int size = listeners.size();
            // Listeners run while the lock is held, in registration order, each receiving the same
            // id and flag.
            while (i < size) {
                Object listener = listeners.get(i);
                i++;
                ((ExecutionListener) listener).onExecuted(str, z);
            }
        }
    }

    /**
     * True while the id is in either map, so both queued and foreground work count.
     */
    public final boolean isEnqueued(String str) {
        boolean z;
        synchronized (this.lock) {
            z = this.enqueuedWorkMap.containsKey(str) || this.foregroundWorkMap.containsKey(str);
        }
        return z;
    }

    public final void removeExecutionListener(ExecutionListener executionListener) {
        synchronized (this.lock) {
            this.executionListeners.remove(executionListener);
        }
    }

    public final void startForeground(String str, ForegroundInfo foregroundInfo) {
        synchronized (this.lock) {
            Logger2.instance().logInfo();
            // Promotion happens only for an id still enqueued; an unknown or finished id leaves
            // everything unchanged.
            WorkerWrapper workerWrapper = (WorkerWrapper) this.enqueuedWorkMap.remove(str);
            if (workerWrapper != null) {
                // The wake lock is acquired when the first item moves to the foreground and
                // released in stopForeground once none remain.
                if (this.wakeLock == null) {
                    PowerManager.WakeLock newWakeLock = WakeLocks.newWakeLock(this.context, "ProcessorForegroundLck");
                    this.wakeLock = newWakeLock;
                    newWakeLock.acquire();
                }
                this.foregroundWorkMap.put(str, workerWrapper);
                Intent create = ForegroundIntents.create(this.context, str, foregroundInfo);
                Context context2 = this.context;
                context2.startForegroundService(create);
            }
        }
    }

    public final boolean startWork(String str, RuntimeExtras runtimeExtras) {
        WorkerWrapper workerWrapper;
        synchronized (this.lock) {
            // A duplicate id is rejected before anything is created; calling isEnqueued here is
            // allowed because synchronized monitors are reentrant.
            if (isEnqueued(str)) {
                Logger2.instance().log();
                return false;
            }
            Context context2 = this.context;
            Configuration2 configuration2 = this.configuration;
            TaskExecutor taskExecutor2 = this.taskExecutor;
            WorkDatabase workDatabase2 = this.workDatabase;
            RuntimeExtras runtimeExtras2 = new RuntimeExtras(12);
            Context applicationContext = context2.getApplicationContext();
            List list = this.schedulers;
            // Null extras fall back to the freshly built default.
            if (runtimeExtras != null) {
                runtimeExtras2 = runtimeExtras;
            }
            WorkerWrapper workerWrapper2 = new WorkerWrapper();
            workerWrapper2.clock = new Clock();
            ResultFuture resultFuture = new ResultFuture();
            workerWrapper2.resultFuture = resultFuture;
            workerWrapper2.future = null;
            workerWrapper2.context = applicationContext;
            workerWrapper2.taskExecutor = taskExecutor2;
            workerWrapper2.processor = this;
            workerWrapper2.workSpecId = str;
            workerWrapper2.schedulers = list;
            workerWrapper2.runtimeExtras = runtimeExtras2;
            workerWrapper2.worker = null;
            workerWrapper2.configuration = configuration2;
            workerWrapper2.workDatabase = workDatabase2;
            workerWrapper2.workSpecDao = workDatabase2.workSpecDao();
            workerWrapper2.dependencyDao = workDatabase2.dependencyDao();
            workerWrapper2.workTagDao = workDatabase2.workTagDao();
            ExecutionCallback executionCallback = new ExecutionCallback(1);
            executionCallback.processor = this;
            executionCallback.workSpecId = str;
            executionCallback.resultFuture = resultFuture;
            // The completion callback carries this processor, the id and the result future, and
            // runs on the task executor's callback executor.
            resultFuture.addListener(executionCallback, (CallbackExecutor) this.taskExecutor.executor);
            // The wrapper is registered before execution starts so a concurrent startWork for the
            // same id is refused.
            this.enqueuedWorkMap.put(str, workerWrapper2);
            workerWrapper = workerWrapper2;
        }
        ((WorkExecutor) this.taskExecutor.workExecutor).execute(workerWrapper);
        Logger2.instance().log();
        return true;
    }

    public final void stopForeground() {
        synchronized (this.lock) {
            // Does nothing while any foreground work remains.
            if (this.foregroundWorkMap.isEmpty()) {
                Context context2 = this.context;
                int i = ForegroundIntents.notificationId;
                Intent intent = new Intent(context2, SystemForegroundService.class);
                intent.setAction("ACTION_STOP_FOREGROUND");
                // A failure to reach the service is logged rather than thrown, so the wake lock is
                // still released.
                try {
                    this.context.startService(intent);
                } catch (Throwable th) {
                    Logger2.instance().logError(new Throwable[]{th});
                }
                PowerManager.WakeLock wakeLock2 = this.wakeLock;
                if (wakeLock2 != null) {
                    wakeLock2.release();
                    // Clearing the field lets the next startForeground acquire a new lock.
                    this.wakeLock = null;
                }
            }
        }
    }
}
