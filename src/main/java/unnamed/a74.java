package unnamed;

/** Writes lite messages: {@link #b} is the output stream it writes to. */
public final class a74 {
    public final Object b;

    public a74(u75 output) {
        this.b = output;
    }
}
