package unnamed;

/** A continuation that is a stack frame: it knows the frame that called it. */
public interface yp extends dp {
    yp getCallerFrame();
}
