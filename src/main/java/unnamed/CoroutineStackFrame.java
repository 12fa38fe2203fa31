package unnamed;

/** A continuation that is a stack frame: it knows the frame that called it. */
public interface CoroutineStackFrame extends CoroutineContinuation {
    CoroutineStackFrame getCallerFrame();
}
