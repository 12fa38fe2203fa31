package unnamed;

import com.google.android.gms.tasks.Task;

/** A future that completes with the result of a Play services task. */
public class TaskFuture {
    /** The task this future follows; set before the completion listener is registered. */
    public Task task;
}
