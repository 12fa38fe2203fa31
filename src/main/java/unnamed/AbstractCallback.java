package unnamed;

/** A completion handler of a job: told when the job it waits on fails or completes. */
public abstract class AbstractCallback {
    /** Whether the handler should also run on cancellation. */
    public abstract boolean isCancellable();

    /** Called with the cause (null when the job completed normally). */
    public abstract void onFailure(Throwable error);
}
