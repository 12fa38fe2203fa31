/*
 * A Writer that appends every write to the given StringBuilder. flush and close do nothing, so the
 * writer still works after close and the builder keeps all the text.
 */
package unnamed;

import java.io.Writer;

/** A {@link Writer} that appends to a {@link StringBuilder}. */
public final class StringSink extends Writer {
    public final StringBuilder out;

    public StringSink(StringBuilder out) {
        this.out = out;
    }

    @Override
    public void write(char[] chars, int offset, int length) {
        out.append(chars, offset, length);
    }

    @Override
    public void write(String str) {
        out.append(str);
    }

    @Override
    public void flush() {
    }

    @Override
    public void close() {
    }
}
