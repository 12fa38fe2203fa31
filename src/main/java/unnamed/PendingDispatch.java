/*
 * Wraps a Handler so a dispatcher can queue a call now and run it later through dispatch().
 */
package unnamed;

/** A call waiting for its handler; TaskDispatcher's default kind dispatches it. */
public final class PendingDispatch {
    /** Carries out the call. */
    public interface Handler {
        void dispatch();
    }

    public final Handler handler;

    public PendingDispatch(Handler handler) {
        this.handler = handler;
    }
}
