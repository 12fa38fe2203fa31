/*
 * Lets one Runnable class carry four different deferred calls by storing a target and a long
 * value. run picks the static method by type, and any type outside 0 to 2 goes to the last branch.
 */
package unnamed;

import com.ironsource.T0;
import com.ironsource.f3$a;

public final class CallbackRunnable implements Runnable {

    public final int type;
    public final T0 target;
    public final long value;

    public CallbackRunnable(T0 target, long value, int type) {
        this.type = type;
        this.target = target;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                f3$a.e(this.target, this.value);
                return;
            case 1:
                f3$a.f(this.target, this.value);
                return;
            case 2:
                f3$a.j(this.target, this.value);
                return;
            // Types 3 and above, and negative types, all reach this call.
            default:
                f3$a.g(this.target, this.value);
                return;
        }
    }
}
