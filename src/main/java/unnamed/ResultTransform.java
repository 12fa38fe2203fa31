/*
 * Used as a step in a function chain: it stores each value on the starter and returns the value
 * unchanged.
 */
package unnamed;

import java.util.function.Function;

/** Keeps the outcome of the started work on its {@link Starter} and passes it on. */
public final class ResultTransform implements Function {
    public final Starter starter;
    public final int kind;

    public ResultTransform(Starter starter, int kind) {
        this.starter = starter;
        this.kind = kind;
    }

    @Override
    public Object apply(Object value) {
        // Locks on the starter, so readers that synchronize on it see the stored result.
        synchronized (starter) {
            starter.result = value;
        }
        return value;
    }
}
