/*
 * Links to its caller frame for stack walking and holds the context and state that e0 stores for a
 * later restore.
 */
package unnamed;

/** An undispatched coroutine frame: it keeps the context and state to restore when it resumes. */
public class UndispatchedFrame implements CoroutineStackFrame {
    public final CoroutineStackFrame caller;
    public CoroutineContextSet savedContext;
    public Object savedState;

    public UndispatchedFrame(CoroutineStackFrame caller) {
        this.caller = caller;
    }

    @Override
    public CoroutineStackFrame getCallerFrame() {
        return caller;
    }

    /** Remembers the context and thread state to restore. */
    public void e0(CoroutineContextSet context, Object state) {
        // Each call overwrites both fields, so only the latest pair is kept.
        savedContext = context;
        savedState = state;
    }
}
