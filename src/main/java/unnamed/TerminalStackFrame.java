package unnamed;

/** A frame that ends the walk up the callers (a scope's own frame). */
public interface TerminalStackFrame extends CoroutineStackFrame {
}
