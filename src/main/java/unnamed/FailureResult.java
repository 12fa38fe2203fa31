/*
 * Carries a failure's Throwable as a result with base value Integer.MAX_VALUE.
 */
package unnamed;

public final class FailureResult extends ResultBase {

    public final Throwable throwable;

    public FailureResult(Throwable throwable) {
        super(Integer.MAX_VALUE);
        this.throwable = throwable;
    }
}
