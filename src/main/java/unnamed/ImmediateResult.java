/*
 * Completes itself in the constructor by passing its value to set.
 */
package unnamed;

/**
 * A future that is done from the start with the value it was made with.
 */
public final class ImmediateResult extends AbstractResult {
    public ImmediateResult(Object value) {
        set(value);
    }
}
