package unnamed;

import java.util.Objects;

/**
 * Represents a failed future. {@link #cause} is the corresponding exception.
 */
public final class FailureHolder {
    public static final FailureHolder FAILURE;

    static {
        FailureHolder failureHolder = new FailureHolder(new ExceptionFactory("Failure occurred while trying to finish a future.", 1));
        FAILURE = failureHolder;
    }

    public final Throwable cause;

    public FailureHolder(Throwable th) {
        Objects.requireNonNull(th);
        this.cause = th;
    }
}
