package unnamed;

import java.util.Objects;

/**
 * A result that indicates a problem.
 */
public final class ErrorResult extends Outcome {

    public final Throwable cause;

    public ErrorResult(Throwable cause, int mode) {
        super(mode);
        // A null cause throws NullPointerException here, so cause is never null.
        this.cause = Objects.requireNonNull(cause);
    }
}
