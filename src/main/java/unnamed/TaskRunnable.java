/*
 * Runnable that makes one deferred call with a stored task and callback. The call is chosen by
 * mode: 0 and 1 each have their own target, and any other value, including the 2 set by the
 * two-argument constructor, goes to a third.
 */
package unnamed;

import com.ironsource.Fe;
import com.ironsource.Ne;
import com.ironsource.Oe;
import com.ironsource.Oe$a;

public final class TaskRunnable implements Runnable {

    public final Fe task;
    public final com.ironsource.ye callback;
    public final int mode;

    public TaskRunnable(Fe task, com.ironsource.ye callback) {
        mode = 2;
        this.callback = callback;
        this.task = task;
    }

    public TaskRunnable(Fe task, com.ironsource.ye callback, int mode) {
        this.mode = mode;
        this.task = task;
        this.callback = callback;
    }

    @Override
    public final void run() {
        Fe service = this.task;
        var action = this.callback;
        // Unknown modes take the default branch instead of failing.
        switch (mode) {
            case 0:
                Ne.c(service, action);
                break;
            case 1:
                Oe.g(service, action);
                break;
            default:
                Oe$a.c(service, action);
        }
    }
}
