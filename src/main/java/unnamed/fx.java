package unnamed;

/** Thrown when a dispatcher fails to dispatch; {@link #a} is the dispatcher's own failure. */
public class fx extends RuntimeException {
    public final Throwable a;

    public fx(Throwable cause) {
        super(cause);
        this.a = cause;
    }
}
