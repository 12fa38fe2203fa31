/*
 * Keeps the output stream it was constructed with in b, typed as Object.
 */
package unnamed;

/** Writes lite messages: {@link #b} is the output stream it writes to. */
public final class CodedOutputWriter {
    public final Object b;

    public CodedOutputWriter(u75 output) {
        this.b = output;
    }
}
