/*
 * Stores the finished Task into its TaskFuture's task field, replacing any earlier value; it does
 * nothing else.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/** Hands a finished task to its future. */
public final class TaskFutureListener implements OnCompleteListener {
    public final TaskFuture future;

    public TaskFutureListener(TaskFuture future) {
        this.future = future;
    }

    @Override
    public void onComplete(Task task) {
        future.task = task;
    }
}
