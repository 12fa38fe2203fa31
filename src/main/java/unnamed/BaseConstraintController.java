/*
 * Template for constraint checks: subclasses say whether a work item has the constraint and
 * whether a state meets it, and isConstrained combines both with the tracker's current state.
 */
package unnamed;

/**
 * Decides, from the state its {@link StateTracker} keeps, whether work that has this controller's
 * constraint may run.
 */
public abstract class BaseConstraintController {
    public final StateTracker tracker;

    public BaseConstraintController(StateTracker tracker) {
        this.tracker = tracker;
    }

    /** Whether the work has the constraint this controller checks. */
    public abstract boolean matchesConstraint(WorkRecord work);

    /** Whether the tracked state meets the constraint. */
    public abstract boolean isConstraintMet(Object state);

    /** Whether the work must wait: it has the constraint and the current state does not meet it. */
    public final boolean isConstrained(WorkRecord work) {
        Object state = tracker.state;
        // A null state counts as not met, so matching work waits until the tracker has a state;
        // work without the constraint is never held back.
        return matchesConstraint(work) && (state == null || !isConstraintMet(state));
    }
}
