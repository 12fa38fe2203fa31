/*
 * Holds what an answer from the integrity service needs: the IntegrityManager, the
 * TaskCompletionSource to settle and whether it answers a token request or a warm-up.
 */
package unnamed;

import android.os.Binder;

import com.google.android.gms.tasks.TaskCompletionSource;

/** Binder the integrity service answers on; kind 0 answers a token request, 1 a warm-up. */
public class ExpressCallback extends Binder {
    public final IntegrityManager manager;
    public final TaskCompletionSource completer;
    public final int kind;

    public ExpressCallback(IntegrityManager manager, TaskCompletionSource completer, int kind) {
        this.manager = manager;
        this.completer = completer;
        this.kind = kind;
    }
}
