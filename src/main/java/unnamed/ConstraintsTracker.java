package unnamed;

import android.content.Context;

import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.constraints.WorkConstraintsTracker;
import androidx.work.impl.model.WorkSpec;
import androidx.work.impl.utils.taskexecutor.TaskExecutor;

import java.util.ArrayList;
import java.util.List;

/** Checks the constraints of the work specs it was given, for a ConstraintCheckWorker. */
public final class ConstraintsTracker {
    private final WorkConstraintsTracker tracker;
    private final ConstraintCheckWorker worker;
    private final List<WorkSpec> workSpecs = new ArrayList<>();

    public ConstraintsTracker(Context context, TaskExecutor taskExecutor, ConstraintCheckWorker worker) {
        this.tracker = new WorkConstraintsTracker(WorkManagerImpl.getInstance(context).getTrackers());
        this.worker = worker;
    }

    /** Tracks the given specs instead of the previous ones. */
    public void replace(List<WorkSpec> specs) {
        workSpecs.clear();
        workSpecs.addAll(specs);
    }

    /** True when the tracked spec with this id has all its constraints met. */
    public boolean areAllConstraintsMet(String id) {
        for (WorkSpec spec : workSpecs) {
            if (spec.id.equals(id)) {
                boolean met = tracker.areAllConstraintsMet(spec);
                if (!met) {
                    worker.onConstraintsUnmet();
                }
                return met;
            }
        }
        return false;
    }
}
