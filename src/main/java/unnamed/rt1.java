package unnamed;

/** An undispatched coroutine frame: it keeps the context and state to restore when it resumes. */
public class rt1 implements yp {
    public final yp caller;
    public mp savedContext;
    public Object savedState;

    public rt1(yp caller) {
        this.caller = caller;
    }

    @Override
    public yp getCallerFrame() {
        return caller;
    }

    /** Remembers the context and thread state to restore. */
    public void e0(mp context, Object state) {
        savedContext = context;
        savedState = state;
    }
}
