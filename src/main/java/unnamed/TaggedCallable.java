/*
 * Adapts a KeyedLoadTask to Callable: call runs task.zza() and always returns null, so a Future
 * from submitting it yields null when it succeeds.
 */
package unnamed;

import java.util.concurrent.Callable;

/** Runs a {@link KeyedLoadTask}'s work on the executor it is submitted to. */
public final class TaggedCallable implements Callable {
    public final KeyedLoadTask task;
    public final int kind;

    public TaggedCallable(KeyedLoadTask task, int kind) {
        this.task = task;
        this.kind = kind;
    }

    @Override
    public Object call() {
        task.zza();
        return null;
    }
}
