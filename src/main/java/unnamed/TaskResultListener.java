package unnamed;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultListener implements EntryListener {
    public final TaskCompletionSource source;

    public TaskResultListener(TaskCompletionSource taskCompletionSource) {
        this.source = taskCompletionSource;
    }

    @Override
    public final boolean onError(Exception exc) {
        return false;
    }

    @Override
    public final boolean onEntry(RegistrationEntry entry) {
        int status = entry.status;
        if (status == 3 || status == 4 || status == 5) {
            this.source.trySetResult(entry.id);
            return true;
        }
        return false;
    }
}
